/*
 * Opens the games screen from the home screen with WalletTest's helpers. It checks how the screen
 * set up its WebView (user agent suffix, JavaScript, DOM storage, cookies, its own client) and its
 * banner container, then checks that back closes it.
 */
package com.gallenex.malayalamquiz;

import static com.gallenex.malayalamquiz.GameTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 11: Games on home opens the games screen with its web view set up and its banner requested. */
@RunWith(RobolectricTestRunner.class)
public class GamesScreenTest {

    @Before
    public void setUp() {
        // Reuses WalletTest's setup so the same static state is in place as for the other screens
        // opened from home.
        new WalletTest().setUp();
    }

    @Test
    public void gamesScreenSetsUpItsWebViewAndBannerAndBackFinishes() {
        QurekaGames games = WalletTest.open(WalletTest.home(), "Games", QurekaGames.class);
        WebView webView = games.findViewById(R.id.wv_qibla_finder);
        WebSettings settings = webView.getSettings();
        assertTrue(settings.getUserAgentString().endsWith("Malayalam Quiz"));
        assertTrue(settings.getJavaScriptEnabled());
        assertTrue(settings.getDomStorageEnabled());
        assertTrue(CookieManager.getInstance().acceptCookie());
        assertTrue(shadowOf(webView).getWebViewClient() instanceof QurekaWebViewClient);

        ViewGroup banner = games.findViewById(R.id.adContainerView);
        assertEquals(1, banner.getChildCount());
        assertTrue(banner.getChildAt(0) instanceof AdView);
        assertEquals(View.VISIBLE, banner.getChildAt(0).getVisibility());
        // Lets work the screen posted while loading its banner run before back is pressed.
        idle(100);

        games.onBackPressed();
        assertTrue(games.isFinishing());
    }
}
