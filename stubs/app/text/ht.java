// Stand-in for an SDK-internal type that only FlagsInitializer names; nothing in the app calls it.
package app.text;

public final class ht {
}
