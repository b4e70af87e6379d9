// Stand-in for an SDK-internal type that only WavHeaderReader names; nothing in the app calls it.
package app.text;

public final class zn1 {
    public final byte[] a;

    public zn1(int size) {
        a = new byte[size];
    }

    public void f(int position) {
    }

    public int j() {
        return 0;
    }

    public int l() {
        return 0;
    }

    public int m() {
        return 0;
    }
}
