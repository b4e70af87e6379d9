// Stand-in for Play Billing BillingResult: response code a, debug message b.
package m1;

public final class e_2 {
    public int a;
    public String b = "";
}
