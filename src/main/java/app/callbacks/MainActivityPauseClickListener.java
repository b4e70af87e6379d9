/*
 * Minimize handler. It saves scores on a new thread, marks the activity destroyed, pauses the
 * alertPlayer if it is playing, sends the task to the back, and then dismisses and clears
 * exitDialog.
 */
package app.callbacks;

import android.media.MediaPlayer;
import android.view.View;

import com.gallenex.malayalamquiz.MainActivity;

public final class MainActivityPauseClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainActivityPauseClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        new Thread(new SaveScoresTask(activity)).start();
        activity.destroyed = true;
        final MediaPlayer player = activity.alertPlayer;
        if (player != null) {
            try {
                // isPlaying() can throw IllegalStateException; that is swallowed so the rest of
                // the steps still run.
                if (player.isPlaying()) {
                    activity.isLoading2 = true;
                    activity.alertPlayer.pause();
                }
            } catch (IllegalStateException ignored) {}
        }
        activity.moveTaskToBack(true);
        activity.exitDialog.dismiss();
        activity.exitDialog = null;
    }
}
