// Stand-in for the Google Mobile Ads native MediaView: an empty FrameLayout for the layouts.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.text.es;

public final class MediaView extends FrameLayout {

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignored, where the SDK's MediaView shows the given content.
     */
    public void setMediaContent(es mediaContent) {
    }
}
