// Stand-in for the buy intent request (never run): it would answer "billing unavailable".
package m1;

import android.os.Bundle;

import java.util.concurrent.Callable;

import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.b_2;

public final class BuyIntentTask implements Callable<Bundle> {

    public BuyIntentTask(b_2 client, int apiVersion, SkuDetails sku, String skuType, BillingFlowParams params, Bundle extras) {
    }

    @Override
    public final Bundle call() {
        Bundle response = new Bundle();
        response.putInt("RESPONSE_CODE", 3);
        return response;
    }
}
