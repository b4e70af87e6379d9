/*
 * Dismisses the Dialog passed to its constructor on every click, ignoring which view fired it.
 */
package app.callbacks;

import android.app.Dialog;
import android.view.View;

public final class DialogDismissHandler implements View.OnClickListener {
    public final Dialog dialog;

    public DialogDismissHandler(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
