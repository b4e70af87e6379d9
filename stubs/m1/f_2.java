// Stand-in for the Play Billing purchases-response listener.
package m1;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface f_2 {
    void i(e_2 billingResult, List<Purchase> purchases);
}
