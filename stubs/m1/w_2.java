// Stand-in for the purchases query timeout (never scheduled).
package m1;

public final class w_2 implements Runnable {
    public final f_2 listener;

    public w_2(f_2 listener, int kind) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.i(m_2.l, n3.n.k);
    }
}
