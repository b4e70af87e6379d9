// Stand-in for the Google Mobile Ads AdRequest and its Builder (a_2).
package q1;

public final class f_2 {

    public static final class a_2 {
    }

    public f_2(a_2 builder) {
    }
}
