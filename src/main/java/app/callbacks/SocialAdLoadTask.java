/*
 * Always resets both ad lists on SocialActivity. It then either starts a native ad load, with ads
 * going to SocialNativeAdLoadedListener and events to SocialAdListener, or, when ads are not
 * allowed, queues showMainLayout on the UI thread.
 */
package app.callbacks;

import com.gallenex.malayalamquiz.GoogleWalletMain;
import com.gallenex.malayalamquiz.SocialActivity;

import java.util.ArrayList;

/**
 * Requests the native ad of the social screen when ads are allowed; the main layout shows once the
 * request ends, or at once when ads are not allowed.
 */
public final class SocialAdLoadTask implements Runnable {
    public final SocialActivity activity;

    public SocialAdLoadTask(SocialActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Reset even when ads are not allowed, so later code finds empty lists instead of ads from
        // an earlier load.
        activity.nativeAds = new ArrayList();
        activity.nativeAdsExtra = new ArrayList();
        if (GoogleWalletMain.adsAllowed(activity)) {
            new com.google.android.gms.ads.AdLoader.Builder(activity, "ca-app-pub-0000000000000000/0000000000")
                    .forNativeAd(new SocialNativeAdLoadedListener(activity))
                    .withAdListener(new SocialAdListener(activity))
                    .build()
                    .loadAd(new q1.f_2(new q1.f_2.a_2()));
        } else {
            activity.runOnUiThread(activity::showMainLayout);
        }
    }
}
