// Part of the stand-in for the Audience Network SDK (an ad service, not rebuilt): the load, show
// and expiry state its ads share. A load's result is posted to the main looper: loaded when the
// device has a connected network, else AdError 1000. An ad is invalidated once destroyed, or 60
// minutes after it loaded.
package com.facebook.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

final class AdState {
    private static final long VALID_MILLIS = 60 * 60 * 1000;
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private long loadedAt = -1;
    private boolean loaded;
    private boolean destroyed;

    AdState(Context context) {
        this.context = context;
    }

    void load(Ad ad, AdListener listener) {
        main.post(() -> {
            if (destroyed) {
                return;
            }
            NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                    .getActiveNetworkInfo();
            if (network != null && network.isConnected()) {
                loaded = true;
                loadedAt = SystemClock.elapsedRealtime();
                listener.onAdLoaded(ad);
            } else {
                listener.onError(ad, new AdError(1000, "Network Error"));
            }
        });
    }

    boolean isLoaded() {
        return loaded;
    }

    boolean isInvalidated() {
        return destroyed || loadedAt >= 0 && SystemClock.elapsedRealtime() - loadedAt >= VALID_MILLIS;
    }

    /** A loaded, valid ad plays once on the main looper and then is no longer loaded. */
    void show(Runnable play) {
        if (loaded && !isInvalidated()) {
            loaded = false;
            main.post(play);
        }
    }

    void destroy() {
        destroyed = true;
    }
}
