/*
 * Runs the news and story screens against a local HTTP content server whose address reaches the
 * app through a system property. Each screen is opened with its page-load callbacks fired by hand.
 * It loads its page on its own threads and stores the content version under a key in the
 * pcncv_pref preferences. await polls for that store while idling the main looper. shown then
 * checks the page's data, base URL and history URL and that the matching notification was
 * cancelled, and walkBack checks link handling and back navigation. The last test covers no
 * network, a stopped server and the timed retry once the server returns.
 */
package com.gallenex.malayalamquiz;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import server.ContentServer;

/** Job 6: QuizNewsHome and its four screens against the content server started here. */
@RunWith(RobolectricTestRunner.class)
public class NewsScreensTest {
    /**
     * The status text and toast a screen shows when its request cannot reach the server.
     */
    static final String DOWN = "Could not connect to the server!\nPlease wait, Now retrying..";
    /**
     * Static so NewsServiceTest's helpers can add contexts to the same server; setUp replaces it
     * before every test.
     */
    static HttpServer http;

    @Before
    public void setUp() throws IOException {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // -1 clears the ids the screens keep in static fields between tests; the instance fields
        // are cleared for the same reason.
        LatestQuizNews.latestNewsId = AllQuizNews.lastNewsId = LatestQuizStory.latestStoryId = -1;
        AllQuizStories.lastStoryId = AdminMessage.lastMessageId = -1;
        LatestQuizNews.finishOnBack = AllQuizNews.finishOnBack = LatestQuizStory.finishOnBack = AllQuizStories.finishOnBack = false;
        LatestQuizNews.instance = null;
        AllQuizNews.instance = null;
        LatestQuizStory.instance = null;
        AllQuizStories.instance = null;
        AdminMessage.instance = null;
        DelayedRunner.showAds = true;
        // Port 0 lets the system pick a free port, so each test gets its own server.
        http = serve(0);
    }

    @After
    public void tearDown() {
        // Stops at once with no grace period, and clearing the property leaves no stale address
        // for the next test.
        http.stop(0);
        System.clearProperty("malayalamquiz.server");
    }

    /** Starts the content server at port (0: any free one) and points the app's URLs at it. */
    static HttpServer serve(int port) throws IOException {
        HttpServer server = ContentServer.start(port);
        // Only the port changes between servers; the host is always the loopback address.
        System.setProperty("malayalamquiz.server", "http://127.0.0.1:" + server.getAddress().getPort());
        return server;
    }

    /** Has the content server send path's file without a Content-Length (chunked). */
    static void chunked(String path) {
        // HttpServer sends a request to the context with the longest matching path, so this
        // handler answers that file. createContext throws if the same path was already added to
        // this server.
        http.createContext("/apps/malayalam_quiz/" + path, exchange -> {
            // A length of 0 makes HttpServer send the body in chunks with no Content-Length
            // header.
            exchange.sendResponseHeaders(200, 0);
            // The stub path is relative, so it resolves against the working directory of the test
            // run.
            exchange.getResponseBody().write(Files.readAllBytes(Paths.get("stubs/server/files/apps/malayalam_quiz/" + path)));
            exchange.close();
        });
    }

    /** Idles the main looper until done holds (the network work runs on the app's own threads). */
    static void await(BooleanSupplier done) throws InterruptedException {
        // Ten seconds of real time, not looper time, since the work being waited for runs on other
        // threads.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Each pass runs what those threads posted to the main thread, then sleeps so they can
            // make progress.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** Opens the activity of intent; its WebView then runs its client's page callbacks as a device's does. */
    static Activity open(Intent intent) throws Exception {
        ActivityController<? extends Activity> c = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).create();
        // Robolectric's WebView loads no pages itself, so this runs the client's callbacks as a
        // successful load would.
        shadowOf(webView(c.get())).performSuccessfulPageLoadClientCallbacks();
        return c.start().resume().visible().get();
    }

    static WebView webView(Activity a) throws Exception {
        // Reads a public field named webView by reflection; a screen without one fails the test
        // with NoSuchFieldException.
        return (WebView) a.getClass().getField("webView").get(a);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps button i of QuizNewsHome and opens the screen it starts. */
    static Activity tap(QuizNewsHome home, int i) throws Exception {
        ((ViewGroup) ((ViewGroup) home.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(i).performClick();
        return open(shadowOf(home).getNextStartedActivity());
    }

    /** Waits until a has stored id under key, then checks it shows the served page and cancelled the notification. */
    static void shown(Activity a, String path, String key, long id, int notification) throws Exception {
        // Waits first, since the screen loads the page and stores the id on its own threads.
        await(() -> a.getSharedPreferences("pcncv_pref", 0).getLong(key, -1) == id);
        String url = System.getProperty("malayalamquiz.server") + "/apps/malayalam_quiz/" + path;
        ShadowWebView.LoadDataWithBaseURL page = shadowOf(webView(a)).getLastLoadDataWithBaseURL();
        // The page data must be the stub file's exact bytes decoded as UTF-8.
        assertEquals(new String(Files.readAllBytes(Paths.get("stubs/server/files/apps/malayalam_quiz/" + path)), UTF_8), page.data);
        // The base URL is the page URL up to and including its last slash, so relative links
        // resolve in the page's directory. For quiz_news/latest_quiz_news/latest_quiz_news.html it
        // ends in quiz_news/latest_quiz_news/.
        assertEquals(url.substring(0, url.lastIndexOf('/') + 1), page.baseUrl);
        assertEquals(url, page.historyUrl);
        assertEquals("text/html; charset=utf-8", page.mimeType);
        // A null notification means the screen cancelled the one posted under that id.
        assertNull(shadowOf(notifications()).getNotification(notification));
    }

    /** Follows a link in the page, then presses back twice: the WebView goes back, then the screen leaves. */
    static void walkBack(Activity a) throws Exception {
        WebView web = webView(a);
        String page = shadowOf(web).getLastLoadDataWithBaseURL().historyUrl;
        // A sibling page in the same directory, used to see what the client does with a link.
        String link = page.substring(0, page.lastIndexOf('/') + 1) + "more.html";
        // true means the client handled the link itself, and the next assert shows it loaded the
        // link in the same WebView.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));
        assertEquals(link, shadowOf(web).getLastLoadedUrl());
        // Robolectric's WebView keeps no history: record the two pages as a device's WebView does.
        shadowOf(web).pushEntryToHistory(page);
        shadowOf(web).pushEntryToHistory(link);
        a.onBackPressed();
        // The first back goes back in the WebView and leaves the screen open; the second finishes
        // the screen.
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void newsScreensShowTheirPagesStoreTheIdAndGoBack() throws Exception {
        // The version file ends in a newline, as text files do; the list comes without a length.
        NewsServiceTest.serve("/apps/malayalam_quiz/quiz_news/version_code.txt", "3\n".getBytes(UTF_8));
        // The list page comes chunked, so the screen has no Content-Length to rely on when reading
        // it.
        chunked("quiz_news/all_quiz_news_list/all_quiz_news_list.html");
        QuizNewsHome home = Robolectric.buildActivity(QuizNewsHome.class).setup().get();
        // Posted here so shown can prove that the screen cancels it.
        notifications().notify(7444111, new Notification());
        Activity latest = tap(home, 0);
        shown(latest, "quiz_news/latest_quiz_news/latest_quiz_news.html", "key_01_news", 3, 7444111);
        assertEquals("Please wait...[0%]", text(latest, R.id.tv_latest_quiz_news));
        walkBack(latest);
        // Leaving the latest news screen this way starts no other screen.
        assertNull(shadowOf(latest).getNextStartedActivity());

        notifications().notify(7444111, new Notification());
        // Clearing the stored ids makes the next wait depend on the second screen's own store, not
        // on the value the first one left.
        home.getSharedPreferences("pcncv_pref", 0).edit().clear().commit();
        Activity all = tap(home, 1);
        shown(all, "quiz_news/all_quiz_news_list/all_quiz_news_list.html", "key_01_news", 3, 7444111);
        assertEquals("Please wait...[0%]", text(all, R.id.tv_all_quiz_news));
        walkBack(all);
    }

    @Test
    public void storyScreensShowTheirPagesStoreTheIdAndGoBack() throws Exception {
        NewsServiceTest.serve("/apps/malayalam_quiz/quiz_story/version_code.txt", "2\n".getBytes(UTF_8));
        chunked("quiz_story/all_quiz_stories_list/all_quiz_stories_list.html");
        QuizNewsHome home = Robolectric.buildActivity(QuizNewsHome.class).setup().get();
        notifications().notify(73330100, new Notification());
        // Index 3 is the all-stories button.
        Activity all = tap(home, 3);
        shown(all, "quiz_story/all_quiz_stories_list/all_quiz_stories_list.html", "key_02_story", 2, 73330100);
        walkBack(all);

        // Opened as its notification opens it: back leads to QuizNewsHome.
        notifications().notify(73330100, new Notification());
        home.getSharedPreferences("pcncv_pref", 0).edit().clear().commit();
        // Started directly, as its notification would start it, rather than from QuizNewsHome.
        Activity latest = open(new Intent(home, LatestQuizStory.class));
        shown(latest, "quiz_story/latest_quiz_story/latest_quiz_story.html", "key_02_story", 2, 73330100);
        assertEquals("Please wait...[0%]", text(latest, R.id.tv_latest_quiz_story));
        latest.onBackPressed();
        assertTrue(latest.isFinishing());
        // Back here finishes the screen and starts QuizNewsHome, unlike the news screen above.
        assertEquals(QuizNewsHome.class.getName(), shadowOf(latest).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void offlineAndServerDownUntilTheServerComesBack() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is saved so it can be put back after the offline part.
        NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network the screen shows the connectivity message.
        shadowOf(cm).setActiveNetworkInfo(null);
        AllQuizNews offline = Robolectric.buildActivity(AllQuizNews.class).setup().get();
        assertEquals("Please check the Internet connectivity", text(offline, R.id.tv_all_quiz_news));

        shadowOf(cm).setActiveNetworkInfo(online);
        int port = http.getAddress().getPort();
        // The port is kept so a new server can come back at the address the app already uses.
        http.stop(0);
        // Not made visible: that advances the clock while the retry is being scheduled.
        LatestQuizNews news = Robolectric.buildActivity(LatestQuizNews.class).create().start().resume().get();
        await(() -> DOWN.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(DOWN, text(news, R.id.tv_latest_quiz_news));
        // The retry is the next task on the main looper, 3000 ms from now.
        assertEquals(Duration.ofMillis(SystemClock.uptimeMillis() + 3000), shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());

        // The server comes back: the retry loads the page and stores its id.
        http = serve(port);
        // Advancing 3 s of looper time runs the retry against the restarted server.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        await(() -> news.getSharedPreferences("pcncv_pref", 0).getLong("key_01_news", -1) == 3);
        assertNotNull(shadowOf(news.webView).getLastLoadDataWithBaseURL());
    }
}
