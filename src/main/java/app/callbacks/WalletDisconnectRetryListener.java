/*
 * A DelayedRunner retry callback: each call() runs initBillingClient on the main field of the
 * WalletConnectionCallback it was built with.
 */
package app.callbacks;

import com.gallenex.malayalamquiz.DelayedRunner;
import com.gallenex.malayalamquiz.WalletConnectionCallback;

public final class WalletDisconnectRetryListener implements DelayedRunner.RetryCallback {
    public final WalletConnectionCallback listener;

    public WalletDisconnectRetryListener(WalletConnectionCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void call() {
        listener.main.initBillingClient();
    }
}
