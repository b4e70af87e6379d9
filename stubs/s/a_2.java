// Stand-in for the AndroidX ContextCompat permission check (0 = granted).
package s;

import android.content.Context;

public final class a_2 {

    public static int a(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
