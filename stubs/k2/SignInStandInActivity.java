// Stand-in for the sign-in screen: it cancels at once.
package k2;

import android.app.Activity;
import android.os.Bundle;

public final class SignInStandInActivity extends Activity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
