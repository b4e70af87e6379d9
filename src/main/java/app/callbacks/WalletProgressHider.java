/*
 * Swaps the wallet screen's progress bar for the purchase button: the bar becomes GONE, so it also
 * gives up its layout space, and the button becomes VISIBLE. It changes views, so it must run on
 * the UI thread.
 */
package app.callbacks;

import android.view.View;

import com.gallenex.malayalamquiz.GoogleWalletMain;
import com.gallenex.malayalamquiz.R;

/**
 * Stops the wait and offers the purchase button.
 */
public final class WalletProgressHider implements Runnable {
    public final GoogleWalletMain main;

    public WalletProgressHider(GoogleWalletMain main) {
        this.main = main;
    }

    @Override
    public final void run() {
        main.findViewById(R.id.wallet_main_pb_wait).setVisibility(View.GONE);
        main.findViewById(R.id.wallet_main_bt_purchase).setVisibility(View.VISIBLE);
    }
}
