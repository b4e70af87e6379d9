package app.callbacks;

import com.gallenex.malayalamquiz.MainActivity;

/**
 * Saves the scores off the UI thread when the game is sent to the background.
 */
public final class MainActivityBackgroundTask implements Runnable {
    public final MainActivity activity;

    public MainActivityBackgroundTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MainActivity.saveScores(activity);
    }
}
