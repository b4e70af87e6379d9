/*
 * Handles each show of the exit dialog. The first time ads are available, it fills the dialog with
 * the first native ad and logs the counts. On every show it scrolls the dialog's ScrollView to the
 * bottom, once at once and again after 400 ms.
 */
package com.gallenex.malayalamquiz;

import android.content.DialogInterface;
import android.util.Log;
import android.widget.ScrollView;

import app.ads.response.NativeAd;
import app.callbacks.ScrollToBottomListener;

/**
 * Fills the exit dialog with a native ad the first time it is shown
 * and scrolls the dialog to the bottom.
 *
 */
public final class NativeAdShowListener implements DialogInterface.OnShowListener {

    public final MainActivity activity;
    public Boolean shown;

    public NativeAdShowListener(
            MainActivity activity) {
        this.activity = activity;
        this.shown = false;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // shown stays false while nativeAds is null or empty, so a later show tries again.
        if (!shown) {
            if (activity.nativeAds != null
                    && activity.nativeAds.size() > 0) {
                MainActivity.populateNativeAd(activity,
                        activity.exitDialog,
                        (NativeAd) activity.nativeAds.get(0));
                int exitDialogAds = activity.finishedCallbacks.size();
                int natAds = activity.nativeAds.size();
                // Example: 2 finished callbacks and 3 ads log "Showing native ad 2 of 5".
                Log.d("NatAdv","Showing native ad " +
                        exitDialogAds + " of " + (natAds + exitDialogAds));
                shown = true;
            }
        }
        final ScrollView sv = activity.exitDialog.getWindow().findViewById(
                R.id.exit_dialog_sv_root);
        sv.smoothScrollTo(0, sv.getHeight());
        DelayedRunner.schedule(400, new ScrollToBottomListener(sv));
    }
}
