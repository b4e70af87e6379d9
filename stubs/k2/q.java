// Stand-in for the sign-in intent helper: the intent opens SignInStandInActivity, and every result
// it reads is SIGN_IN_FAILED with no account.
package k2;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Status;

public final class q {
    public static final Logger a = new Logger();

    public static Intent a(Context context, GoogleSignInOptions options) {
        return new Intent(context, SignInStandInActivity.class);
    }

    public static j2.b_2 b(Intent intent) {
        return new j2.b_2(null, new Status(12500, "SIGN_IN_FAILED", null));
    }

    public static final class Logger {
        public final void a(String message, Object... args) {
            Log.d("SignIn", message);
        }
    }
}
