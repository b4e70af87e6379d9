package com.gallenex.malayalamquiz;

/**
 * Loads the rewarded video ad on the running activity, if there is one.
 *
 */
public final class ShowCallback
        implements DelayedTaskRunner.Callback {

    @Override
    public final void run() {
        // The static is copied to a local so the null check and the call see the same value.
        MainActivity instance = MainActivity.instance;
        if (instance != null) {
            instance.loadRewardedVideoAd2();
        }
    }
}
