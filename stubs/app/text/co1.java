// Stand-in for an SDK-internal type that only CallbackAdapter names; nothing in the app calls it.
package app.text;

public final class co1 {
    public r11 n;
}
