/*
 * Touches only two fields of the held MainActivity. For example, two earned rewards leave
 * livesLost at 0 and rewardsUsed two higher; no cap on rewardsUsed is checked here.
 */
package app.callbacks;

import com.gallenex.malayalamquiz.MainActivity;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

/**
 * A watched reward video restores full life (livesLost goes back to 0) and uses up
 * one of the three rewards.
 */
public final class RewardEarnedListener implements OnUserEarnedRewardListener {
    public final MainActivity activity;

    public RewardEarnedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onUserEarnedReward() {
        activity.livesLost = 0;
        activity.rewardsUsed++;
    }
}
