// Stand-in for an SDK-internal type that only WavHeaderReader names; nothing in the app calls it.
package app.text;

public final class n3_2 {
    public int a;
    public long b;

    public static n3_2 a(uq2 input, zn1 scratch) {
        return new n3_2();
    }
}
