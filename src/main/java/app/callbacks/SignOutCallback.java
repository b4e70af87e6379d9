/*
 * Logs under the "SA" tag whatever the outcome, without reading the task or touching the held
 * activity.
 */
package app.callbacks;

import android.util.Log;

import com.gallenex.malayalamquiz.SocialActivity;

import t3.c_2;
import t3.g_2;

/**
 * Only logs: SocialActivity switches to signed out without waiting for this.
 */
public final class SignOutCallback implements c_2 {
    public final SocialActivity activity;

    public SignOutCallback(SocialActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(g_2 task) {
        Log.e("SA", "signOut() complete");
    }
}
