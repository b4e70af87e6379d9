// Stand-in for the Play Billing result constants the app reads.
package m1;

public final class m_2 {
    public static final e_2 b = a(3, "");
    public static final e_2 c = a(3, "Billing service unavailable on device.");
    public static final e_2 d = a(5, "");
    public static final e_2 e = a(5, "");
    public static final e_2 h = a(5, "");
    public static final e_2 j = a(0, "");
    public static final e_2 k = a(-1, "");
    public static final e_2 l = a(-3, "");

    public static e_2 a(int code, String message) {
        e_2 result = new e_2();
        result.a = code;
        result.b = message;
        return result;
    }
}
