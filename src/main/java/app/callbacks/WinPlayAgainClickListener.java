/*
 * Click handler for the dialog's play-again choice: it saves the scores, flags HomeActivity to
 * start a new game, finishes the game activity, dismisses the dialog and then asks for an
 * interstitial.
 */
package app.callbacks;

import android.app.Dialog;
import android.view.View;

import com.gallenex.malayalamquiz.HomeActivity;
import com.gallenex.malayalamquiz.MainActivity;

public final class WinPlayAgainClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final Dialog dialog;

    public WinPlayAgainClickListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Saves scores before finishing. Unlike WinMainMenuClickListener, this path also sets
        // HomeActivity.awaitingReturn to true.
        MainActivity.saveScores(activity);
        // HomeActivity.onResume reads this flag, clears it and schedules HomeMainLauncher after
        // 500 ms, which is how the new game begins once home is in front again.
        HomeActivity.awaitingReturn = true;
        activity.finish();
        dialog.dismiss();
        // The interstitial is requested after finish() and dismissal.
        activity.showInterstitial();
    }
}
