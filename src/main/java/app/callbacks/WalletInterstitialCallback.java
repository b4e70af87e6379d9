/*
 * Interstitial callback of the wallet screen; after k() runs, code that reads
 * GoogleWalletMain.interstitialAd sees null until another ad is stored.
 */
package app.callbacks;

import com.gallenex.malayalamquiz.GoogleWalletMain;

/**
 * Only k() does work: it drops the static interstitialAd reference.
 */
public final class WalletInterstitialCallback extends androidx.fragment.app.k_2 {
    @Override
    public final void k() {
        GoogleWalletMain.interstitialAd = null;
    }
}
