// Stand-in for the Audience Network SDK's banner view (an ad service, not rebuilt): a plain View
// whose loads behave as AdState's.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View implements Ad {
    private final AdState state;
    private AdListener listener;

    /**
     * The placement id and size are ignored here, whereas the SDK loads the ad by them.
     */
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        state = new AdState(context);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        state.load(this, listener);
    }

    public void destroy() {
        state.destroy();
    }
}
