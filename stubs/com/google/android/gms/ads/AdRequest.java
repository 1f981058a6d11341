// Stand-in for Google Mobile Ads' AdRequest (an ad service, not rebuilt). It also carries out the
// stand-in's loads: the result is posted to the main looper, loaded when the device has a
// connected network, else failed with the network's error code.
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

public class AdRequest {
    /**
     * This is package-private here, whereas the SDK's constant of the same name is public.
     */
    static final int ERROR_CODE_NETWORK_ERROR = 2;

    private AdRequest() {
    }

    void load(Context context, AdListener listener, Runnable onLoaded) {
        new Handler(Looper.getMainLooper()).post(() -> {
            NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                    .getActiveNetworkInfo();
            if (network != null && network.isConnected()) {
                onLoaded.run();
                listener.onAdLoaded();
            } else {
                listener.onAdFailedToLoad(ERROR_CODE_NETWORK_ERROR);
            }
        });
    }

    public static class Builder {
        /**
         * The device id is ignored here, whereas the SDK marks that device to receive test ads.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
