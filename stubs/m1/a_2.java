// Stand-in for Play Billing AcknowledgePurchaseParams: the purchase token a.
package m1;

public final class a_2 {
    public String a;
}
