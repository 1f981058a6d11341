// Stand-in for the Audience Network SDK's rewarded video (an ad service, not rebuilt): loads as
// AdState's; a loaded video logs its impression, is completed and closed.
package com.facebook.ads;

import android.content.Context;

public class RewardedVideoAd implements Ad {
    private final AdState state;
    private RewardedVideoAdListener listener;

    public RewardedVideoAd(Context context, String placementId) {
        state = new AdState(context);
    }

    public void setAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        state.load(this, listener);
    }

    public boolean isAdLoaded() {
        return state.isLoaded();
    }

    public boolean isAdInvalidated() {
        return state.isInvalidated();
    }

    public void show() {
        state.show(() -> {
            listener.onLoggingImpression(this);
            listener.onRewardedVideoCompleted();
            listener.onRewardedVideoClosed();
        });
    }

    public void destroy() {
        state.destroy();
    }
}
