/*
 * Shows the service's pendingMessage as a short toast, using the service itself as context.
 */
package app.callbacks;

import android.widget.Toast;

import com.gallenex.malayalamquiz.MqNewsService;

public final class NewsMessageToast implements Runnable {
    public final MqNewsService service;

    public NewsMessageToast(MqNewsService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        Toast.makeText(service, service.pendingMessage, Toast.LENGTH_SHORT).show();
    }
}
