// Stand-in for the sign-in options: only the games sign-in constant the app uses.
package com.google.android.gms.auth.api.signin;

public final class GoogleSignInOptions {
    public static final GoogleSignInOptions s = new GoogleSignInOptions();
}
