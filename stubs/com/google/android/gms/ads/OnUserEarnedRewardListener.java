// Stand-in for the Google Mobile Ads reward listener. Never called: no rewarded ad is ever shown.
package com.google.android.gms.ads;

public interface OnUserEarnedRewardListener {
    /**
     * Takes no RewardItem, unlike the SDK's method.
     */
    void onUserEarnedReward();
}
