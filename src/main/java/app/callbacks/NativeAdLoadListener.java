package app.callbacks;

import android.os.Build;
import android.util.Log;

import com.gallenex.malayalamquiz.MainActivity;

import app.ads.response.AdResponse;

/**
 * Adds every loaded native ad to the activity's list before checking the activity's state.
 */
public final class NativeAdLoadListener implements AdResponse.ResponseListener {
	
	private final MainActivity activity;

	public NativeAdLoadListener(MainActivity activity) { this.activity = activity; }

	@Override
	public final void onAdLoaded(AdResponse adResponse) {
		Log.d("NatAdv", "onNativeAdLoaded()");
		this.activity.nativeAds.add(adResponse);
		// isDestroyed only exists from API 17, so on older devices the activity counts as alive.
		// Pending callbacks run only when it is destroyed, finishing or changing configuration.
		boolean isTransitioning;
		if (Build.VERSION.SDK_INT < 17) {
			isTransitioning = true;
		} else {
			isTransitioning = !activity.isDestroyed();
		} if ((!isTransitioning || activity.isFinishing() || activity.isChangingConfigurations())) {
			activity.runPendingCallbacks();
		}
	}
}
