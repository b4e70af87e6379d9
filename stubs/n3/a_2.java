// Stand-in for the Play Billing logger: e verbose, f warning.
package n3;

import android.util.Log;

public final class a_2 {

    public static void e(String tag, String message) {
        Log.v(tag, message);
    }

    public static void f(String tag, String message) {
        Log.w(tag, message);
    }
}
