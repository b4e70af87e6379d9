/*
 * On click, passes HomeActivity.instance, the network-state and Wi-Fi-state permission strings and
 * the code 454545 to r.b_2.c, then dismisses the dialog it was constructed with.
 */
package com.gallenex.malayalamquiz;

import android.app.Dialog;
import android.view.View;

public final class PermissionGrantClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public PermissionGrantClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        r.b_2.c(HomeActivity.instance, new String[] {
                "android.permission.ACCESS_NETWORK_STATE",
                "android.permission.ACCESS_WIFI_STATE"
        }, 454545);
        this.dialog.dismiss();
    }
}
