/*
 * Behaves the same as AdLoadedShowView: it keeps an AdView and makes it VISIBLE whenever its e()
 * override runs.
 */
package app.callbacks;

import android.view.View;

import com.google.android.gms.ads.AdView;

import q1.c_2;

public final class AdLoadedShowViewAlt extends c_2 {
    public final AdView adView;

    public AdLoadedShowViewAlt(AdView adView) {
        this.adView = adView;
    }

    @Override
    public final void e() {
        adView.setVisibility(View.VISIBLE);
    }
}
