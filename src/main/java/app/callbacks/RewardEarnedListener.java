package app.callbacks;

import com.gallenex.malayalamquiz.MainActivity;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

/**
 * A watched reward video restores full life (score, the lives lost, goes back to 0) and uses up
 * one of the three rewards.
 */
public final class RewardEarnedListener implements OnUserEarnedRewardListener {
    public final MainActivity activity;

    public RewardEarnedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onUserEarnedReward() {
        activity.score = 0;
        activity.adMode++;
    }
}
