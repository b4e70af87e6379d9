/*
 * Shows the held screen's statusMessage as a short toast, using the static LatestQuizNews.instance
 * as context.
 */
package app.callbacks;

import android.widget.Toast;

import com.gallenex.malayalamquiz.LatestQuizNews;

public final class LatestNewsToastRunnable implements Runnable {
    public final LatestQuizNews news;

    public LatestNewsToastRunnable(LatestQuizNews news) {
        this.news = news;
    }

    @Override
    public final void run() {
        Toast.makeText(LatestQuizNews.instance, news.statusMessage, Toast.LENGTH_SHORT).show();
    }
}
