// Stand-in for the Audience Network SDK's interstitial (an ad service, not rebuilt): loads as
// AdState's; a loaded ad is displayed, logs its impression and is dismissed.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private final AdState state;
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
        state = new AdState(context);
    }

    public void setAdListener(InterstitialAdListener listener) {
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
            listener.onInterstitialDisplayed(this);
            listener.onLoggingImpression(this);
            listener.onInterstitialDismissed(this);
        });
    }

    public void destroy() {
        state.destroy();
    }
}
