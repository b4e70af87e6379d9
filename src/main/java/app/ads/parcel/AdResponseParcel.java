/*
 * An empty final class that cannot be subclassed and holds no state.
 */
package app.ads.parcel;

public final class AdResponseParcel {
}
