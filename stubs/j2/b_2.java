// Stand-in for the sign-in result: status h and account i.
package j2;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public final class b_2 {
    public final GoogleSignInAccount i;
    public final Status h;

    public b_2(GoogleSignInAccount account, Status status) {
        this.i = account;
        this.h = status;
    }
}
