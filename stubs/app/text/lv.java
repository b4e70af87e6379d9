// Stand-in for an SDK-internal type that only FlagsInitializer names; nothing in the app calls it.
package app.text;

import java.util.concurrent.atomic.AtomicReference;

public final class lv {
    public static AtomicReference<it> a;
}
