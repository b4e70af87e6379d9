// Stand-in for the Google Mobile Ads SDK logger.
package x1;

import android.util.Log;

public final class e1_2 {

    public static void h(String message, Throwable t) {
        Log.w("Ads", message, t);
    }

    public static void l(String message, Throwable t) {
        Log.e("Ads", message, t);
    }
}
