// Stand-in for Google Mobile Ads' RewardedAdLoadCallback (an ad service, not rebuilt).
package com.google.android.gms.ads.rewarded;

public class RewardedAdLoadCallback {
    public void onRewardedAdLoaded() {
    }

    public void onRewardedAdFailedToLoad(int errorCode) {
    }
}
