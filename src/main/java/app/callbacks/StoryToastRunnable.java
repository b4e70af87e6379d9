/*
 * Shows the story's statusMessage as a short toast, using the static LatestQuizStory.instance as
 * the context rather than the held story.
 */
package app.callbacks;

import android.widget.Toast;

import com.gallenex.malayalamquiz.LatestQuizStory;

public final class StoryToastRunnable implements Runnable {
    public final LatestQuizStory story;

    public StoryToastRunnable(LatestQuizStory story) {
        this.story = story;
    }

    @Override
    public final void run() {
        Toast.makeText(LatestQuizStory.instance, story.statusMessage, Toast.LENGTH_SHORT).show();
    }
}
