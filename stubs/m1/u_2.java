// Stand-in for the product details request (never run).
package m1;

import java.util.List;
import java.util.concurrent.Callable;

import com.android.billingclient.api.b_2;

public final class u_2 implements Callable<Object> {

    public u_2(b_2 client, String skuType, List skus, PurchaseListener listener) {
    }

    @Override
    public final Object call() {
        return null;
    }
}
