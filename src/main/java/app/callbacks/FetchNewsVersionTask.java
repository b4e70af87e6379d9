/*
 * Downloads a single number from a remote text file and publishes it as the latest news id. run()
 * calls readVersionCode with a StatusSink that forwards each message to LatestQuizNews.postStatus.
 * A parsed value is copied into the static AllQuizNews.lastNewsId and LatestQuizNews.latestNewsId,
 * and then news.updateNewsState() is posted to the UI thread through the static
 * LatestQuizNews.instance. A null result means an error was already posted, so the ids are left
 * alone. Any exception that escapes readVersionCode, including a body longer than declared, ends
 * in the "Unknown #235" status.
 */
package app.callbacks;

import android.app.Activity;

import com.gallenex.malayalamquiz.AllQuizNews;
import com.gallenex.malayalamquiz.LatestQuizNews;
import com.gallenex.malayalamquiz.MqNewsService;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public final class FetchNewsVersionTask implements Runnable {
    public final LatestQuizNews news;

    public FetchNewsVersionTask(LatestQuizNews news) {
        this.news = news;
    }

    /** Where readVersionCode posts its error messages. */
    public interface StatusSink {
        void post(String message);
    }

    @Override
    public final void run() {
        try {
            final Long newsId = readVersionCode("http://www.quizapp.example/apps/malayalam_quiz/quiz_news/version_code.txt", new StatusSink() {
                @Override
                public final void post(String message) {
                    LatestQuizNews.postStatus(news, message);
                }
            });
            // A null return means readVersionCode has already posted its own error, so the shared
            // ids keep their previous values.
            if (newsId == null) {
                return;
            }

            // Both statics get the same value; for example, a body of "42\n" sets each to 42.
            AllQuizNews.lastNewsId = newsId;
            LatestQuizNews.latestNewsId = newsId;

            // The ids are stored even when no LatestQuizNews instance is live; only the UI refresh
            // is skipped in that case.
            final Activity activity = LatestQuizNews.instance;
            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        news.updateNewsState();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            LatestQuizNews.postStatus(news, "Error occurred..! Unknown #235");
        }
    }

    /**
     * Reads the version number at address (a server URL as written, passed through
     * MqNewsService.serverUrl). Each failure is posted to status and gives null, except a body
     * longer than declared, which throws to the caller's "Unknown #235".
     */
    public static Long readVersionCode(String address, StatusSink status) throws IOException {
        URL url = new URL(MqNewsService.serverUrl(address));
        int fileLength;
        ByteArrayOutputStream data;
        InputStream in;
        try {
            URLConnection conn2 = url.openConnection();
            // Timeouts are in milliseconds, so connecting and each read may stall for at most 30
            // seconds before failing into #186, #198 or #214.
            conn2.setConnectTimeout(30000);
            conn2.setReadTimeout(30000);
            conn2.connect();
            fileLength = conn2.getContentLength();
            // getContentLength gives -1 when the server declares no length; turning that into #186
            // means a body of undeclared size is never read.
            if (fileLength < 0) {
                throw new IOException("Invalid content length: " + fileLength);
            }
            data = new ByteArrayOutputStream();
            in = new BufferedInputStream(conn2.getInputStream());
        } catch (Exception e) {
            e.printStackTrace();
            status.post("Error occurred..! #186");
            return null;
        }
        // The body is read in chunks of up to 1024 bytes; count holds the bytes accepted so far
        // for the length check.
        byte[] buffer = new byte[1024];
        int len1;
        int count;
        try {
            len1 = in.read(buffer);
            count = 0;
        } catch (Exception e) {
            e.printStackTrace();
            status.post("Error occurred..! #198");
            // This close() is not guarded, so an IOException from it leaves the method and reaches
            // the caller's catch.
            in.close();
            return null;
        }
        while (len1 != -1) {
            // Short bodies pass. A body longer than declared throws, and the caller's catch
            // reports #235.
            if (len1 > fileLength - count) {
                in.close();
                throw new IOException("Response longer than content length");
            }
            // Worked example: with fileLength 3 and a first read of 3 bytes, 3 > 3 - 0 is false
            // and the bytes are kept; one more byte would give 1 > 0 and throw.
            data.write(buffer, 0, len1);
            count += len1;
            try {
                len1 = in.read(buffer);
            } catch (Exception e) {
                e.printStackTrace();
                status.post("Error occurred..! #214");
                in.close();
                return null;
            }
        }
        // A failed close is reported, but the bytes already collected are still parsed.
        try {
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
            status.post("Error occurred.. #233");
        }
        // Default charset decoding. Surrounding whitespace, such as a trailing newline, is
        // trimmed before parsing.
        final String rawId = new String(data.toByteArray());
        long versionCode;
        try {
            // An empty or non-numeric body, or a value beyond the range of long, raises
            // NumberFormatException; for example, a zero-length body gives "" and ends in NFE
            // #1392.
            versionCode = Long.parseLong(rawId.trim());
        } catch (NumberFormatException e) {
            e.printStackTrace();
            status.post("Error occurred.. NFE #1392");
            return null;
        }
        return versionCode;
    }
}
