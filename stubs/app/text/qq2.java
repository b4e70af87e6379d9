// Stand-in for an SDK-internal type that only WavHeaderReader names; nothing in the app calls it.
package app.text;

public interface qq2 extends uq2 {
    void n(byte[] target, int offset, int length, boolean allowEndOfInput);

    void p(int length, boolean allowEndOfInput);
}
