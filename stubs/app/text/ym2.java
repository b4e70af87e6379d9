// Stand-in for an SDK-internal type that only FlagsInitializer names; nothing in the app calls it.
package app.text;

public interface ym2 {
    boolean a(long timeMs);

    long b();

    long c();

    void e(long timeMs);

    boolean j();
}
