// Stand-in for the older buy intent request (never run): it would answer "billing unavailable".
package m1;

import android.os.Bundle;

import java.util.concurrent.Callable;

import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.b_2;

public final class BuyIntentFallbackTask implements Callable<Bundle> {

    public BuyIntentFallbackTask(b_2 client, SkuDetails sku, String skuType) {
    }

    @Override
    public final Bundle call() {
        Bundle response = new Bundle();
        response.putInt("RESPONSE_CODE", 3);
        return response;
    }
}
