// Stand-in for the outlined string concatenation of the billing log text.
package r;

public final class StringFormatter {

    public static String append(StringBuilder builder, String a, String b) {
        return builder.append(a).append(b).toString();
    }
}
