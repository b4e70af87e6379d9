// Stand-in for a Play Billing product query entry.
package m1;

public final class o_2 {

    public o_2(String sku) {
    }
}
