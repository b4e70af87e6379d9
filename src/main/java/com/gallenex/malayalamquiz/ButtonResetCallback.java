/*
 * Readies the quiz for the next question after a delay. When a running instance exists, it posts
 * work to the UI thread that sets all four option buttons back to the blue selector and clears
 * their locked flags. That work then shows and enables the options, slides the view in and resets
 * the quiz state. UiLoadCallback schedules this callback after sliding the view out.
 */
package com.gallenex.malayalamquiz;

import android.app.Activity;

/**
 * Restores the option buttons on the UI thread and resets the quiz state.
 *
 */
public final class ButtonResetCallback
        implements DelayedRunner.RetryCallback {
    public final MainActivity activity;

    public ButtonResetCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void call() {
        // Only the static instance is checked for null; the UI work then uses the activity given
        // to the constructor.
        Activity ctx = MainActivity.instance;
        if (ctx == null) return;
        ctx.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                activity.optionA.setBackground(activity.getResources()
                        .getDrawable(R.drawable.selector_rounded_blue_button));
                activity.optionB.setBackground(activity.getResources()
                        .getDrawable(R.drawable.selector_rounded_blue_button));
                activity.optionC.setBackground(activity.getResources()
                        .getDrawable(R.drawable.selector_rounded_blue_button));
                activity.optionD.setBackground(activity.getResources()
                        .getDrawable(R.drawable.selector_rounded_blue_button));
                activity.optionALocked = false;
                activity.optionBLocked = false;
                activity.optionCLocked = false;
                activity.optionDLocked = false;
                activity.showOptions();
                MainActivity.enableOptions(activity);
                activity.animateSlideIn();
                activity.resetQuizState();
            }
        });
    }
}
