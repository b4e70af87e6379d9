/*
 * When adsAllowed passes, replaces MainActivity's nativeAds and finishedCallbacks with empty lists
 * and starts a native ad load. Each loaded ad is added to that list by MainNativeAdLoadedListener.
 * The task then queues prepareInterstitial on the UI thread.
 */
package app.callbacks;

import com.gallenex.malayalamquiz.GoogleWalletMain;
import com.gallenex.malayalamquiz.MainActivity;
import com.google.android.gms.ads.AdLoader;

import java.util.ArrayList;

/**
 * Requests the native ads for the game-over and exit dialogs, then the first interstitial, when
 * ads are allowed.
 */
public final class MainActivityAdLoadTask implements Runnable {
    public final MainActivity activity;

    public MainActivityAdLoadTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (!GoogleWalletMain.adsAllowed(activity)) return;
        // Replaced before loadAd, since the listener appends to nativeAds as each ad arrives.
        activity.nativeAds = new ArrayList();
        activity.finishedCallbacks = new ArrayList();
        new AdLoader.Builder(activity, "ca-app-pub-0000000000000000/0000000000")
                .forNativeAd(new MainNativeAdLoadedListener(activity))
                .withAdListener(new NativeAdLogListener())
                .build()
                .loadAd(new q1.f_2(new q1.f_2.a_2()));
        activity.runOnUiThread(activity::prepareInterstitial);
    }
}
