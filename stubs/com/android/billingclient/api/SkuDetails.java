// Stand-in for Play Billing SkuDetails: the JSON a and its parsed form b.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public final class SkuDetails {
    public final String a;
    public final JSONObject b;

    public SkuDetails(String json) throws JSONException {
        a = json;
        // Unlike the library, an empty productId or type does not throw.
        b = new JSONObject(json);
    }

    // product id
    public final String a() {
        return b.optString("productId");
    }

    public final String b() {
        return b.optString("type");
    }

    public final String c() {
        return b.optString("packageName");
    }
}
