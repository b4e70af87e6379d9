// Stand-in for the acknowledge request (never run).
package m1;

import java.util.concurrent.Callable;

import com.android.billingclient.api.b_2;

public final class s_2 implements Callable<Object> {

    public s_2(b_2 client, a_2 params, m1.b_2 listener) {
    }

    @Override
    public final Object call() {
        return null;
    }
}
