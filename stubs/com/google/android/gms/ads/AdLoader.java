// Stand-in for the Google Mobile Ads AdLoader (native ads): loadAd reports one failure to the ad
// listener on the main thread; no native ad is ever delivered.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.ads.response.NativeAd;
import q1.c_2;
import q1.f_2;
import q1.j_2;

public final class AdLoader {

    private final c_2 listener;

    private AdLoader(c_2 listener) {
        this.listener = listener;
    }

    public void loadAd(f_2 request) {
        new Handler(Looper.getMainLooper()).post(() -> listener.c(new j_2()));
    }

    public static final class Builder {

        private c_2 listener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            // The listener is dropped, where the SDK's builder keeps it to hand over loaded native
            // ads.
            return this;
        }

        public Builder withAdListener(c_2 listener) {
            this.listener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(listener);
        }
    }
}
