/*
 * Wraps the static MainActivity.saveScores in a Runnable bound to one activity, so it can be
 * handed to another thread.
 */
package app.callbacks;

import com.gallenex.malayalamquiz.MainActivity;

/**
 * Saves the scores off the UI thread when the game is sent to the background.
 */
public final class SaveScoresTask implements Runnable {
    public final MainActivity activity;

    public SaveScoresTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MainActivity.saveScores(activity);
    }
}
