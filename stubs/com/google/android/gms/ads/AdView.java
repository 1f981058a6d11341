// Stand-in for Google Mobile Ads' banner view (an ad service, not rebuilt): a plain View whose
// loads behave as AdRequest's.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    private AdListener listener = new AdListener();

    public AdView(Context context) {
        super(context);
    }

    /**
     * The size and unit id are ignored here, whereas the SDK requires both to be set before
     * loadAd.
     */
    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        request.load(getContext(), listener, () -> { });
    }

    public void destroy() {
    }
}
