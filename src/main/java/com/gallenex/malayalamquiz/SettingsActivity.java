/*
 * A settings screen built from R.xml.preferences. While it is in the foreground it registers
 * HomeActivity's static preference change listener on HomeActivity's preferences, and it
 * unregisters the listener in onPause. The null checks skip both steps when HomeActivity has not
 * set those statics.
 */
package com.gallenex.malayalamquiz;

import android.os.Bundle;
import android.preference.PreferenceActivity;

public class SettingsActivity extends PreferenceActivity {
    public static final int defaultValue = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
        if (getActionBar() != null) {
            getActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.wooden_bar_002));
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Registering in onResume and unregistering in onPause keeps the calls paired each time
        // the screen comes to and leaves the foreground.
        if (HomeActivity.preferences != null && HomeActivity.preferenceChangeListener != null) {
            HomeActivity.preferences.registerOnSharedPreferenceChangeListener(HomeActivity.preferenceChangeListener);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (HomeActivity.preferences != null && HomeActivity.preferenceChangeListener != null) {
            HomeActivity.preferences.unregisterOnSharedPreferenceChangeListener(HomeActivity.preferenceChangeListener);
        }
    }
}
