// Stand-in for a play services Task that is already complete: result, or the exception it failed with.
// Listeners are called once, posted to the main thread.
package t3;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class g_2 {
    public Object result;
    public Exception exception;

    // addOnCompleteListener
    public final void b(Activity activity, final c_2 listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.a(this));
    }

    // addOnSuccessListener: called only on success
    public final void f(final e_2 listener) {
        if (exception == null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.e(result));
        }
    }

    // getResult(Class): throws the failure
    public final <X extends Throwable> Object k(Class<X> type) throws X {
        if (exception != null) {
            // A failure that is not of type X raises ClassCastException here; Play services wraps
            // it in RuntimeExecutionException.
            throw type.cast(exception);
        }
        return result;
    }
}
