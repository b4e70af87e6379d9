// Stand-in for the Google Mobile Ads InterstitialAd: a() (load) never yields an ad; it reports one
// failure to the callback on the main thread.
package y1;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.k_2;
import q1.f_2;
import q1.j_2;

public abstract class a_2 {

    public static void a(Context context, String adUnitId, f_2 request, final b_2 callback) {
        // The context, ad unit and request are ignored here; the real SDK loads an ad from them.
        new Handler(Looper.getMainLooper()).post(() -> callback.a(new j_2()));
    }

    public abstract void b(k_2 callback);

    // show
    public abstract void d(Activity activity);
}
