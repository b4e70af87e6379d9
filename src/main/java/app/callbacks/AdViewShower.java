/*
 * Makes the wrapped AdView visible when e() is invoked; it keeps no other state.
 */
package app.callbacks;

import android.view.View;

import com.google.android.gms.ads.AdView;

public final class AdViewShower extends q1.c_2 {

	private final AdView adView;

	public AdViewShower(AdView adView) {
		this.adView = adView;
	}

	@Override
	public final void e() {
		adView.setVisibility(View.VISIBLE);
	}
}
