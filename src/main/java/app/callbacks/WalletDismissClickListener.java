/*
 * Dismisses the held Dialog on any click. Unlike the close listener, it finishes no activity and
 * schedules nothing.
 */
package app.callbacks;

import android.app.Dialog;
import android.view.View;

public final class WalletDismissClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public WalletDismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
