/*
 * Keeps a MainActivity in a final field so it can be passed where an ActivityHolder is expected.
 */
package app.callbacks;

import com.gallenex.malayalamquiz.MainActivity;

import q1.ActivityHolder;

public final class MainActivityRef implements ActivityHolder {
    public final MainActivity activity;

    public MainActivityRef(MainActivity activity) {
        this.activity = activity;
    }
}
