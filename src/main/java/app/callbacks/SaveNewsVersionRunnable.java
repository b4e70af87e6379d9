/*
 * Writes the static LatestQuizNews.rotationIndex as an int under news.prefKey in news.prefs. It
 * uses commit(), so the write finishes synchronously on whatever thread runs this.
 */
package app.callbacks;

import android.content.SharedPreferences;

import com.gallenex.malayalamquiz.LatestQuizNews;

public final class SaveNewsVersionRunnable implements Runnable {
    public final LatestQuizNews news;

    public SaveNewsVersionRunnable(LatestQuizNews news) {
        this.news = news;
    }

    @Override
    public final void run() {
        final SharedPreferences.Editor editor = news.prefs.edit();
        editor.putInt(news.prefKey, LatestQuizNews.rotationIndex);
        editor.commit();
    }
}
