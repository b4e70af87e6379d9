/*
 * Checks GoogleWalletMain.adsAllowed on the calling thread. Only if it passes is
 * prepareInterstitial queued on the UI thread; otherwise nothing is queued.
 */
package app.callbacks;

import com.gallenex.malayalamquiz.GoogleWalletMain;

/**
 * Requests the first interstitial of the wallet screen when ads are allowed.
 */
public final class GoogleWalletAdInitTask implements Runnable {
    public final GoogleWalletMain activity;

    public GoogleWalletAdInitTask(GoogleWalletMain activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (GoogleWalletMain.adsAllowed(activity)) {
            activity.runOnUiThread(activity::prepareInterstitial);
        }
    }
}
