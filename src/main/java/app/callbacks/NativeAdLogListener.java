/*
 * Logs, under the "NatAdv" tag, the fields of the error passed to c() and each call to K(), and
 * does nothing else.
 */
package app.callbacks;

import android.util.Log;

public final class NativeAdLogListener extends q1.c_2 {

	@Override
	public final void c(q1.j_2 error) {
		Log.d("NatAdv", "onAdFailedToLoad() "+ String.format("domain: %s, code: %d, message: %s, cause: %s, class: %s, response: %s", error.c, Integer.valueOf(error.a), error.b, error.d, q1.j_2.class, error.c()));
	}

	@Override
	public final void K() {
		Log.d("NatAdv", "onAdClicked()");
	}
}
