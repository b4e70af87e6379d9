/*
 * Overrides two c_2 hooks for a SocialActivity. K() only logs. c(j_2) logs the error's fields
 * under the tag NatAdv and then calls activity.showMainLayout().
 */
package app.callbacks;

import android.util.Log;

import com.gallenex.malayalamquiz.SocialActivity;

import q1.c_2;
import q1.j_2;

public final class SocialAdListener extends c_2 {
    public final SocialActivity activity;

    public SocialAdListener(SocialActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void K() {
        Log.d("NatAdv", "onAdClicked()");
    }
    @Override
    public final void c(j_2 errorCode) {
        // The %d in the format takes errorCode.a, so that field must be integral or String.format
        // throws.
        Log.d("NatAdv", "onAdFailedToLoad() " + String.format("domain: %s, code: %d, message: %s, cause: %s, class: %s, response: %s", errorCode.c, errorCode.a, errorCode.b, errorCode.d, j_2.class, errorCode.c()));
        activity.showMainLayout();
    }
}
