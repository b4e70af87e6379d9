// Stand-in for an SDK-internal type that only WavHeaderReader names; nothing in the app calls it.
package app.text;

public final class a31 {
    public static void e(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}
