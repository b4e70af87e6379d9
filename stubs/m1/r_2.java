// Stand-in for the acknowledge timeout (never scheduled).
package m1;

public final class r_2 implements Runnable {
    public final b_2 listener;

    public r_2(b_2 listener, int kind) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.g();
    }
}
