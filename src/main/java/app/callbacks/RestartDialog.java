/*
 * Shared Runnable that builds a new dialog on GoogleWalletMain.activeInstance each time it runs,
 * using the Custom_Dialog style and the restart_dialog layout. Each of its two buttons gets a
 * listener that receives that dialog.
 */
package app.callbacks;

import android.app.Dialog;

import com.gallenex.malayalamquiz.GoogleWalletMain;
import com.gallenex.malayalamquiz.R;

/**
 * Offers to restart the app once the ads are removed: "restart now" closes the wallet screen and
 * recreates home, "later" only closes the dialog.
 */
public final class RestartDialog implements Runnable {
    public static final RestartDialog instance = new RestartDialog();

    @Override
    public final void run() {
        // Creating and showing a dialog touches the window, so this must run on the UI thread.
        Dialog dialog = new Dialog(GoogleWalletMain.activeInstance, R.style.Custom_Dialog);
        dialog.setContentView(R.layout.restart_dialog);
        dialog.getWindow().findViewById(R.id.restart_dialog_tv_restart_now).setOnClickListener(new WalletCloseClickListener(dialog));
        dialog.getWindow().findViewById(R.id.restart_dialog_tv_later).setOnClickListener(new WalletDismissClickListener(dialog));
        dialog.show();
    }
}
