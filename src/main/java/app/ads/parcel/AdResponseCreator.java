/*
 * Supplies AdResponseParcel objects to Android's Parcelable machinery; createFromParcel reads
 * nothing from the parcel and returns a new instance.
 */
package app.ads.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public final class AdResponseCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new AdResponseParcel();
    }

    @Override
    public final Object[] newArray(int size) {
        return new AdResponseParcel[size];
    }
}
