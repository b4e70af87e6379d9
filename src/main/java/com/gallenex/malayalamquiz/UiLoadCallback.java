/*
 * Starts the swap between questions. On the UI thread it slides the view out and schedules
 * ButtonResetCallback after tickMillis, which resets the buttons and slides the view back in.
 */
package com.gallenex.malayalamquiz;

import android.app.Activity;

/**
 * Slides the current view out on the UI thread, then schedules the button reset.
 *
 */
public final class UiLoadCallback
        implements DelayedRunner.RetryCallback {
    public final MainActivity activity;

    public UiLoadCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void call() {
        Activity ctx = MainActivity.instance;
        if (ctx == null) return;
        ctx.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                activity.animateSlideOut();
                // The delay is scheduled inside the UI runnable, so it starts only after
                // animateSlideOut has been called.
                DelayedRunner.schedule(activity.tickMillis,
                        new ButtonResetCallback(activity));
            }
        });
    }
}
