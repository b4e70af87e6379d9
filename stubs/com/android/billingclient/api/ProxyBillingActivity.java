// Stand-in for the billing library's purchase screen (never reached: billing never connects).
package com.android.billingclient.api;

import android.app.Activity;

public final class ProxyBillingActivity extends Activity {
}
