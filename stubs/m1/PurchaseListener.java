// Stand-in for the Play Billing product details listener.
package m1;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

public interface PurchaseListener {
    void onSkuDetailsResponse2(e_2 billingResult, List<SkuDetails> skuDetailsList);
}
