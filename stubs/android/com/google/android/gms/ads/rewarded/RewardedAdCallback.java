// Stand-in for the Google Mobile Ads SDK's rewarded play listener
// (com.google.android.gms.ads.rewarded.RewardedAdCallback).
package com.google.android.gms.ads.rewarded;

public abstract class RewardedAdCallback {
    public void onRewardedAdOpened() {
    }

    public void onRewardedAdClosed() {
    }

    public abstract void onUserEarnedReward(RewardItem reward);

    public void onRewardedAdFailedToShow(int errorCode) {
    }
}
