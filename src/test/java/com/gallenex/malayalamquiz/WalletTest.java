/*
 * Drives the Remove Ads flow from HomeActivity into GoogleWalletMain under Robolectric. Billing
 * cannot be set up in the test, so the only purchase the screen sees is one the test builds from
 * JSON and passes to its h method along with a new m1.e_2. The tests then read the status text and
 * colour, adsAllowed and the licence flag in SharedPreferences. GoogleWalletMain and HomeActivity
 * keep static state, which is reset before and after every test so a licence granted in one test
 * cannot remove the ads in the next.
 */
package com.gallenex.malayalamquiz;

import static com.gallenex.malayalamquiz.GameTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.billingclient.api.Purchase;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** Job 10: Remove Ads on home opens the wallet screen; only a purchase handed in by the test removes the ads. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    @Before
    public void setUp() {
        new GameTest().setUp();
        // The statics are reset before the test as well, since an earlier test class may have left
        // a licence or an activity in them.
        resetLicence();
    }

    @After
    public void resetLicence() {
        GoogleWalletMain.prefsLoaded = false;
        GoogleWalletMain.licensed = false;
        GoogleWalletMain.interstitialShowing = false;
        GoogleWalletMain.interstitialAd = null;
        GoogleWalletMain.activeInstance = null;
        HomeActivity.instance = null;
    }

    static HomeActivity home() {
        // Idling lets work that home posts on start, such as its ad request, run before the test
        // looks at it.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle(100);
        return home;
    }

    /** Clicks the home screen's button with this text and starts the screen it asks for. */
    static <T extends Activity> T open(HomeActivity home, String button, Class<T> screen) {
        // The buttons are the children of the content view's first child, and each child is read
        // as a TextView. If no text matches, nothing is clicked and the screen is built from a
        // null intent.
        ViewGroup buttons = (ViewGroup) ((ViewGroup) home.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < buttons.getChildCount(); i++) {
            if (((TextView) buttons.getChildAt(i)).getText().toString().equals(button)) buttons.getChildAt(i).performClick();
        }
        T activity = Robolectric.buildActivity(screen, shadowOf(home).getNextStartedActivity()).setup().get();
        idle(100);
        return activity;
    }

    static String status(GoogleWalletMain wallet) {
        return ((TextView) wallet.findViewById(R.id.wallet_main_tv_status)).getText().toString();
    }

    static int statusColor(GoogleWalletMain wallet) {
        return ((TextView) wallet.findViewById(R.id.wallet_main_tv_status)).getCurrentTextColor();
    }

    static void handIn(GoogleWalletMain wallet, int purchaseState) throws Exception {
        // The tests use purchaseState 4 and 0: the assertions show that 4 leaves the purchase
        // pending and 0 completes it.
        wallet.h(new m1.e_2(), List.of(new Purchase("{\"productId\":\"mq_remove_ads_01\",\"purchaseState\":" + purchaseState
                + ",\"purchaseToken\":\"t\",\"acknowledged\":false}", "")));
        idle(100);
    }

    static boolean homeAskedForAnAd() {
        // True if home logged a line starting with "No ads" under its tag, which is how these
        // tests tell that home asked for an ad.
        return ShadowLog.getLogsForTag("HomeActivity: ").stream().anyMatch(item -> item.msg.startsWith("No ads"));
    }

    @Test
    public void billingUnavailableLeavesTheAdsOnAndBackFinishes() {
        GoogleWalletMain wallet = open(home(), "Remove Ads", GoogleWalletMain.class);
        // Billing fails to set up with code 3, so the status is red, ads stay allowed and no
        // licence is saved.
        assertTrue(status(wallet).startsWith("Error while setting up Billing Client..!"));
        assertTrue(status(wallet).contains("\nError Code: 3\nError Name: Billing unavailable\n"));
        assertEquals(Color.RED, statusColor(wallet));
        assertTrue(GoogleWalletMain.adsAllowed(wallet));
        assertFalse(wallet.getSharedPreferences("ns.licensed.pref", 0).getBoolean("ns.licensed.key", false));

        // Back only finishes the screen, and the ads are still allowed afterwards.
        wallet.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(wallet.isFinishing());
        assertTrue(GoogleWalletMain.adsAllowed(wallet));
    }

    @Test
    public void aPurchaseHandedInGrantsTheLicenceAndTheRestartTurnsTheAdsOff() throws Exception {
        HomeActivity home = home();
        // Before any purchase home asks for an ad. The end of the test checks that the restarted
        // home no longer does.
        assertTrue(homeAskedForAnAd());
        GoogleWalletMain wallet = open(home, "Remove Ads", GoogleWalletMain.class);

        // A pending purchase only changes the status text and colour; the ads stay on.
        handIn(wallet, 4);
        assertTrue(status(wallet).startsWith("Purchase pending..!"));
        assertEquals(0xfff1b04c, statusColor(wallet));
        assertTrue(GoogleWalletMain.adsAllowed(wallet));

        // A completed purchase grants the licence both in memory and in SharedPreferences, and the
        // BillingClient log shows it was acknowledged.
        handIn(wallet, 0);
        assertEquals("Thank you for purchasing the Ads free version of 'Malayalam Quiz'\n\n"
                + "Your Payment process has been completed successfully..!", status(wallet));
        assertEquals(Color.GREEN, statusColor(wallet));
        assertFalse(GoogleWalletMain.adsAllowed(wallet));
        assertTrue(wallet.getSharedPreferences("ns.licensed.pref", 0).getBoolean("ns.licensed.key", false));
        assertTrue(ShadowLog.getLogsForTag("BillingClient").stream()
                .anyMatch(item -> item.msg.startsWith("AcknowledgePurchaseResponseListener")));

        // The restart dialog: "Later" only closes it; "Restart now" closes the screen and restarts home without ads.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.restart_dialog_tv_later).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(wallet.isFinishing());
        // Handing in the same purchase again brings up the restart dialog once more, so the test
        // can reach Restart now.
        handIn(wallet, 0);
        dialog = ShadowDialog.getLatestDialog();
        // Clearing the log first means the ad check below only sees lines from the restarted home.
        ShadowLog.clear();
        dialog.findViewById(R.id.restart_dialog_tv_restart_now).performClick();
        assertTrue(wallet.isFinishing());
        // 800 ms of idle time lets the restart create a new HomeActivity, which replaces the
        // static instance.
        idle(800);
        assertTrue(HomeActivity.instance != home);
        assertFalse(homeAskedForAnAd());
    }
}
