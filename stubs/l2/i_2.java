// Stand-in for the Google Play services remote-context lookup: there is no remote context.
package l2;

import android.content.Context;

public final class i_2 {

    public static Context a(Context context) {
        return null;
    }
}
