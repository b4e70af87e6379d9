/*
 * A DelayedRunner.RetryCallback whose call() switches to the AdminMessage activity's UI thread and
 * hides the ll_admin_message layout. It does this once webView reports progress 100, or right away
 * when webView is null. At any other progress the run returns without changing anything.
 */
package com.gallenex.malayalamquiz;

import android.view.View;

public final class AdminMessageLoadListener implements DelayedRunner.RetryCallback {
    public final AdminMessage adminMessage;
    public AdminMessageLoadListener(AdminMessage adminMessage) {
        this.adminMessage = adminMessage;
    }
    @Override
    public final void call() {
        adminMessage.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                if (adminMessage.webView != null && adminMessage.webView.getProgress() != 100) {
                    return;
                }
                View progressLayout = adminMessage.findViewById(R.id.ll_admin_message);
                if (progressLayout != null) {
                    progressLayout.setVisibility(View.GONE);
                }
            }
        });
    }
}
