// Stand-in for a play services API client: every read fails, not signed in.
package m2;

import com.google.android.gms.common.api.Status;

public class c_2 {

    public final t3.g_2 c(int method, n2.o_2 call) {
        return t3.j_2.a(new b_2(new Status(4, "SIGN_IN_REQUIRED", null)));
    }
}
