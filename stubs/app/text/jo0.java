// Stand-in for an SDK-internal type that only CallbackAdapter names; nothing in the app calls it.
package app.text;

public interface jo0 {
    void b(Object result);

    void zza_3();
}
