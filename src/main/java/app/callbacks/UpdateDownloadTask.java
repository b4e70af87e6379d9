/*
 * Downloads the text at service.updateDetailsUrl on the thread that runs it, with 30-second
 * connect and read timeouts, collecting 1024-byte chunks in a byte stream. After the stream is
 * closed, it stores the decoded text in the static UpdateDetailsActivity.updateDetails and calls
 * MqNewsService.showUpdateNotification. Connection and read failures report a numbered message
 * through MqNewsService.reportError, log it and return without storing anything. VersionCheckTask
 * starts this task on a new thread when the server reports a newer version.
 */
package app.callbacks;

import android.util.Log;

import com.gallenex.malayalamquiz.MqNewsService;
import com.gallenex.malayalamquiz.UpdateDetailsActivity;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.net.URL;
import java.net.URLConnection;

public final class UpdateDownloadTask implements Runnable {
    public final MqNewsService service;

    public UpdateDownloadTask(MqNewsService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try {
            BufferedInputStream in;
            String url_B = service.updateDetailsUrl;
            URL aURL = new URL(url_B);
            try {
                // A failure while opening, connecting or getting the stream lands in this catch,
                // so there is no stream to close.
                URLConnection conn = aURL.openConnection();
                conn.setConnectTimeout(30000);
                conn.setReadTimeout(30000);
                conn.connect();
                in = new BufferedInputStream(conn.getInputStream());
            } catch (Exception ignored) {
                ignored.printStackTrace();
                MqNewsService.reportError(service, "Error occurred..! #186");
                Log.e("MqNewsService: ", "Error occurred..! #186");
                return;
            }
            byte[] buffer = new byte[1024];
            int len = 0;
            try {
                len = in.read(buffer);
            } catch (Exception ignored) {
                ignored.printStackTrace();
                MqNewsService.reportError(service, "Error occurred..! #1299");
                Log.e("MqNewsService: ", "Error occurred..! #1299");
                // If close itself throws here, the outer catch also reports the Unknown error.
                in.close();
                return;
            }
            // Same chunk loop as the version check. Only the len bytes just read are appended, and
            // the whole body is decoded once, so no character is split between two chunks.
            while (len != -1) {
                body.write(buffer, 0, len);
                try {
                    len = in.read(buffer);
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                    MqNewsService.reportError(service, "Error occurred..! #1321");
                    Log.e("MqNewsService: ", "Error occurred..! #1321");
                    in.close();
                    return;
                }
            }
            // A failed close is reported but not fatal: the body read so far is still published.
            try {
                in.close();
            } catch (Exception _ignored) {
                _ignored.printStackTrace();
                MqNewsService.reportError(service, "Error occurred.. #1333");
                Log.e("MqNewsService: ", "Error occurred..! #1333");
            }
            // Order matters: the field is set before showUpdateNotification runs. An empty response
            // publishes an empty string.
            UpdateDetailsActivity.updateDetails = body.toString();
            MqNewsService.showUpdateNotification();
        } catch (Exception ignored) {
            ignored.printStackTrace();
            MqNewsService.reportError(service, "Error occurred..! Unknown #1347");
            Log.e("MqNewsService: ", "Error occurred..! #1347");
        }
    }
}
