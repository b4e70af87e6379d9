// Stand-in for the sign-in client: silent sign-in fails (SIGN_IN_REQUIRED), sign-out completes.
package j2;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Status;

public final class a_2 {
    public final Context a;
    public final GoogleSignInOptions d;

    public a_2(Context context, GoogleSignInOptions options) {
        this.a = context;
        this.d = options;
    }

    // Sign-in implementation in use: 2 has no implementation (the NO_IMPL intent).
    public final int f() {
        return 2;
    }

    // signOut
    public final t3.g_2 d() {
        return new t3.x_2();
    }

    // silentSignIn
    public final t3.g_2 e() {
        return t3.j_2.a(new m2.b_2(new Status(4, "SIGN_IN_REQUIRED", null)));
    }
}
