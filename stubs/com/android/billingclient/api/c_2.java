// Stand-in for the purchases query request (never run).
package com.android.billingclient.api;

import java.util.concurrent.Callable;

import m1.f_2;

public final class c_2 implements Callable<Object> {

    public c_2(b_2 client, f_2 listener) {
    }

    @Override
    public final Object call() {
        return null;
    }
}
