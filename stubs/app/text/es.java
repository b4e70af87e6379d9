// Stand-in for the Google Mobile Ads MediaContent: a() video controller, b() has video.
package app.text;

import com.google.android.gms.ads.VideoController;

public interface es {
    VideoController a();

    boolean b();
}
