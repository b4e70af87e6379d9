// Stand-in for the play services Status: code i, message j, resolution k (always null here).
package com.google.android.gms.common.api;

import android.app.PendingIntent;

public final class Status {
    public final int i;
    public final String j;
    public final PendingIntent k;

    public Status(int i, String j, PendingIntent k) {
        this.i = i;
        this.j = j;
        this.k = k;
    }

    // isSuccess
    public final boolean S() {
        return i <= 0;
    }

    // hasResolution
    public final boolean R() {
        return k != null;
    }
}
