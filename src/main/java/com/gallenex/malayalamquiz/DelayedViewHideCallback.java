package com.gallenex.malayalamquiz;

import android.widget.TextView;

public final class DelayedViewHideCallback implements DelayedRunner.RetryCallback {
    public final MainActivity activity;
    public final TextView view;

    public DelayedViewHideCallback(MainActivity mainActivity, TextView view) {
        this.activity = mainActivity;
        this.view = view;
    }

    @Override
    public final void call() {
        // Each retry posts a fresh ViewHideRunnable through callFromUiThread instead of flipping
        // the card on the caller's thread.
        MainActivity.callFromUiThread(this.activity, new ViewHideRunnable(this));
    }
}
