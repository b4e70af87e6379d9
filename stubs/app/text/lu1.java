// Stand-in for an SDK-internal type that only WavHeaderReader names; nothing in the app calls it.
package app.text;

public final class lu1 {
    public static byte[] f;
}
