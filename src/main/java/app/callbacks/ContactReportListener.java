/*
 * Handles the two items of a contact dialog: item 0 composes a report about the current question,
 * and item 1 a general message to the developer. Both paths call checkAppVersion() on the
 * activity, build a plain-text ACTION_SEND intent with a fixed recipient, subject and a body that
 * ends in the same device details, and launch it through a chooser.
 */
package app.callbacks;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;

import com.gallenex.malayalamquiz.DelayedRunner;
import com.gallenex.malayalamquiz.HomeActivity;
import com.gallenex.malayalamquiz.MainActivity;
import com.gallenex.malayalamquiz.R;

/**
 * Holds the MainActivity whose resources and startActivity() both messages use.
 */
public final class ContactReportListener implements DialogInterface.OnClickListener {

    private final MainActivity activity;

    public ContactReportListener(MainActivity activity) { this.activity = activity; }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intent sendEmail;
        // Only which values 0 and 1 act; any other index matches no case and nothing is sent.
        switch(which) {
            case 0: //Report wrong answer
                MainActivity instance = MainActivity.instance;
                activity.checkAppVersion();
                sendEmail = new Intent(Intent.ACTION_SEND);
                // The text/plain type lets any app that accepts shared text, mail or otherwise,
                // appear in the chooser.
                sendEmail.setType("text/plain");
                sendEmail.putExtra(Intent.EXTRA_EMAIL, new String[] { "contact@quizapp.example" });
                sendEmail.putExtra(Intent.EXTRA_SUBJECT, "Found Wrong Answer in Malayalam Quiz");
                // The body quotes DelayedRunner.questionAndAnswer as the suspect item and leaves
                // Name and Mob blank for the user. It then lists the app version, Android release,
                // SDK level, density factor, DPI, screen width and height in pixels, and the build
                // brand, ABI, device, manufacturer and model.
                sendEmail.putExtra(Intent.EXTRA_TEXT, "Hi"+ ", \nThe Question/Answer:\n"+ DelayedRunner.questionAndAnswer +"\nseems to be wrong.\n\nPlease correct it as soon as possible.\nThank you.\nName: \nMob: \n\n\nMy device has the following configuration.\n\nApp Version: "+ HomeActivity.appVersionCode +
                        "\nAndroid Version: "+ Build.VERSION.RELEASE +
                        "\nSDK Version: "+ Build.VERSION.SDK_INT +
                        "\nScreen Density factor: "+ DelayedRunner.densityFactor +
                        "\nScreen DPI: "+ activity.getResources().getDisplayMetrics().densityDpi +
                        "\nScreen Width: "+ activity.getResources().getDisplayMetrics().widthPixels +
                        "\nScreen Height: "+ activity.getResources().getDisplayMetrics().heightPixels +
                        "\nBRAND: "+ Build.BRAND + "\nCPU_ABI: "+ Build.CPU_ABI + "\nDEVICE: "+ Build.DEVICE + 
                        "\nMANUFACTURER: "+ Build.MANUFACTURER + "\nMODEL: "+ Build.MODEL + "\n");
                // createChooser shows the app picker every time, titled for this action, rather
                // than going straight to a default app.
                activity.startActivity(Intent.createChooser(sendEmail, "Report Wrong Answer"));
                break;
            case 1: //Contact Developer
                instance = MainActivity.instance;
                activity.checkAppVersion();
                sendEmail = new Intent(Intent.ACTION_SEND);
                sendEmail.setType("text/plain");
                sendEmail.putExtra(Intent.EXTRA_EMAIL, new String[] { "contact@quizapp.example" });
                sendEmail.putExtra(Intent.EXTRA_SUBJECT, "Contact Malayalam Quiz Developer");
                // Here the body greets with the app_name string and has a placeholder line in
                // English and Malayalam where the user types the message; the device details after
                // it match the report branch.
                sendEmail.putExtra(Intent.EXTRA_TEXT, "Hi"+ " " + activity.getString(R.string.app_name) +
                        "\n\n...Please type your message here...\n..ദയവ് ചൈത് നിങ്ങളുടെ സന്ദേശമെന്താണെന്ന് ഇവിടെ ടൈപ്പ് ചൈയ്യൂ..\nThank you.\nName: \nMob: \n\n\nMy device has the following configuration.\n\nApp Version: "+ HomeActivity.appVersionCode +
                        "\nAndroid Version: "+ Build.VERSION.RELEASE +
                        "\nSDK Version: "+ Build.VERSION.SDK_INT +
                        "\nScreen Density factor: "+ DelayedRunner.densityFactor +
                        "\nScreen DPI: "+ activity.getResources().getDisplayMetrics().densityDpi +
                        "\nScreen Width: "+ activity.getResources().getDisplayMetrics().widthPixels +
                        "\nScreen Height: "+ activity.getResources().getDisplayMetrics().heightPixels +
                        "\nBRAND: "+ Build.BRAND + "\nCPU_ABI: "+ Build.CPU_ABI + "\nDEVICE: "+ Build.DEVICE +
                        "\nMANUFACTURER: "+ Build.MANUFACTURER + "\nMODEL: "+ Build.MODEL + "\n");
                activity.startActivity(Intent.createChooser(sendEmail, "Contact Developer"));
                break;
        }
    }
}
