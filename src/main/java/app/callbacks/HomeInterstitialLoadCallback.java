/*
 * Load callback bound to one HomeActivity. A failed load logs the error's b field, and a
 * successful one logs "onAdLoaded", both under that activity's logTag.
 */
package app.callbacks;

import android.util.Log;

import com.gallenex.malayalamquiz.HomeActivity;

/**
 * Both overrides only write to the log under the home activity's tag. They change no state.
 */
public final class HomeInterstitialLoadCallback extends y1.b_2 {

    private final HomeActivity activity;

    public HomeInterstitialLoadCallback(HomeActivity activity) { this.activity = activity; }

    @Override
    public final void a(q1.j_2 loadAdError) {
        Log.i(activity.logTag, loadAdError.b);
        final HomeActivity act = HomeActivity.instance;
    }

    @Override
    public final void b(final Object item) {
        // The item is cast to y1.a_2, so any other type throws ClassCastException before anything
        // is logged.
        y1.a_2 item1 = (y1.a_2) item;
        final HomeActivity act = HomeActivity.instance;
        Log.i(activity.logTag, "onAdLoaded");
    }
}
