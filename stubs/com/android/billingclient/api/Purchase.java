// Stand-in for a Play Billing Purchase; only a test builds one.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public final class Purchase {
    public final JSONObject c;

    public Purchase(String json, String signature) throws JSONException {
        // The signature is dropped, unlike the library's Purchase.
        c = new JSONObject(json);
    }

    // Purchase state: 2 pending (JSON state 4), else 1 purchased.
    public final int a() {
        return c.optInt("purchaseState") == 4 ? 2 : 1;
    }
}
