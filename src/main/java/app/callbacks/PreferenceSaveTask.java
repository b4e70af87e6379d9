package app.callbacks;

import android.content.SharedPreferences;

import com.gallenex.malayalamquiz.QuizNewsHome;

/**
 * Stores the static currentPage under this home's prefKey. commit() writes
 * synchronously, so the thread running this blocks until the write ends.
 */
public final class PreferenceSaveTask implements Runnable {
    public final QuizNewsHome home;

    @Override
    public final void run() {
        SharedPreferences.Editor e = home.prefs.edit();
        e.putInt(home.prefKey, QuizNewsHome.currentPage);
        e.commit();
    }

    public PreferenceSaveTask(QuizNewsHome home) {
        this.home = home;
    }
}
