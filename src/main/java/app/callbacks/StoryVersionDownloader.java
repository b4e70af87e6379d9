/*
 * Reads the latest story version from the server, stores it in the static ids of AllQuizStories
 * and LatestQuizStory, then refreshes the story screen on the UI thread. Status messages from the
 * read are forwarded to LatestQuizStory.postStatus for this story. A null id ends the run with
 * nothing changed, and any exception prints its trace and posts a fixed error status instead of
 * being thrown.
 */
package app.callbacks;

import android.app.Activity;

import com.gallenex.malayalamquiz.AllQuizStories;
import com.gallenex.malayalamquiz.LatestQuizStory;

/**
 * Blocking network fetch that must run off the UI thread. Failures post a status message instead
 * of propagating.
 */
public final class StoryVersionDownloader implements Runnable {
    public final LatestQuizStory story;

    public StoryVersionDownloader(LatestQuizStory story) {
        this.story = story;
    }

    @Override
    public final void run() {
        try {
            // readVersionCode reports its progress and failures through the sink, and each message
            // is handed on to postStatus together with this story.
            final Long storyId = FetchNewsVersionTask.readVersionCode("http://www.quizapp.example/apps/malayalam_quiz/quiz_story/version_code.txt", new FetchNewsVersionTask.StatusSink() {
                @Override
                public final void post(String message) {
                    LatestQuizStory.postStatus(story, message);
                }
            });
            // A null result leaves both static ids and the screen unchanged.
            if (storyId == null) {
                return;
            }

            // Both static ids get the same value, and they are set even if no activity instance
            // exists.
            AllQuizStories.lastStoryId = storyId;
            LatestQuizStory.latestStoryId = storyId;

            // updateStoryState is posted to the UI thread only when LatestQuizStory.instance is
            // non-null.
            final Activity activity = LatestQuizStory.instance;
            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        story.updateStoryState();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            LatestQuizStory.postStatus(story, "Error occurred..! Unknown #235");
        }
    }
}
