// Stand-in for the play services precondition helper.
package p2;

public final class o_2 {

    // checkNotNull
    public static <T> T h(T value) {
        return value;
    }
}
