// Stand-in for the Play Billing client (BillingClientImpl, 4.x) as the app inlines it: never ready,
// every feature flag off, no request ever runs.
package com.android.billingclient.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;

import m1.e_2;
import m1.g_2;
import m1.l_2;
import m1.m_2;
import m1.q;

public final class b_2 {
    // Connection state: 0 disconnected, 1 connecting, 3 closed.
    public int a = 0;
    public final String b = "4.0.0";
    public final Handler c = new Handler(Looper.getMainLooper());
    public final q d;
    public final Context e;
    public l_2 g;
    public boolean h, j, k, m, n, o, p;
    public final g_2 listener;

    public b_2(boolean enablePendingPurchases, Context context, g_2 listener) {
        e = context.getApplicationContext();
        d = new q(e);
        this.listener = listener;
    }

    // isReady
    public final boolean a() {
        return false;
    }

    public final Handler b() {
        return c;
    }

    // Reports a failed purchase flow to the purchases-updated listener.
    public final void c(final e_2 result) {
        c.post(() -> listener.h(result, null));
    }

    // Result when no request could be started.
    public final e_2 d() {
        return m_2.k;
    }

    // Runs a request on the service: there is none.
    public final Future e(Callable callable, long timeoutMillis, Runnable onTimeout, Handler handler) {
        // Returns null and runs nothing, where the library submits the callable to its executor
        // and posts onTimeout after timeoutMillis.
        return null;
    }
}
