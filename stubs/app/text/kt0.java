// Stand-in for an SDK-internal type that only LittleEndianUtil names; nothing in the app calls it.
package app.text;

public interface kt0 {
    void b();
}
