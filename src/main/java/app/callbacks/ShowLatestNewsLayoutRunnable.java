/*
 * Makes the ll_latest_quiz_news container in the given LatestQuizNews visible. It must run after a
 * layout containing that id has been set, or findViewById returns null.
 */
package app.callbacks;

import android.view.View;

import com.gallenex.malayalamquiz.LatestQuizNews;
import com.gallenex.malayalamquiz.R;

public final class ShowLatestNewsLayoutRunnable implements Runnable {
    public final LatestQuizNews news;

    public ShowLatestNewsLayoutRunnable(LatestQuizNews news) {
        this.news = news;
    }

    @Override
    public final void run() {
        news.findViewById(R.id.ll_latest_quiz_news).setVisibility(View.VISIBLE);
    }
}
