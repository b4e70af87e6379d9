// Stand-in for an SDK-internal type that only CodecUtil names; nothing in the app calls it.
package app.text;

public interface la2 {
    int q();

    int n(int index);
}
