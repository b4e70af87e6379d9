// Stand-in for the play services Status: code i, message j, resolution k (always null here).
package com.google.android.gms.common.api;

import android.app.PendingIntent;

public final class Status {
    public final int i;
    public final String j;
    public final PendingIntent k;

    public Status(int statusCode, String statusMessage, PendingIntent resolution) {
        this.i = statusCode;
        this.j = statusMessage;
        this.k = resolution;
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
