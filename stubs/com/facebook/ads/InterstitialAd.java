// Stand-in for the Audience Network SDK's interstitial (an ad service, not rebuilt): a loaded ad
// is displayed, logs its impression and is dismissed.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends FullScreenAd<InterstitialAdListener> {
    public InterstitialAd(Context context, String placementId) {
        super(context);
    }

    /**
     * Returns void here, whereas the SDK's show returns a boolean.
     */
    public void show() {
        state.show(() -> {
            listener.onInterstitialDisplayed(this);
            listener.onLoggingImpression(this);
            listener.onInterstitialDismissed(this);
        });
    }
}
