package app.callbacks;

import android.util.Log;

import com.gallenex.malayalamquiz.MqNewsService;
import com.gallenex.malayalamquiz.UpdateDetailsActivity;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Downloads the text at updateDetailsUrl and publishes it in UpdateDetailsActivity.updateDetails.
 * Any failure before the body is complete reports an error and returns without touching
 * updateDetails.
 */
public final class UpdateDownloadTask implements Runnable {
    public final MqNewsService service;

    public UpdateDownloadTask(MqNewsService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        ByteArrayOutputStream currentLine = new ByteArrayOutputStream();
        try {
            BufferedInputStream serverConnectionBabe;
            String url_B = service.updateDetailsUrl;
            URL aURL = new URL(url_B);
            try {
                URLConnection conn = aURL.openConnection();
                conn.setConnectTimeout(30000);
                conn.setReadTimeout(30000);
                conn.connect();
                serverConnectionBabe = new BufferedInputStream(conn.getInputStream());
            } catch (Exception ignored) {
                ignored.printStackTrace();
                MqNewsService.reportError(service, "Error occurred..! #186");
                Log.e("MqNewsService: ", "Error occurred..! #186");
                return;
            }
            byte[] _buffer = new byte[1024];
            int tmpInt = 0;
            try {
                tmpInt = serverConnectionBabe.read(_buffer);
            } catch (Exception ignored) {
                ignored.printStackTrace();
                MqNewsService.reportError(service, "Error occurred..! #1299");
                Log.e("MqNewsService: ", "Error occurred..! #1299");
                serverConnectionBabe.close();
                return;
            }
            // Same chunk loop as the version check. Only the tmpInt bytes just read are appended, and
            // the whole body is decoded once, so no character is split between two chunks.
            while (tmpInt != -1) {
                currentLine.write(_buffer, 0, tmpInt);
                try {
                    tmpInt = serverConnectionBabe.read(_buffer);
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                    MqNewsService.reportError(service, "Error occurred..! #1321");
                    Log.e("MqNewsService: ", "Error occurred..! #1321");
                    serverConnectionBabe.close();
                    return;
                }
            }
            // A failed close is reported, but the body already read is still published.
            try {
                serverConnectionBabe.close();
            } catch (Exception _ignored) {
                _ignored.printStackTrace();
                MqNewsService.reportError(service, "Error occurred.. #1333");
                Log.e("MqNewsService: ", "Error occurred..! #1333");
            }
            // Order matters: the field is set before showUpdateNotification runs. An empty response
            // publishes an empty string.
            UpdateDetailsActivity.updateDetails = currentLine.toString();
            MqNewsService.showUpdateNotification();
        } catch (Exception ignored) {
            ignored.printStackTrace();
            MqNewsService.reportError(service, "Error occurred..! Unknown #1347");
            Log.e("MqNewsService: ", "Error occurred..! #1347");
        }
    }
}
