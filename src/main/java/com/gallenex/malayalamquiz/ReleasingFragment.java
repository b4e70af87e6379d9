/*
 * Subclass of androidx.fragment.app.k_2 whose k() drops the static MainActivity.interstitialAd;
 * i() and h() do nothing.
 */
package com.gallenex.malayalamquiz;

public final class ReleasingFragment extends androidx.fragment.app.k_2 {
    @Override
    public final void i() {
    }

    @Override
    public final void h() {
    }

    @Override
    public final void k() {
        MainActivity.interstitialAd = null;
    }
}
