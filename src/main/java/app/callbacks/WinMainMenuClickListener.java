/*
 * Click handler for the dialog's main-menu choice: it saves the scores, finishes the game
 * activity, dismisses the dialog and then asks the activity to show an interstitial.
 */
package app.callbacks;

import android.app.Dialog;
import android.view.View;

import com.gallenex.malayalamquiz.MainActivity;

/**
 * Same exit sequence as WinPlayAgainClickListener, but HomeActivity.awaitingReturn is left
 * untouched.
 */
public final class WinMainMenuClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final Dialog dialog;

    public WinMainMenuClickListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Scores are saved before finish(), while the activity and its fields are still intact.
        MainActivity.saveScores(activity);
        activity.finish();
        dialog.dismiss();
        activity.showInterstitial();
    }
}
