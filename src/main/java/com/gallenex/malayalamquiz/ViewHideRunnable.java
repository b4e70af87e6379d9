/*
 * Runnable that calls flipCard on the wrapped callback's activity with its view;
 * DelayedViewHideCallback posts it through MainActivity.callFromUiThread.
 */
package com.gallenex.malayalamquiz;

public final class ViewHideRunnable implements Runnable {
    public final DelayedViewHideCallback callback;

    public ViewHideRunnable(DelayedViewHideCallback delayedViewHideCallback) {
        this.callback = delayedViewHideCallback;
    }

    @Override
    public final void run() {
        this.callback.activity.flipCard(this.callback.view);
    }
}
