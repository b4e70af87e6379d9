/*
 * Holds an AdView and sets it to VISIBLE each time its e() override runs; nothing else here
 * touches the view.
 */
package app.callbacks;

import android.view.View;

import com.google.android.gms.ads.AdView;

import q1.c_2;

public final class AdLoadedShowView extends c_2 {
    public final AdView adView;

    public AdLoadedShowView(AdView adView) {
        this.adView = adView;
    }

    @Override
    public final void e() {
        adView.setVisibility(View.VISIBLE);
    }
}
