// Stand-in for the Play Billing broadcast manager: context h and receiver i.
package m1;

import android.content.Context;

public final class q {
    public final Context h;
    public final p_2 i;

    public q(Context h) {
        this.h = h;
        i = new p_2(this);
    }
}
