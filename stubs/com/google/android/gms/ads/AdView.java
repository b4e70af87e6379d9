// Stand-in for the Google Mobile Ads AdView (banner): a FrameLayout that never shows an ad;
// b() (load) reports one failure to its listener on the main thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import q1.c_2;
import q1.f_2;
import q1.g_2;
import q1.j_2;

public final class AdView extends FrameLayout {

    private c_2 listener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(c_2 listener) {
        this.listener = listener;
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(g_2 adSize) {
    }

    // load
    public void b(f_2 request) {
        // No check that the ad unit id and size were set, unlike the SDK, which throws
        // IllegalStateException then.
        final c_2 adListener = listener;
        new Handler(Looper.getMainLooper()).post(() -> adListener.c(new j_2()));
    }

    // destroy
    public void a() {
    }

    // pause
    public void c() {
    }

    // resume
    public void d() {
    }
}
