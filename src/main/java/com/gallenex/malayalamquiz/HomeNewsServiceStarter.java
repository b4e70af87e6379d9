/*
 * A DelayedRunner.RetryCallback whose call() starts MqNewsService through an explicit intent built
 * from the stored HomeActivity.
 */
package com.gallenex.malayalamquiz;

import android.content.Intent;

public final class HomeNewsServiceStarter implements DelayedRunner.RetryCallback {

    public final HomeActivity homeActivity;

    public HomeNewsServiceStarter(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public final void call() {
        homeActivity.startService(new Intent(homeActivity, com.gallenex.malayalamquiz.MqNewsService.class));
    }
}
