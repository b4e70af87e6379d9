/*
 * Reads a version number as text from service.versionUrl, with 30-second timeouts, and compares it
 * with MqNewsService.versionCode. When the server's number is higher, it posts a runnable to
 * MqNewsService.handler that starts UpdateDownloadTask on a new thread. Connection, read, close
 * and parse failures go to MqNewsService.reportError. Connection and read failures return early,
 * while a close failure still lets the comparison run.
 */
package app.callbacks;

import android.util.Log;

import com.gallenex.malayalamquiz.MqNewsService;

import java.io.BufferedInputStream;
import java.net.URL;
import java.net.URLConnection;

public final class VersionCheckTask implements Runnable {
    public final MqNewsService service;

    public VersionCheckTask(MqNewsService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        String body = "";
        try {
            BufferedInputStream in;
            String url_B = service.versionUrl;
            URL aURL = new URL(url_B);
            try {
                URLConnection conn = aURL.openConnection();
                conn.setConnectTimeout(30000);
                conn.setReadTimeout(30000);
                conn.connect();
                in = new BufferedInputStream(conn.getInputStream());
            } catch (Exception ignored) {
                ignored.printStackTrace();
                MqNewsService.reportError(service, "Error occurred..! #186");
                return;
            }
            byte[] buffer = new byte[1024];

            int len = 0;
            try {
                len = in.read(buffer);
            } catch (Exception ignored) {
                ignored.printStackTrace();
                MqNewsService.reportError(service, "Error occurred..! #198");
                in.close();
                return;
            }
            // Only the first len bytes of each read are copied, so bytes left in buffer from a
            // longer earlier read are never appended.
            while (len != -1) {
                byte[] tmpBuf = new byte[len];
                System.arraycopy(buffer, 0, tmpBuf, 0, len);
                body += new String(tmpBuf);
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
            try {
                in.close();
            } catch (Exception ignored) {
                ignored.printStackTrace();
                MqNewsService.reportError(service, "Error occurred.. #233");
            }
            // vc starts at versionCode, so an unparsable body leaves the two equal and no update
            // is fetched.
            int vc = MqNewsService.versionCode;

            try {
                // trim drops surrounding whitespace such as a trailing newline. A body of 42
                // followed by a newline gives 42, and with versionCode 40 the update branch runs.
                vc = Integer.parseInt(body.trim());
            } catch (NumberFormatException nfe) {
                nfe.printStackTrace();
                MqNewsService.reportError(service, "Error occurred.. NFE #1392");
            }
            // A newer version on the server: fetch its details on the service's handler
            if (MqNewsService.versionCode < vc) {
                // When instance is null the post is skipped and the details are not fetched.
                // The log line below runs either way.
                if (MqNewsService.instance != null) MqNewsService.handler.post(new Runnable() {
                    // This runnable only logs and starts a new thread, so the download itself does
                    // not run on the handler's thread.
                    @Override
                    public final void run() {
                        Log.e("MqNewsService: ", "downloadAndRetrieveVersionMessage()");
                        new Thread(new UpdateDownloadTask(service)).start();
                        Log.e("MqNewsService: ", "downloadAndRetrieveVersionMessage() Thread Started");
                    }
                });
                Log.e("MqNewsService: ", "mThisInstance == " + MqNewsService.instance);
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
            MqNewsService.reportError(service, "Error occurred..! Unknown #235");
        }
    }
}
