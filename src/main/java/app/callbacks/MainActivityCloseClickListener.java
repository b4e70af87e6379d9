/*
 * Exit handler for MainActivity. It sets the static adShowing flag, saves scores and finishes the
 * activity. It then dismisses and clears exitDialog, releases the alert, tick and effect players,
 * and finally calls showInterstitial. exitDialog must be non-null when the click arrives, because
 * it is dismissed before being nulled.
 */
package app.callbacks;

import android.view.View;

import com.gallenex.malayalamquiz.MainActivity;

public final class MainActivityCloseClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainActivityCloseClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        MainActivity.adShowing = true;
        MainActivity.saveScores(activity);
        activity.finish();
        activity.exitDialog.dismiss();
        activity.exitDialog = null;
        final MainActivityCloseClickListener instance = this;
        // Release all media players before leaving
        if (instance.activity.alertPlayer != null) {
            // Volume is zeroed before reset and release. Nulling the field afterwards makes the
            // null checks on this player skip it from then on.
            instance.activity.alertPlayer.setVolume(0.0f, 0.0f);
            instance.activity.alertPlayer.reset();
            instance.activity.alertPlayer.release();
            instance.activity.alertPlayer = null;
        }
        if (instance.activity.tickPlayer != null) {
            instance.activity.tickPlayer.setVolume(0.0f, 0.0f);
            instance.activity.tickPlayer.reset();
            instance.activity.tickPlayer.release();
            instance.activity.tickPlayer = null;
        }
        if (instance.activity.effectPlayer != null) {
            instance.activity.effectPlayer.setVolume(0.0f, 0.0f);
            instance.activity.effectPlayer.reset();
            instance.activity.effectPlayer.release();
            instance.activity.effectPlayer = null;
        }

        activity.showInterstitial();
    }
}
