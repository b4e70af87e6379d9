/*
 * Reads the admin message version through FetchNewsVersionTask.readVersionCode, which reports its
 * status through AdminMessage.showMessage. It stores the result in the static
 * AdminMessage.lastMessageId, then has the held screen cancel its notification on the UI thread.
 */
package app.callbacks;

import android.app.Activity;

import com.gallenex.malayalamquiz.AdminMessage;

/**
 * Blocking network fetch that must run off the UI thread. Failures post a status message instead
 * of propagating.
 */
public final class FetchAdminMessageVersionTask implements Runnable {
    public final AdminMessage adminMessage;

    public FetchAdminMessageVersionTask(AdminMessage adminMessage) {
        this.adminMessage = adminMessage;
    }

    @Override
    public final void run() {
        try {
            final Long messageId = FetchNewsVersionTask.readVersionCode("https://www.quizapp.example/apps/malayalam_quiz/admin_message/version_code.txt", new FetchNewsVersionTask.StatusSink() {
                @Override
                public final void post(String message) {
                    AdminMessage.showMessage(adminMessage, message);
                }
            });
            // A null id leaves both lastMessageId and the notification untouched.
            if (messageId == null) {
                return;
            }

            // The id is set even if no activity instance exists.
            AdminMessage.lastMessageId = messageId;

            // cancelNotification is posted to the UI thread only when AdminMessage.instance is
            // non-null.
            final Activity activity = AdminMessage.instance;
            if (activity != null) {
                // The instance is used only to reach the UI thread; cancelNotification is called
                // on the captured adminMessage.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        adminMessage.cancelNotification();
                    }
                });
            }
        } catch (Exception e) {
            // Anything else thrown, including from the status sink, ends in this one generic
            // message.
            e.printStackTrace();
            AdminMessage.showMessage(adminMessage, "Error occurred..! Unknown #235");
        }
    }
}
