/*
 * A stateless shared Runnable that calls recreate on the current static HomeActivity instance and
 * does nothing when none is set.
 */
package app.callbacks;

import com.gallenex.malayalamquiz.HomeActivity;

/**
 * Recreates the home screen, so it starts again without ads.
 */
public final class ActivityRecreator implements Runnable {
    public static final ActivityRecreator INSTANCE = new ActivityRecreator();

    @Override
    public final void run() {
        if (HomeActivity.instance != null) HomeActivity.instance.recreate();
    }
}
