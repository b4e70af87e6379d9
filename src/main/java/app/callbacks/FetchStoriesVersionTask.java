/*
 * Reads a numeric story version from a remote text file and stores it in the static
 * AllQuizStories.lastStoryId. It repeats readVersionCode's steps inline. It connects with 30
 * second timeouts and requires a non-negative declared length. It then reads in 1024-byte chunks
 * that may not exceed that length, and trims and parses the text as a long. Each early failure
 * posts a status through AllQuizStories.setStatusMessage and returns without changing lastStoryId.
 * A body longer than declared throws, and the outer catch reports it as "Unknown #235". On
 * success, stories.markStoryRead() is posted to the UI thread only when AllQuizStories.instance is
 * non-null.
 */
package app.callbacks;

import android.app.Activity;

import com.gallenex.malayalamquiz.AllQuizStories;
import com.gallenex.malayalamquiz.MqNewsService;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public final class FetchStoriesVersionTask implements Runnable {
    public final AllQuizStories stories;

    public FetchStoriesVersionTask(AllQuizStories stories) {
        this.stories = stories;
    }

    @Override
    public final void run() {
        try {
            URL url = new URL(MqNewsService.serverUrl("http://www.quizapp.example/apps/malayalam_quiz/quiz_story/version_code.txt"));
            int fileLength;
            ByteArrayOutputStream data;
            InputStream in;
            try {
                URLConnection conn2 = url.openConnection();
                conn2.setConnectTimeout(30000);
                conn2.setReadTimeout(30000);
                conn2.connect();
                fileLength = conn2.getContentLength();
                // A length of -1, meaning none was declared, takes the #186 path before any byte
                // is read.
                if (fileLength < 0) {
                    throw new IOException("Invalid content length: " + fileLength);
                }
                data = new ByteArrayOutputStream();
                in = new BufferedInputStream(conn2.getInputStream());
            } catch (Exception e) {
                e.printStackTrace();
                AllQuizStories.setStatusMessage(stories, "Error occurred..! #186");
                return;
            }
            byte[] buffer = new byte[1024];
            int len1;
            int count;
            try {
                len1 = in.read(buffer);
                count = 0;
            } catch (Exception e) {
                e.printStackTrace();
                AllQuizStories.setStatusMessage(stories, "Error occurred..! #198");
                // close() is unguarded here, so an IOException from it goes to the outer catch.
                in.close();
                return;
            }
            while (len1 != -1) {
                // Compares the chunk with the remaining declared bytes; for example, with a length
                // of 5 and 4 bytes already read, the next read may return at most 1 byte.
                if (len1 > fileLength - count) {
                    in.close();
                    throw new IOException("Response longer than content length");
                }
                data.write(buffer, 0, len1);
                count += len1;
                try {
                    len1 = in.read(buffer);
                } catch (Exception e) {
                    e.printStackTrace();
                    AllQuizStories.setStatusMessage(stories, "Error occurred..! #214");
                    in.close();
                    return;
                }
            }
            try {
                in.close();
            } catch (Exception e) {
                e.printStackTrace();
                // A close failure only posts a message; parsing of the collected bytes still goes
                // ahead.
                AllQuizStories.setStatusMessage(stories, "Error occurred.. #233");
            }
            // Uses the default charset. Surrounding whitespace, such as a trailing newline, is
            // trimmed before parsing.
            final String rawId = new String(data.toByteArray());
            long storyId;
            try {
                storyId = Long.parseLong(rawId.trim());
            } catch (NumberFormatException e) {
                e.printStackTrace();
                AllQuizStories.setStatusMessage(stories, "Error occurred.. NFE #1392");
                return;
            }

            // The id is stored even when no AllQuizStories instance exists to refresh.
            AllQuizStories.lastStoryId = storyId;
            final Activity activity = AllQuizStories.instance;
            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        stories.markStoryRead();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            AllQuizStories.setStatusMessage(stories, "Error occurred..! Unknown #235");
        }
    }
}
