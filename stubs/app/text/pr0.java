// Stand-in for the helper that turns a sign-in Status into an ApiException (m2.b_2).
package app.text;

import com.google.android.gms.common.api.Status;

public final class pr0 {

    public static Exception a(Status status) {
        // Always gives a plain ApiException, even when the Status has a resolution, where the
        // library gives a ResolvableApiException.
        return new m2.b_2(status);
    }
}
