// Stand-in for an SDK-internal type that only FlagsInitializer and CodecUtil name; nothing in the app calls it.
package app.text;

public final class kt {
    public static dt a;
    public static zs B3, C3;
}
