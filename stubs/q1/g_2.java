// Stand-in for the Google Mobile Ads AdSize.
package q1;

import android.content.Context;

public final class g_2 {

    public static g_2 a(Context context, int widthDp) {
        return new g_2();
    }
}
