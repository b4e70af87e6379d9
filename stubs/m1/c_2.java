// Stand-in for the Play Billing client state listener: a() disconnected, b() setup finished.
package m1;

public interface c_2 {
    void a();

    void b(e_2 billingResult);
}
