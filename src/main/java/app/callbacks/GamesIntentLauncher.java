/*
 * Callback that receives an Intent through e and starts it from the held SocialActivity, so the
 * result is delivered back to that activity under request code 9003.
 */
package app.callbacks;

import android.content.Intent;

import com.gallenex.malayalamquiz.SocialActivity;

import t3.e_2;

public final class GamesIntentLauncher implements e_2 {
    public final SocialActivity activity;

    public GamesIntentLauncher(SocialActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void e(Object o) {
        final Intent intent = (Intent) o;
        // The argument is cast to Intent, so any other type throws ClassCastException. 9003 is the
        // request code.
        activity.startActivityForResult(intent, 9003);
    }
}
