/*
 * Hides both the wallet screen's progress bar and its purchase button as GONE, so neither takes
 * layout space; unlike WalletProgressHider it offers no purchase, and the status text is left as
 * it was.
 */
package app.callbacks;

import android.view.View;

import com.gallenex.malayalamquiz.GoogleWalletMain;
import com.gallenex.malayalamquiz.R;

/**
 * Leaves only the message on the wallet screen: no wait, no purchase button.
 */
public final class WalletScreenResetter implements Runnable {
    public final GoogleWalletMain main;

    public WalletScreenResetter(GoogleWalletMain main) {
        this.main = main;
    }

    @Override
    public final void run() {
        main.findViewById(R.id.wallet_main_pb_wait).setVisibility(View.GONE);
        main.findViewById(R.id.wallet_main_bt_purchase).setVisibility(View.GONE);
    }
}
