// Stand-in for the Google Mobile Ads native ad image: b is its drawable.
package app.text;

import android.graphics.drawable.Drawable;

import app.ads.response.NativeAd;

public abstract class i50 extends NativeAd.Image {
    public Drawable b;
}
