/*
 * Enables the wallet screen's purchase button; as a Runnable it can be posted to the UI thread
 * from other threads.
 */
package app.callbacks;

import com.gallenex.malayalamquiz.GoogleWalletMain;
import com.gallenex.malayalamquiz.R;

public final class WalletButtonEnabler implements Runnable {
    public final GoogleWalletMain main;

    public WalletButtonEnabler(GoogleWalletMain main) {
        this.main = main;
    }

    @Override
    public final void run() {
        main.findViewById(R.id.wallet_main_bt_purchase).setEnabled(true);
    }
}
