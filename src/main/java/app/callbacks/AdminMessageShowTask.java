/*
 * Makes the ll_admin_message panel of the given AdminMessage screen visible. It touches a view, so
 * it must run on the UI thread.
 */
package app.callbacks;

import android.view.View;

import com.gallenex.malayalamquiz.AdminMessage;
import com.gallenex.malayalamquiz.R;

public final class AdminMessageShowTask implements Runnable {
    public final AdminMessage adminMessage;

    public AdminMessageShowTask(AdminMessage adminMessage) {
        this.adminMessage = adminMessage;
    }

    @Override
    public final void run() {
        adminMessage.findViewById(R.id.ll_admin_message).setVisibility(View.VISIBLE);
    }
}
