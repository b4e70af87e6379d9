package app.callbacks;

import android.content.SharedPreferences;

import com.gallenex.malayalamquiz.QuizNewsHome;

/**
 * Stores the static preferenceValue under this home's preferenceKey. commit() writes
 * synchronously, so the thread running this blocks until the write ends.
 */
public final class PreferenceSaveTask implements Runnable {
    public final QuizNewsHome home;

    @Override
    public final void run() {
        SharedPreferences.Editor e = home.preferences.edit();
        e.putInt(home.preferenceKey, QuizNewsHome.preferenceValue);
        e.commit();
    }

    public PreferenceSaveTask(QuizNewsHome home) {
        this.home = home;
    }
}
