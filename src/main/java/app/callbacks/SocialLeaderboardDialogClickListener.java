package app.callbacks;

import android.content.DialogInterface;

import com.gallenex.malayalamquiz.R;
import com.gallenex.malayalamquiz.SocialActivity;

import app.text.qn0;

public final class SocialLeaderboardDialogClickListener implements DialogInterface.OnClickListener {
    public final SocialActivity activity;

    public SocialLeaderboardDialogClickListener(SocialActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        // Item 0 opens the scores leaderboard and item 1 the cups leaderboard. Any other index
        // does nothing. Leaderboard ids come from string resources, and both results go to
        // GamesIntentLauncher.
        if (which == 0) {
            // Score leaderboard clicked.
            ((l3.d_2) z2.d_2.b(activity, qn0.b(activity))).d(activity.getResources().getString(R.string.leaderboard_scores)).f(new GamesIntentLauncher(activity));
        } else if (which == 1) {
            // Cups leaderboard clicked.
            ((l3.d_2) z2.d_2.b(activity, qn0.b(activity))).d(activity.getResources().getString(R.string.leaderboard_cups)).f(new GamesIntentLauncher(activity));
        }
    }
}
