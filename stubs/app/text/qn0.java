// Stand-in for the sign-in entry point (GoogleSignIn): builds clients; there is never a signed-in account.
package app.text;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public final class qn0 {

    public static j2.a_2 a(Context context, GoogleSignInOptions options) {
        return new j2.a_2(context, options);
    }

    public static GoogleSignInAccount b(Context context) {
        return null;
    }
}
