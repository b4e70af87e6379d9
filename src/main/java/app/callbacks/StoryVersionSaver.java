/*
 * Saves the static LatestQuizStory.rotationIndex into the story's prefs under its prefKey;
 * commit() writes synchronously, so the calling thread waits until the write is done.
 */
package app.callbacks;

import android.content.SharedPreferences;

import com.gallenex.malayalamquiz.LatestQuizStory;

public final class StoryVersionSaver implements Runnable {
    public final LatestQuizStory story;

    public StoryVersionSaver(LatestQuizStory story) {
        this.story = story;
    }

    @Override
    public final void run() {
        final SharedPreferences.Editor editor = story.prefs.edit();
        editor.putInt(story.prefKey, LatestQuizStory.rotationIndex);
        editor.commit();
    }
}
