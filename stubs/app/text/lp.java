// Stand-in for an SDK-internal type that only FlagsInitializer and CodecUtil name; nothing in the app calls it.
package app.text;

public final class lp {
    public static lp d;
    public ht b;
    public jt c;
}
