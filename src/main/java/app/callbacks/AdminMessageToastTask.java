/*
 * Shows the held screen's message as a short toast, using the static AdminMessage.instance as
 * context rather than the screen it holds.
 */
package app.callbacks;

import android.widget.Toast;

import com.gallenex.malayalamquiz.AdminMessage;

public final class AdminMessageToastTask implements Runnable {
    public final AdminMessage adminMessage;

    public AdminMessageToastTask(AdminMessage adminMessage) {
        this.adminMessage = adminMessage;
    }

    @Override
    public final void run() {
        Toast.makeText(AdminMessage.instance, adminMessage.message, Toast.LENGTH_SHORT).show();
    }
}
