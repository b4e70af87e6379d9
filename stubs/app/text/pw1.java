// Stand-in for an SDK-internal type that only FlagsInitializer names; nothing in the app calls it.
package app.text;

public interface pw1 {
    Object zza_2();
}
