// Stand-in for the AndroidX ActivityCompat permission request.
package r;

import android.app.Activity;

public final class b_2 {

    public static void c(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
