// Stand-in for the play services ApiException: carries its Status h.
package m2;

import com.google.android.gms.common.api.Status;

public final class b_2 extends Exception {
    public final Status h;

    public b_2(Status status) {
        super(status.i + ": " + status.j);
        this.h = status;
    }
}
