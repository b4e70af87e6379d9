// Stand-in for the Play Billing purchases-updated listener.
package m1;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface g_2 {
    void h(e_2 billingResult, List<Purchase> purchases);
}
