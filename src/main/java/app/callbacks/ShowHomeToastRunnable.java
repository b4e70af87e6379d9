/*
 * Shows the activity's loadingMessage as a short toast. The message is read when run() executes,
 * not when the runnable is created.
 */
package app.callbacks;

import android.widget.Toast;

import com.gallenex.malayalamquiz.HomeActivity;

public final class ShowHomeToastRunnable implements Runnable {
    public final HomeActivity activity;

    public ShowHomeToastRunnable(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Toast.makeText(activity, activity.loadingMessage, Toast.LENGTH_SHORT).show();
    }
}
