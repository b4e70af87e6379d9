/*
 * Acts only when an instance exists, no rewarded video has started and no cards are visible. It
 * then shows a playback failure message, resumes music, marks a dialog as displayed and loads the
 * rewarded video ad.
 */
package com.gallenex.malayalamquiz;

/**
 * Reports a failed playback and then loads the rewarded video ad.
 *
 */
public final class PlaybackFailureCallback implements DelayedRunner.RetryCallback {

    public final MainActivity activity;

    public PlaybackFailureCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void call() {
        if (MainActivity.instance == null) return;
        if (activity.rewardedVideoStarted) return;
        if (activity.cardsVisible) return;
        activity.showMessage("Sorry! Playback failed. ISP Error!");
        activity.resumeMusic();
        activity.dialogDisplayed = true;
        activity.loadRewardedVideoAd();
    }
}
