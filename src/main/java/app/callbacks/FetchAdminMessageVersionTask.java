package app.callbacks;

import android.app.Activity;

import com.gallenex.malayalamquiz.AdminMessage;
import com.gallenex.malayalamquiz.MqNewsService;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Blocking network fetch that must run off the UI thread. Failures post a status message instead
 * of propagating.
 */
public final class FetchAdminMessageVersionTask implements Runnable {
    public final AdminMessage adminMessage;

    public FetchAdminMessageVersionTask(AdminMessage adminMessage) {
        this.adminMessage = adminMessage;
    }

    @Override
    public final void run() {
        try {
            URL url = new URL(MqNewsService.serverUrl("https://www.quizapp.example/apps/malayalam_quiz/admin_message/version_code.txt"));
            int fileLength;
            ByteArrayOutputStream data;
            InputStream in;
            try {
                URLConnection conn2 = url.openConnection();
                // Allows 30 s to connect and 30 s for each read call.
                conn2.setConnectTimeout(30000);
                conn2.setReadTimeout(30000);
                conn2.connect();
                fileLength = conn2.getContentLength();
                // An unknown length (-1) is treated as an error, so a response lacking
                // Content-Length reports #186.
                if (fileLength < 0) {
                    throw new IOException("Invalid content length: " + fileLength);
                }
                data = new ByteArrayOutputStream();
                in = new BufferedInputStream(conn2.getInputStream());
            } catch (Exception e) {
                e.printStackTrace();
                AdminMessage.showMessage(adminMessage, "Error occurred..! #186");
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
                AdminMessage.showMessage(adminMessage, "Error occurred..! #198");
                in.close();
                return;
            }
            while (len1 != -1) {
                // Short bodies pass. A body longer than declared throws, and the outer catch
                // reports #235.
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
                    AdminMessage.showMessage(adminMessage, "Error occurred..! #214");
                    in.close();
                    return;
                }
            }
            try {
                // A close failure is reported, but parsing still goes ahead with the collected
                // bytes.
                in.close();
            } catch (Exception e) {
                e.printStackTrace();
                AdminMessage.showMessage(adminMessage, "Error occurred.. #233");
            }
            // Default charset decoding. Surrounding whitespace, such as a trailing newline, is
            // trimmed before parsing.
            final String rawId = new String(data.toByteArray());
            long messageId;
            try {
                messageId = Long.parseLong(rawId.trim());
            } catch (NumberFormatException e) {
                e.printStackTrace();
                AdminMessage.showMessage(adminMessage, "Error occurred.. NFE #1392");
                return;
            }

            // The id is set even if no activity instance exists.
            AdminMessage.lastMessageId = messageId;

            // cancelNotification is posted to the UI thread only when AdminMessage.instance is
            // non-null.
            final Activity activity = AdminMessage.instance;
            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        adminMessage.cancelNotification();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            AdminMessage.showMessage(adminMessage, "Error occurred..! Unknown #235");
        }
    }
}
