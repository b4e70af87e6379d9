// Stand-in for Play Billing BillingFlowParams, as the app fills it.
package m1;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;

public final class BillingFlowParams {
    public boolean a;
    public String b, c, d;
    public int e;
    public ArrayList<SkuDetails> f;
    public boolean g;
}
