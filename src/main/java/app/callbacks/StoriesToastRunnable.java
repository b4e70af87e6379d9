/*
 * Shows stories.statusMessage as a short toast. It uses the static AllQuizStories.instance as
 * context, which must be non-null when this runs.
 */
package app.callbacks;

import android.widget.Toast;

import com.gallenex.malayalamquiz.AllQuizStories;

public final class StoriesToastRunnable implements Runnable {
    public final AllQuizStories stories;

    public StoriesToastRunnable(AllQuizStories stories) {
        this.stories = stories;
    }

    @Override
    public final void run() {
        Toast.makeText(AllQuizStories.instance, stories.statusMessage, Toast.LENGTH_SHORT).show();
    }
}
