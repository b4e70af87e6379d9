/*
 * A DelayedRunner.RetryCallback that, on API level 23 and above, may show a non-cancelable warning
 * dialog built from permission_warning_marshmallo. The dialog appears when s.a_2.a gives a
 * non-zero result for either the ACCESS_NETWORK_STATE or the ACCESS_WIFI_STATE string. Its
 * grant-now text gets a PermissionGrantClickListener holding the dialog, so that listener can
 * dismiss it.
 */
package com.gallenex.malayalamquiz;

import android.app.Dialog;
import android.os.Build;
import android.view.Window;
import android.widget.TextView;

public final class HomePermissionChecker implements DelayedRunner.RetryCallback {
    public final HomeActivity homeActivity;

    public HomePermissionChecker(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public final void call() {
        // Nothing runs unless HomeActivity.instance is set, and the work is posted to that
        // instance's UI thread, even though the checks and the dialog use the stored homeActivity.
        if(HomeActivity.instance != null) {
            HomeActivity.instance.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    if (Build.VERSION.SDK_INT >= 23) {
                        HomeActivity homeActivity = HomePermissionChecker.this.homeActivity;
                        if (!(s.a_2.a(homeActivity, "android.permission.ACCESS_NETWORK_STATE") == 0
                                && s.a_2.a(homeActivity, "android.permission.ACCESS_WIFI_STATE") == 0)) {
                            Dialog permissionDialog = new Dialog(HomePermissionChecker.this.homeActivity, R.style.Custom_Dialog);
                            permissionDialog.setContentView(R.layout.permission_warning_marshmallo);
                            permissionDialog.setCancelable(false);
                            Window window = permissionDialog.getWindow();
                            TextView grantNow = (TextView) window.findViewById(R.id.permission_dialog_tv_grantnow);
                            grantNow.setOnClickListener(new PermissionGrantClickListener(permissionDialog));
                            permissionDialog.show();
                        }
                    }
                }
            });
        }
    }
}
