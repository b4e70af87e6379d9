// Stand-in for the Play Billing logger and response readers used by the purchase flow.
package n3;

import android.os.Bundle;

public final class BillingLog {

    public static void info(String tag, String message) {
        a_2.e(tag, message);
    }

    public static void warn(String tag, String message) {
        a_2.f(tag, message);
    }

    // No bundle: 6 (error); no code in it: 0.
    public static int getResponseCode(Bundle response, String tag) {
        return response == null ? 6 : response.getInt("RESPONSE_CODE");
    }

    public static String getDebugMessage(Bundle response, String tag) {
        return response == null ? "" : response.getString("DEBUG_MESSAGE", "");
    }
}
