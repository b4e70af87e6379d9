/*
 * Abstract view of one loaded native ad: subclasses supply each text field, the icon, rating,
 * price, media content, extras and video controller. Callers get instances through
 * OnNativeAdLoadedListener and must release them with destroy. Image and Builder are empty nested
 * types here, so they carry no data of their own.
 */
package app.ads.response;

import androidx.annotation.RecentlyNonNull;
import androidx.annotation.RecentlyNullable;

import com.google.android.gms.ads.VideoController;

import app.text.es;

/**
 * Every getter may return null when the response lacks that field, so callers check each value
 * before using it.
 */
public abstract class NativeAd {

    // Public classes
    public static abstract class Image {

    }

    /**
     * The response passed in is annotated non-null, so implementers need no null check on the
     * argument.
     */
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(@RecentlyNonNull NativeAd nativeAd);
    }

    public static abstract class Builder {}

    // abstract methods
    abstract public @RecentlyNullable String getHeadline();
    abstract public @RecentlyNullable String getBody();
    abstract public @RecentlyNullable String getCallToAction();
    abstract public @RecentlyNullable String getAdvertiser();
    abstract public @RecentlyNullable Image getIcon();
    abstract public @RecentlyNullable String getStore();
    /**
     * A boxed Double rather than a double, so a missing rating can be null instead of a misleading
     * 0.0.
     */
    abstract public @RecentlyNullable Double getStarRating();
    abstract public @RecentlyNullable String getPrice();

    abstract public @RecentlyNullable es getMediaContent();

    /**
     * Returned as a plain Object, so callers must cast it before use.
     */
    abstract public @RecentlyNullable Object getExtras();

    abstract public @RecentlyNullable VideoController getVideoController();

    abstract public void destroy();
}
