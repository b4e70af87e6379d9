// Stand-in for the media library's argument assertion.
package x;

public final class a_2 {

    public static void b(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }
}
