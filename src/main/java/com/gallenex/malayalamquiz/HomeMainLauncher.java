/*
 * A DelayedRunner.RetryCallback that first sets the static MainActivity.instance to null and then
 * starts MainActivity from the stored HomeActivity.
 */
package com.gallenex.malayalamquiz;

import android.content.Intent;

public final class HomeMainLauncher implements DelayedRunner.RetryCallback {
    public final HomeActivity homeActivity;

    public HomeMainLauncher(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public final void call() {
        com.gallenex.malayalamquiz.MainActivity.instance = null;
        homeActivity.startActivity(new Intent(homeActivity, com.gallenex.malayalamquiz.MainActivity.class));
    }
}
