/*
 * A DelayedRunner.RetryCallback that posts to the LatestQuizNews UI thread. There it sets
 * ll_latest_quiz_news to GONE when webView is null or its progress equals 100. While loading is
 * below 100 the run returns early and the layout keeps its visibility.
 */
package com.gallenex.malayalamquiz;

import android.view.View;

public final class LatestQuizNewsLoadListener implements DelayedRunner.RetryCallback {
    public final LatestQuizNews latestQuizNews;

    public LatestQuizNewsLoadListener(LatestQuizNews latestQuizNews) {
        this.latestQuizNews = latestQuizNews;
    }

    @Override
    public final void call() {
        latestQuizNews.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                if(latestQuizNews.webView != null && latestQuizNews.webView.getProgress() != 100) {
                    return;
                }
                View progressLayout = latestQuizNews.findViewById(R.id.ll_latest_quiz_news);
                if(progressLayout != null) {
                    progressLayout.setVisibility(View.GONE);
                }
            }
        });
    }
}
