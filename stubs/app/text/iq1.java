// Stand-in for an SDK-internal type that only CodecUtil names; nothing in the app calls it.
package app.text;

public final class iq1 {
}
