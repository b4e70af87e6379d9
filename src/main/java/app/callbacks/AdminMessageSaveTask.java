/*
 * Persists the shared static AdminMessage.rotationIndex under the preference key of the given
 * message screen.
 */
package app.callbacks;

import android.content.SharedPreferences;

import com.gallenex.malayalamquiz.AdminMessage;

public final class AdminMessageSaveTask implements Runnable {
    public final AdminMessage adminMessage;

    public AdminMessageSaveTask(AdminMessage adminMessage) {
        this.adminMessage = adminMessage;
    }

    @Override
    public final void run() {
        final SharedPreferences.Editor editor = adminMessage.prefs.edit();
        editor.putInt(adminMessage.prefsKey, AdminMessage.rotationIndex);
        // commit writes to storage before returning, unlike apply, so run blocks until the value
        // is stored.
        editor.commit();
    }
}
