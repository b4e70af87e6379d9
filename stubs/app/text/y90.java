// Stand-in for an SDK-internal type that only FlagsInitializer names; nothing in the app calls it.
package app.text;

public interface y90 {
    void f(kh0 writer);
}
