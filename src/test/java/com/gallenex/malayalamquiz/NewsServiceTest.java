/*
 * Runs MqNewsService against the content server NewsScreensTest starts and checks the
 * notifications it raises for an app update, news, stories and admin messages. Notifications are
 * looked up by id. read taps one, opens the screen it starts and waits until that screen has
 * stored the version under its key, which is what keeps the service from raising it again. serve
 * and bump add handlers that override single files on the running server. The service's last-check
 * times are moved back 61 s to get past its once-a-minute limit.
 */
package com.gallenex.malayalamquiz;

import static com.gallenex.malayalamquiz.NewsScreensTest.await;
import static com.gallenex.malayalamquiz.NewsScreensTest.notifications;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import app.callbacks.NewsStartupTask;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;

/** Job 8: MqNewsService's update and news checks against the content server started here. */
@RunWith(RobolectricTestRunner.class)
public class NewsServiceTest {
    /**
     * Used for its setUp and tearDown, which start and stop the content server and reset the
     * screens' statics.
     */
    final NewsScreensTest news = new NewsScreensTest();
    final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        news.setUp();
        // Cleared so the long-message assert below sees only what this run stores.
        UpdateDetailsActivity.updateDetails = null;
    }

    @After
    public void tearDown() {
        news.tearDown();
    }

    static Notification shown(int id) {
        return shadowOf(notifications()).getNotification(id);
    }

    @Test
    public void newerVersionRaisesTheUpdateNotificationThatOpensItsMessage() throws Exception {
        // The server's version_code.txt (2) is above the manifest's versionCode (1).
        ServiceController<MqNewsService> service = Robolectric.buildService(MqNewsService.class).create().startCommand(0, 1);
        await(() -> shown(77550911) != null);
        String message = new String(Files.readAllBytes(Paths.get("stubs/server/files/apps/malayalam_quiz/version_control/version_message.txt")), UTF_8);
        // Applying the RemoteViews inflates them into real views so their text can be read.
        TextView details = shown(77550911).bigContentView.apply(app, new FrameLayout(app)).findViewById(R.id.update_available_notification_tv_details);
        assertEquals(message, details.getText().toString());
        shown(77550911).contentIntent.send();
        Intent tapped = shadowOf(app).getNextStartedActivity();
        assertEquals(UpdateDetailsActivity.class.getName(), tapped.getComponent().getClassName());
        UpdateDetailsActivity opened = Robolectric.buildActivity(UpdateDetailsActivity.class, tapped).setup().get();
        assertEquals(message, NewsScreensTest.text(opened, R.id.update_details_tv_details));
        // Its Update button opens the store page.
        shown(77550911).contentView.apply(app, new FrameLayout(app)).findViewById(R.id.update_available_notification_bt_update).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.gallenex.malayalamquiz", store.getDataString());

        // A minute later the version file ends in a newline, as text files do, and the message is
        // long Malayalam text: the same update, with the whole message.
        notifications().cancelAll();
        String longMessage = "പതിപ്പ് 2: കൂടുതൽ ചോദ്യങ്ങൾ. ".repeat(40);
        serve("/apps/malayalam_quiz/version_control/version_code.txt", "2\n".getBytes(UTF_8));
        serve("/apps/malayalam_quiz/version_control/version_message.txt", longMessage.getBytes(UTF_8));
        // Moving the last update check back 61 s puts it past the one-minute limit, so this start
        // checks again.
        service.get().lastAppUpdateCheck -= 61000;
        service.startCommand(0, 2);
        await(() -> shown(77550911) != null);
        // The whole long message reaches UpdateDetailsActivity unshortened.
        assertEquals(longMessage, UpdateDetailsActivity.updateDetails);
    }

    /** Has the content server answer path with body instead of its file. */
    static void serve(String path, byte[] body) {
        // A context on the exact path wins over broader ones. Since createContext rejects a path
        // already added, each path can be served this way once per server, and setUp makes a new
        // server for each test.
        NewsScreensTest.http.createContext(path, exchange -> {
            // The exact byte length is sent, so this body carries a Content-Length.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
    }

    /** Serves the version of content dir one above its file's, with a newline, and returns it. */
    static long bump(String dir) throws Exception {
        String path = "/apps/malayalam_quiz/" + dir + "/version_code.txt";
        // Long.parseLong rejects whitespace, so the stub file must hold only the digits; a stub of
        // 3 serves "4\n" and returns 4.
        long version = Long.parseLong(new String(Files.readAllBytes(Paths.get("stubs/server/files" + path)), UTF_8)) + 1;
        serve(path, (version + "\n").getBytes(UTF_8));
        return version;
    }

    /** Taps notification id and waits until the screen it opens has stored version under key. */
    void read(int id, String screen, String key, long version) throws Exception {
        shown(id).contentIntent.send();
        // Runs the posted work so the tapped intent has been started before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent tapped = shadowOf(app).getNextStartedActivity();
        assertEquals(screen, tapped.getComponent().getClassName());
        NewsScreensTest.open(tapped);
        await(() -> app.getSharedPreferences("pcncv_pref", 0).getLong(key, -1) == version);
    }

    @Test
    public void newContentRaisesItsNotificationUntilItsScreenHasStoredTheId() throws Exception {
        ServiceController<MqNewsService> service = Robolectric.buildService(MqNewsService.class).create().startCommand(0, 1);
        // The first start raises all three: news, story and admin message.
        await(() -> shown(7444111) != null && shown(73330100) != null && shown(5967681) != null);
        // The stub versions are 3 for news, 2 for stories and 1 for the admin message.
        read(7444111, LatestQuizNews.class.getName(), "key_01_news", 3);
        read(73330100, LatestQuizStory.class.getName(), "key_02_story", 2);
        read(5967681, AdminMessage.class.getName(), "key_03_story", 1);

        // After the visits news and the admin message go up: only they come again, and at most
        // one check runs a minute.
        notifications().cancelAll();
        long news = bump("quiz_news");
        long message = bump("admin_message");
        // This start comes within a minute of the first check and is skipped. Moving
        // lastUpdateCheck back 61 s lets the next start check, and the one after it is skipped
        // again, which gives the two skip logs below.
        service.startCommand(0, 2);
        service.get().lastUpdateCheck -= 61000;
        service.startCommand(0, 3);
        service.startCommand(0, 4);
        await(() -> shown(7444111) != null && shown(5967681) != null);
        // The story version did not change and was already stored, so its notification stays down.
        assertNull(shown(73330100));
        assertEquals(2, ShadowLog.getLogsForTag("MqNewsService: ").stream().filter(log -> log.msg.endsWith("Skipped.For1Min")).count());
        // Opening them stores the versions just announced, so a new check raises nothing.
        read(7444111, LatestQuizNews.class.getName(), "key_01_news", news);
        read(5967681, AdminMessage.class.getName(), "key_03_story", message);
        notifications().cancelAll();
        // A check run directly on a new service finds every stored version current and raises
        // nothing.
        new NewsStartupTask(Robolectric.buildService(MqNewsService.class).create().get()).run();
        assertNull(shown(7444111));
        assertNull(shown(73330100));
        assertNull(shown(5967681));

        // The Alarm is scheduled once and starts the service again.
        List<ShadowAlarmManager.ScheduledAlarm> alarms = shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms();
        // After all these starts there is still a single alarm.
        assertEquals(1, alarms.size());
        // Firing the alarm's PendingIntent and running the looper starts MqNewsService again.
        alarms.get(0).operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MqNewsService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
