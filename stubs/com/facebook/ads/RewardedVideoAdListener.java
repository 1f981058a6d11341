// Stand-in for the Audience Network SDK's RewardedVideoAdListener (an ad service, not rebuilt).
package com.facebook.ads;

public interface RewardedVideoAdListener extends AdListener {
    void onRewardedVideoCompleted();

    void onRewardedVideoClosed();
}
