package com.gallenex.malayalamquiz;

/**
 * Shows the extra life dialog unless the activity is gone.
 *
 */
public final class ActivityTickCallback
        implements DelayedRunner.RetryCallback{

    public final MainActivity activity;

    public ActivityTickCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void call() {
        // Nothing is shown if this activity was destroyed or no activity is currently registered.
        if (activity.destroyed) return;
        if (MainActivity.instance == null) return;
        activity.showGetExtraLifeDialog();
    }
}
