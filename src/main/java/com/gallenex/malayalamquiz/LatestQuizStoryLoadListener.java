/*
 * A DelayedRunner.RetryCallback that posts to the LatestQuizStory UI thread. There it hides
 * ll_latest_quiz_story when webView is null or reports progress 100. Any lower progress makes the
 * run return without touching the layout.
 */
package com.gallenex.malayalamquiz;

import android.view.View;

public final class LatestQuizStoryLoadListener implements DelayedRunner.RetryCallback {
    public final LatestQuizStory latestQuizStory;

    public LatestQuizStoryLoadListener(LatestQuizStory latestQuizStory) {
        this.latestQuizStory = latestQuizStory;
    }

    @Override
    public final void call() {
        latestQuizStory.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                if(latestQuizStory.webView != null && latestQuizStory.webView.getProgress() != 100) {
                    return;
                }
                View progressLayout = latestQuizStory.findViewById(R.id.ll_latest_quiz_story);
                if(progressLayout != null) {
                    progressLayout.setVisibility(View.GONE);
                }
            }
        });
    }
}
