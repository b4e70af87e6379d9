/*
 * Runs three independent version checks in a fixed order: quiz news, quiz story, then admin
 * message. Each fetched number is compared with its stored value in pcncv_pref. A larger one is
 * copied into the static ids of the matching screens before its notification is raised. Nothing
 * here writes to the preferences, so an unchanged stored value keeps the same version counting as
 * new on every run.
 */
package app.callbacks;

import android.content.SharedPreferences;

import com.gallenex.malayalamquiz.AdminMessage;
import com.gallenex.malayalamquiz.AllQuizNews;
import com.gallenex.malayalamquiz.AllQuizStories;
import com.gallenex.malayalamquiz.LatestQuizNews;
import com.gallenex.malayalamquiz.LatestQuizStory;
import com.gallenex.malayalamquiz.MqNewsService;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Compares the server's version numbers of quiz news, quiz story and the admin message with the
 * ones last seen in pcncv_pref, and raises the notification of each newer one, handing its version
 * to the screens that open it, which store it as seen. Blocking network I/O, so it runs off the UI
 * thread.
 */
public final class NewsStartupTask implements Runnable {
    public final MqNewsService service;

    public NewsStartupTask(MqNewsService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences prefs = service.getSharedPreferences("pcncv_pref", 0);
        long news = fetchVersion("http://www.quizapp.example/apps/malayalam_quiz/quiz_news/version_code.txt");
        // A missing key defaults to -1, so with nothing stored any fetched version of 0 or more
        // counts as new; for example, 5 > -1 raises the notification.
        if (news > prefs.getLong("key_01_news", -1)) {
            AllQuizNews.lastNewsId = LatestQuizNews.latestNewsId = news;
            MqNewsService.showContentNotification(7444111, MqNewsService.QuizNewsAvailableNotificationBodyReceiver.class, "New quiz news available");
        }
        long story = fetchVersion("http://www.quizapp.example/apps/malayalam_quiz/quiz_story/version_code.txt");
        // A failed fetch returns -1, which is never greater than a stored value or the -1 default.
        // So a failed check raises nothing, while the other checks still run.
        if (story > prefs.getLong("key_02_story", -1)) {
            AllQuizStories.lastStoryId = LatestQuizStory.latestStoryId = story;
            MqNewsService.showContentNotification(73330100, MqNewsService.QuizNewsStoryAvailableNotificationBodyReceiver.class, "New quiz story available");
        }
        long message = fetchVersion("https://www.quizapp.example/apps/malayalam_quiz/admin_message/version_code.txt");
        // The admin message version is compared against key_03_story.
        if (message > prefs.getLong("key_03_story", -1)) {
            AdminMessage.lastMessageId = message;
            MqNewsService.showAdminMessageNotification();
        }
    }

    /**
     * The bare version number at url, or -1 (never newer) after reporting a failure.
     */
    public final long fetchVersion(String url) {
        try {
            // Connecting and reading are each bounded by a 30000 ms timeout.
            URLConnection conn = new URL(MqNewsService.serverUrl(url)).openConnection();
            conn.setConnectTimeout(30000);
            conn.setReadTimeout(30000);
            InputStream in = new BufferedInputStream(conn.getInputStream());
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            for (int len = in.read(buffer); len != -1; len = in.read(buffer)) {
                data.write(buffer, 0, len);
            }
            in.close();
            // A body of "12\n" trims to 12. An empty, non-numeric or out-of-range body throws
            // NumberFormatException and takes the -1 path.
            return Long.parseLong(new String(data.toByteArray()).trim());
        } catch (Exception e) {
            e.printStackTrace();
            MqNewsService.reportError(service, "Error occurred..! #186");
            return -1;
        }
    }
}
