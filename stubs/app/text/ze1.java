// Stand-in for an SDK-internal type that only CallbackAdapter names; nothing in the app calls it.
package app.text;

public interface ze1 {
    nr zza_2();
}
