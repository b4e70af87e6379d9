package app.callbacks;

import com.google.android.gms.ads.VideoController;

/**
 * Video lifecycle callbacks of a native ad; it overrides nothing.
 */
public final class VideoCallback extends VideoController.VideoLifecycleCallbacks {
}
