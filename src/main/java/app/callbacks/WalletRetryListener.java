/*
 * A DelayedRunner retry callback whose call() invokes initBillingClient on the stored
 * WalletConnectionCallback's main field each time.
 */
package app.callbacks;

import com.gallenex.malayalamquiz.DelayedRunner;
import com.gallenex.malayalamquiz.WalletConnectionCallback;

public final class WalletRetryListener implements DelayedRunner.RetryCallback {
    public final WalletConnectionCallback listener;

    public WalletRetryListener(WalletConnectionCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void call() {
        listener.main.initBillingClient();
    }
}
