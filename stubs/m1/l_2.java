// Stand-in for the billing service connection: should a store service ever bind, it answers
// "billing unavailable" (code 3) and lets go.
package m1;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.billingclient.api.b_2;

public final class l_2 implements ServiceConnection {
    public final b_2 client;
    public final c_2 listener;

    public l_2(b_2 client, c_2 listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        client.e.unbindService(this);
        client.a = 0;
        listener.b(m_2.c);
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
    }
}
