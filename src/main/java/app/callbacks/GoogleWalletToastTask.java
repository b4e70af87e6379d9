/*
 * Shows a fixed message as a short toast on whichever wallet screen is active when the task runs,
 * not on a screen captured at construction.
 */
package app.callbacks;

import android.widget.Toast;

import com.gallenex.malayalamquiz.GoogleWalletMain;

public final class GoogleWalletToastTask implements Runnable {
    public final String message;

    public GoogleWalletToastTask(String message) {
        this.message = message;
    }

    @Override
    public final void run() {
        // The wallet screen may be gone by the time this runs.
        if (GoogleWalletMain.activeInstance != null) {
            Toast.makeText(GoogleWalletMain.activeInstance, message, Toast.LENGTH_SHORT).show();
        }
    }
}
