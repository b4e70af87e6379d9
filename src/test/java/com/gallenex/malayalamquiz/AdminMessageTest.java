/*
 * Robolectric tests of the AdminMessage screen that reuse NewsScreensTest's setup, local HTTP
 * server and helpers. The first test checks that the page is shown, the seen version stored and
 * the notification handled, then walks back. The second stops the server and checks the offline
 * toast, the message and the 3 s retry, removes the network to get the connectivity message, then
 * restarts the server and sends a connectivity broadcast until the version is stored.
 */
package com.gallenex.malayalamquiz;

import static com.gallenex.malayalamquiz.NewsScreensTest.DOWN;
import static com.gallenex.malayalamquiz.NewsScreensTest.await;
import static com.gallenex.malayalamquiz.NewsScreensTest.notifications;
import static com.gallenex.malayalamquiz.NewsScreensTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 7: the admin message against the content server started here. */
@RunWith(RobolectricTestRunner.class)
public class AdminMessageTest {
    /**
     * A plain instance used only for its setUp, tearDown and helpers; its static http field is
     * shared with this class.
     */
    final NewsScreensTest news = new NewsScreensTest();

    @Before
    public void setUp() throws Exception {
        news.setUp();
    }

    @After
    public void tearDown() {
        news.tearDown();
    }

    @Test
    public void showsThePageStoresTheSeenVersionAndGoesBack() throws Exception {
        // The served page is over 1 KB of Malayalam, so characters straddle the 1 KB reads.
        notifications().notify(5967681, new Notification());
        AdminMessage admin = (AdminMessage) NewsScreensTest.open(new Intent(RuntimeEnvironment.getApplication(), AdminMessage.class));
        NewsScreensTest.shown(admin, "admin_message/admin_message.html", "key_03_story", 1, 5967681);
        assertEquals("Please wait...[0%]", text(admin, R.id.tv_admin_message));
        NewsScreensTest.walkBack(admin);
    }

    @Test
    public void retriesEveryThreeSecondsUntilOfflineThenReloadsWhenTheNetworkReturns() throws Exception {
        // The port is kept so that the server can be restarted at the same address the screen
        // fetches from.
        int port = NewsScreensTest.http.getAddress().getPort();
        NewsScreensTest.http.stop(0);
        AdminMessage admin = Robolectric.buildActivity(AdminMessage.class).create().start().resume().get();
        await(() -> DOWN.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(DOWN, text(admin, R.id.tv_admin_message));
        // The next main-looper task is due 3000 ms from now, which is the retry delay.
        assertEquals(Duration.ofMillis(SystemClock.uptimeMillis() + 3000), shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());

        ConnectivityManager cm = (ConnectivityManager) admin.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network, the next retry reports missing connectivity instead of the
        // server error.
        shadowOf(cm).setActiveNetworkInfo(null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        await(() -> text(admin, R.id.tv_admin_message).equals("Please check the Internet connectivity.."));

        NewsScreensTest.http = NewsScreensTest.serve(port);
        shadowOf(cm).setActiveNetworkInfo(online);
        // setClass makes the broadcast explicit, so it reaches the receiver class directly with no
        // registered filter.
        admin.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).setClass(admin, AdminMessage.NetworkChangeReceiver.class));
        // The reload has succeeded once version 1 is stored under key_03_story; the -1 default
        // means not yet.
        await(() -> admin.getSharedPreferences("pcncv_pref", 0).getLong("key_03_story", -1) == 1);
    }
}
