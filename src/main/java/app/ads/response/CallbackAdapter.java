/*
 * Forwards three callbacks to one owner object that is cast to a different type for each. A
 * delivered result is stored in the owner's n field and then has b called on it, zza_3 clears that
 * field, and zza_2 returns the owner's p().
 */
package app.ads.response;

import app.text.co1;
import app.text.jo0;
import app.text.nr;
import app.text.r11;
import app.text.yf0;
import app.text.ze1;

public final class CallbackAdapter implements jo0, ze1 {

    public final Object owner;

    public CallbackAdapter(Object owner) {
        this.owner = owner;
    }

    @Override
    public final void b(Object result) {
        r11 ad = (r11) result;
        // Locking on the owner makes the store and the b call one step, so zza_3 cannot null n
        // between them.
        synchronized (((co1) owner)) {
            ((co1) owner).n = ad;
            ((co1) owner).n.b();
        }
    }

    @Override
    public final void zza_3() {
        synchronized (((co1) owner)) {
            ((co1) owner).n = null;
        }
    }

    @Override
    public final nr zza_2() {
        return ((yf0) owner).p();
    }
}
