/*
 * Applies a colour and a message, both captured at construction, to the wallet status TextView
 * when run, so a worker thread can build the update and post it.
 */
package app.callbacks;

import android.widget.TextView;

import com.gallenex.malayalamquiz.GoogleWalletMain;
import com.gallenex.malayalamquiz.R;

/**
 * Shows a message on the wallet screen in the given text colour.
 */
public final class WalletProgressTextSetter implements Runnable {
    public final GoogleWalletMain main;
    /**
     * A colour value as TextView.setTextColor(int) takes it, not a resource id.
     */
    public final int color;
    public final String message;

    public WalletProgressTextSetter(GoogleWalletMain main, int color, String message) {
        this.main = main;
        this.color = color;
        this.message = message;
    }

    @Override
    public final void run() {
        TextView status = main.findViewById(R.id.wallet_main_tv_status);
        status.setTextColor(color);
        status.setText(message);
    }
}
