// Part of the stand-in for the Audience Network SDK (an ad service, not rebuilt): what its
// interstitial and rewarded video share; their loads, expiry and showing are AdState's.
package com.facebook.ads;

import android.content.Context;

abstract class FullScreenAd<L extends AdListener> implements Ad {
    final AdState state;
    L listener;

    FullScreenAd(Context context) {
        state = new AdState(context);
    }

    public void setAdListener(L listener) {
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

    public void destroy() {
        state.destroy();
    }
}
