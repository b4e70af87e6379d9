/*
 * Shows news.statusMessage as a short toast with the static AllQuizNews.instance as its context,
 * so that instance must be set.
 */
package app.callbacks;

import android.widget.Toast;

import com.gallenex.malayalamquiz.AllQuizNews;

public final class NewsToastRunnable implements Runnable {
    public final AllQuizNews news;

    public NewsToastRunnable(AllQuizNews news) {
        this.news = news;
    }

    @Override
    public final void run() {
        Toast.makeText(AllQuizNews.instance, news.statusMessage, Toast.LENGTH_SHORT).show();
    }
}
