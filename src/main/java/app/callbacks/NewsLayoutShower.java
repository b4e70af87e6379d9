/*
 * Runnable that makes the all-quiz-news layout of the given AllQuizNews visible; because it
 * touches a view, it belongs on the UI thread.
 */
package app.callbacks;

import android.view.View;

import com.gallenex.malayalamquiz.AllQuizNews;
import com.gallenex.malayalamquiz.R;

public final class NewsLayoutShower implements Runnable {

	private final AllQuizNews news;

	public NewsLayoutShower(AllQuizNews news) {
		this.news = news;
	}

	@Override
	public final void run() {
		news.findViewById(R.id.ll_all_quiz_news).setVisibility(View.VISIBLE);
	}
}
