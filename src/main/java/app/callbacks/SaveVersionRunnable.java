/*
 * Stores the shared AllQuizNews.prefState under the instance's prefKey; commit() writes
 * synchronously, so the calling thread blocks until the write finishes.
 */
package app.callbacks;

import android.content.SharedPreferences;

import com.gallenex.malayalamquiz.AllQuizNews;

public final class SaveVersionRunnable implements Runnable {

	private final AllQuizNews news;

	public SaveVersionRunnable(AllQuizNews news) {
		this.news = news;
	}

	@Override
	public final void run() {
		SharedPreferences.Editor editor = news.prefs.edit();
		editor.putInt(news.prefKey, AllQuizNews.prefState);
		editor.commit();
	}
}
