// Stand-in for the Google Mobile Ads rewarded-ad service: L1 (load) never yields an ad; it reports
// one failure to the adapter's callback on the main thread.
package app.text;

import android.os.Handler;
import android.os.Looper;

import q1.j_2;

public final class m80 {
    public void L1(vr request, x80 adapter) {
        new Handler(Looper.getMainLooper()).post(() -> adapter.a.a(new j_2()));
    }
}
