// Stand-in for a signed-in account; the sign-in stand-ins never produce one.
package com.google.android.gms.auth.api.signin;

public final class GoogleSignInAccount {
}
