// Stand-in for the Google Mobile Ads VideoController. None is ever handed out: no ad loads.
package com.google.android.gms.ads;

public final class VideoController {

    public abstract static class VideoLifecycleCallbacks {
    }

    public boolean hasVideoContent() {
        return false;
    }

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
    }
}
