/*
 * Shows the static updateDetails text in a TextView under a wooden action bar; it reads the field
 * once, at creation, so a later change does not appear on an open screen.
 */
package com.gallenex.malayalamquiz;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Opened from the update notification: shows the server's version message.
 */
public class UpdateDetailsActivity extends Activity {
    // Set by UpdateDownloadTask before the update notification is raised.
    public static String updateDetails;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_details);
        ((TextView) findViewById(R.id.update_details_tv_details)).setText(updateDetails);
        // Unlike in HomeActivity, getActionBar() is not null-checked here, so the theme must
        // provide an action bar.
        getActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.wooden_bar_002));
    }
}
