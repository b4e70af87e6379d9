/*
 * Handles SocialActivity's silent sign-in result. If task.k returns without throwing m2.b_2, the
 * signed-in UI is shown before scores are submitted. If it throws, the failure is logged under
 * "SA".
 */
package app.callbacks;

import android.util.Log;

import com.gallenex.malayalamquiz.SocialActivity;

import t3.c_2;
import t3.g_2;

/**
 * Result of the silent sign-in of SocialActivity: signed in, the scores go up; otherwise the
 * sign-in button is shown.
 */
public final class SignInCallback implements c_2 {
    public final SocialActivity activity;

    public SignInCallback(SocialActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(g_2 task) {
        try {
            task.k(m2.b_2.class);
            activity.showSignedInUi();
            activity.submitScoresAndGrades();
        } catch (m2.b_2 e) {
            Log.e("SA", "signInSilently() failed: " + e.getLocalizedMessage());
            activity.showSignInButton();
        }
    }
}
