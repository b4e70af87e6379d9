/*
 * Receives each native ad for MainActivity and keeps it in nativeAds. When the activity is
 * destroyed, finishing or changing configuration, it calls destroyNativeAds on that activity.
 */
package app.callbacks;

import android.os.Build;
import android.util.Log;

import com.gallenex.malayalamquiz.MainActivity;

import app.ads.response.NativeAd;

/**
 * Adds every loaded native ad to the activity's list before checking the activity's state.
 */
public final class MainNativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
	
	private final MainActivity activity;

	public MainNativeAdLoadedListener(MainActivity activity) { this.activity = activity; }

	@Override
	public final void onNativeAdLoaded(NativeAd nativeAd) {
		Log.d("NatAdv", "onNativeAdLoaded()");
		// Stored before the check, so destroyNativeAds also sees this newest ad.
		this.activity.nativeAds.add(nativeAd);
		// isDestroyed only exists from API 17, so on older devices the activity counts as alive.
		// Pending callbacks run only when it is destroyed, finishing or changing configuration.
		boolean notDestroyed;
		if (Build.VERSION.SDK_INT < 17) {
			notDestroyed = true;
		} else {
			notDestroyed = !activity.isDestroyed();
		} if ((!notDestroyed || activity.isFinishing() || activity.isChangingConfigurations())) {
			activity.destroyNativeAds();
		}
	}
}
