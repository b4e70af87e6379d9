// Stand-in for the Games entry point: inert achievements and leaderboards clients, any account.
package z2;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class d_2 {

    public static l3.g_2 a(Activity activity, GoogleSignInAccount account) {
        return new l3.g_2();
    }

    public static l3.d_2 b(Activity activity, GoogleSignInAccount account) {
        return new l3.d_2();
    }
}
