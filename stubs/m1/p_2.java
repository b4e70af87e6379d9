// Stand-in for the Play Billing purchases-updated receiver: registered once (b), ignores broadcasts.
package m1;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class p_2 extends BroadcastReceiver {
    public boolean b;
    public final q c;

    public p_2(q c) {
        this.c = c;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
    }
}
