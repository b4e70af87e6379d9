package com.gallenex.malayalamquiz;

/**
 * Loads the rewarded video ad on the running activity, if there is one.
 *
 */
public final class ShowCallback
        implements DelayedRunner.RetryCallback {

    @Override
    public final void call() {
        // The static is copied to a local so the null check and the call see the same value.
        MainActivity instance = MainActivity.instance;
        if (instance != null) {
            instance.loadRewardedVideoAd();
        }
    }
}
