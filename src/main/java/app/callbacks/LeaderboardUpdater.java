/*
 * Handles a sign-in task result for MainActivity, reading the pending score, cups and grade kept
 * statically in SocialActivity and clearing them once they are handed on.
 */
package app.callbacks;

import android.util.Log;

import com.gallenex.malayalamquiz.MainActivity;
import com.gallenex.malayalamquiz.R;
import com.gallenex.malayalamquiz.SocialActivity;

import app.text.qn0;

import t3.c_2;
import t3.g_2;

/**
 * Result of the sign-in at the end of a game: signed in, the pending score, cups and grade go to
 * the leaderboards as SocialActivity.submitScoresAndGrades sends them. Otherwise the score stays
 * pending for the Social Scores screen.
 */
public final class LeaderboardUpdater implements c_2 {
    public final MainActivity activity;

    public LeaderboardUpdater(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(g_2 task) {
        try {
            // If task.k throws m2.b_2, the failure is logged and every pending value stays set for
            // a later attempt.
            task.k(m2.b_2.class);
        } catch (m2.b_2 e) {
            Log.e("MA", "signInSilently() failed: " + e.getLocalizedMessage());
            return;
        }
        if (SocialActivity.scorePending) {
            int score = SocialActivity.score;
            z2.d_2.b(activity, qn0.b(activity)).e(activity.getString(R.string.leaderboard_scores), score);
            // Cups and grade are acted on only together with a pending score. Set alone, they wait
            // until a score is also pending.
            if (SocialActivity.cupsPending) {
                z2.d_2.b(activity, qn0.b(activity)).e(activity.getString(R.string.leaderboard_cups), SocialActivity.cups);
            }
            if (SocialActivity.gradePending) {
                int stringId = SocialActivity.gradeStringId(score);
                // A stringId of 0 is never a valid Android resource id, so a score with no grade
                // unlocks nothing.
                if (stringId != 0) SocialActivity.unlockAchievementFor(activity.getString(stringId), activity);
            }
            // Everything is cleared in one pass, so a later callback cannot send the same score
            // twice; score was already read above, before this reset.
            SocialActivity.scorePending = false;
            SocialActivity.scoresUpdated = true;
            SocialActivity.score = 0;
            SocialActivity.cupsPending = false;
            SocialActivity.cups = 0;
            SocialActivity.gradePending = false;
        }
    }
}
