// Stand-in for the outlined string concatenation of the billing log text.
package r0;

public final class FormatHelper {

    public static String append(StringBuilder builder, String a, String b, String c, String d) {
        return builder.append(a).append(b).append(c).append(d).toString();
    }
}
