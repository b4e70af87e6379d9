/*
 * Handles the dialog's social-scores button by saving the scores and opening the social screen
 * through MainActivity's static helpers, while the game activity stays open underneath.
 */
package app.callbacks;

import android.view.View;

import com.gallenex.malayalamquiz.MainActivity;

public final class WinSocialScoresClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public WinSocialScoresClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Saves scores first, then opens the social activity. This activity is not finished here.
        MainActivity.saveScores(activity);
        MainActivity.openSocialActivity(activity);
    }
}
