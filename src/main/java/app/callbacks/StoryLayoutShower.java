/*
 * Runnable that makes the story layout of the given LatestQuizStory visible; it changes a view, so
 * it is meant to run on the UI thread.
 */
package app.callbacks;

import android.view.View;

import com.gallenex.malayalamquiz.LatestQuizStory;
import com.gallenex.malayalamquiz.R;

public final class StoryLayoutShower implements Runnable {
    public final LatestQuizStory story;

    public StoryLayoutShower(LatestQuizStory story) {
        this.story = story;
    }

    @Override
    public final void run() {
        story.findViewById(R.id.ll_latest_quiz_story).setVisibility(View.VISIBLE);
    }
}
