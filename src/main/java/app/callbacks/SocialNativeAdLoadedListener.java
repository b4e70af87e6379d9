/*
 * Receives each native ad for SocialActivity and stores it. While the activity is alive, it fills
 * in the ad views and shows the main layout; otherwise it calls clearNativeAds.
 */
package app.callbacks;

import android.os.Build;
import android.util.Log;

import com.gallenex.malayalamquiz.SocialActivity;

import app.ads.response.NativeAd;

public final class SocialNativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final SocialActivity activity;

    public SocialNativeAdLoadedListener(SocialActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onNativeAdLoaded(final NativeAd nativeAd) {
        Log.d("NatAdv", "onNativeAdLoaded()");
        activity.nativeAds.add(nativeAd);
        // isDestroyed() exists only from API 17, so older devices count as not destroyed. The ad
        // is added to nativeAds before this check, and a gone activity clears them all.
        boolean notDestroyed = !(Build.VERSION.SDK_INT >= 17) || !activity.isDestroyed();
        if (notDestroyed && !activity.isFinishing() && !activity.isChangingConfigurations()) {
            // This pair runs for every ad received, with the views filled before the layout is
            // shown, so each further ad repeats both calls.
            activity.populateAndDisplayNativeAd();
            activity.showMainLayout();
        } else activity.clearNativeAds();
    }
}
