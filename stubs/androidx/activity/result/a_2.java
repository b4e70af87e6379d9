// Stand-in for an outlined StringBuilder helper.
package androidx.activity.result;

public final class a_2 {

    public static StringBuilder a(String s) {
        return new StringBuilder().append(s);
    }
}
