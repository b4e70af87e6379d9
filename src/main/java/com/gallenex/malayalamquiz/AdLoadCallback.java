/*
 * Receives the outcome of the ad request made in GoogleWalletMain.prepareInterstitial and keeps a
 * loaded ad in the shared static GoogleWalletMain.interstitialAd, which the back-key handler
 * reads.
 */
package com.gallenex.malayalamquiz;

import android.util.Log;

public final class AdLoadCallback extends y1.b_2 {

    @Override
    public final void a(q1.j_2 loadAdError) {
        // Handle the error
        GoogleWalletMain googleWalletMain = GoogleWalletMain.activeInstance;
        Log.i("BillingClient", loadAdError.b);
        // With the field null, onKeyDown requests a new ad instead of showing one.
        GoogleWalletMain.interstitialAd = null;
    }

    @Override
    public final void b(Object obj)
    {
        GoogleWalletMain.interstitialAd = (y1.a_2) obj;
        GoogleWalletMain googleWalletMain = GoogleWalletMain.activeInstance;
        Log.i("BillingClient", "onAdLoaded");
    }
}
