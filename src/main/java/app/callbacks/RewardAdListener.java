/*
 * Logs each ad callback under the activity's adLogTag. In h(), which logs the dismissal, it also
 * updates MainActivity after a rewarded video: it may resume music, shows a message chosen from
 * livesLost and rewardsUsed, reloads the ad except when livesLost is 0 and rewardsUsed is 3, and
 * clears rewardedVideoStarted.
 */
package app.callbacks;

import android.util.Log;

import androidx.fragment.app.k_2;

import com.gallenex.malayalamquiz.MainActivity;

public final class RewardAdListener extends k_2 {
    public final MainActivity activity;

    public RewardAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void g() {
        Log.d(activity.adLogTag, "onAdClicked()");
    }

    @Override
    public final void h() {
        Log.d(activity.adLogTag, "onAdDismissedFullScreenContent()");
        Log.e("MainActivity: ", "onRewardedVideoAdClosed()");
        // Music resumes only when no doc dialog is showing. A non-zero livesLost means no life was
        // restored, so dialogDisplayed is left as it was.
        if (!activity.docDialogShowing) activity.resumeMusic();
        if (activity.livesLost != 0) {
            activity.showMessage("Beware! Life not restored!");
            activity.loadRewardedVideoAd();
        } else if (activity.rewardsUsed != 3) {
            activity.loadRewardedVideoAd();
            // For example, rewardsUsed 1 shows "2 more rewards left." and rewardsUsed 2 shows "1
            // more reward left."
            activity.showMessage("Life restored!\n" + (3 - activity.rewardsUsed) + " more reward"
                + (activity.rewardsUsed == 1 ? "s" : "") + " left.");
            activity.dialogDisplayed = false;
        } else {
            activity.showMessage("Life restored!\nBeware..! No more rewards left!");
            activity.setRvLabel("Empty.");
            activity.showRewardVideoLabel();
            activity.dialogDisplayed = false;
        }
        // Cleared on each of the three paths, after the message and any reload.
        activity.rewardedVideoStarted = false;
    }

    @Override
    public final void i() {
        Log.d(activity.adLogTag, "onAdFailedToShowFullScreenContent()");
    }

    @Override
    public final void j() {
        Log.d(activity.adLogTag, "onAdImpression()");
    }

    @Override
    public final void k() {
        Log.d(activity.adLogTag, "onAdShowedFullScreenContent()");
    }
}
