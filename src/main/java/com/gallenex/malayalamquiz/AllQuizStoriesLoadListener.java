/*
 * A DelayedRunner.RetryCallback whose call() posts work to the AllQuizStories UI thread. That work
 * writes an error-level log line on every run, then hides ll_all_quiz_stories only when webView is
 * null or reports progress 100. A lower progress makes it return after the log line, with the
 * layout still visible.
 */
package com.gallenex.malayalamquiz;

import android.util.Log;
import android.view.View;

public final class AllQuizStoriesLoadListener implements DelayedRunner.RetryCallback {
    public final AllQuizStories allQuizStories;

    public AllQuizStoriesLoadListener(AllQuizStories allQuizStories) {
        this.allQuizStories = allQuizStories;
    }

    @Override
    public final void call() {
        allQuizStories.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                Log.e("AllQuizStories: ", "hideProgressViews().Delayed()");
                if(allQuizStories.webView != null && allQuizStories.webView.getProgress() != 100) {
                    return;
                }
                View progressLayout = allQuizStories.findViewById(R.id.ll_all_quiz_stories);
                if(progressLayout != null) {
                    progressLayout.setVisibility(View.GONE);
                }
            }
        });
    }
}
