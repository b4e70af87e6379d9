// Stand-in for the product details query timeout (never scheduled).
package m1;

public final class x_2 implements Runnable {
    public final PurchaseListener listener;

    public x_2(PurchaseListener listener, int kind) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.onSkuDetailsResponse2(m_2.l, null);
    }
}
