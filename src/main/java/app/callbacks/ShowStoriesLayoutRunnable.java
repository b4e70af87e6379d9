/*
 * Sets the ll_all_quiz_stories container of the given AllQuizStories to VISIBLE. It needs a layout
 * with that id to be set first, or findViewById returns null.
 */
package app.callbacks;

import android.view.View;

import com.gallenex.malayalamquiz.AllQuizStories;
import com.gallenex.malayalamquiz.R;

public final class ShowStoriesLayoutRunnable implements Runnable {
    public final AllQuizStories stories;

    public ShowStoriesLayoutRunnable(AllQuizStories stories) {
        this.stories = stories;
    }

    @Override
    public final void run() {
        stories.findViewById(R.id.ll_all_quiz_stories).setVisibility(View.VISIBLE);
    }
}
