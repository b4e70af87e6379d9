/*
 * Persists the static AllQuizStories.prefState as an int under stories.prefKey. commit() blocks
 * the calling thread until the value is written, and its boolean result is not checked.
 */
package app.callbacks;

import android.content.SharedPreferences;

import com.gallenex.malayalamquiz.AllQuizStories;

public final class SaveStoriesVersionRunnable implements Runnable {
    public final AllQuizStories stories;

    public SaveStoriesVersionRunnable(AllQuizStories stories) {
        this.stories = stories;
    }

    @Override
    public final void run() {
        final SharedPreferences.Editor editor = stories.prefs.edit();
        editor.putInt(stories.prefKey, AllQuizStories.prefState);
        editor.commit();
    }
}
