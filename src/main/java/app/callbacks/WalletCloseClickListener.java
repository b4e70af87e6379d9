/*
 * Close handler that dismisses the dialog and finishes the active instance. After 700 ms it runs
 * ActivityRecreator.INSTANCE on the main thread.
 */
package app.callbacks;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.gallenex.malayalamquiz.GoogleWalletMain;

public final class WalletCloseClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public WalletCloseClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        // GoogleWalletMain.activeInstance must be non-null when this is clicked.
        GoogleWalletMain.activeInstance.finish();
        // The Handler is bound to the main looper, so the delayed task runs on the UI thread
        // whichever thread posted it.
        new Handler(Looper.getMainLooper()).postDelayed(ActivityRecreator.INSTANCE, 700);
    }
}
