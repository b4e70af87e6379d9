// Stand-in for the Play Billing acknowledge-purchase listener.
package m1;

public interface b_2 {
    void g();
}
