// Stand-in for the Google Mobile Ads request factory: a(Context, vr) gives the request to send.
package app.text;

import android.content.Context;

public final class no {
    public static final no a = new no();

    public vr a(Context context, vr request) {
        return request;
    }
}
