// Stand-in for AppsFlyer's SDK (an ad attribution service): it sends nothing, and logs each event
// it is given with the dev key it was started with, or as dropped before it is started.
package com.appsflyer;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.util.Map;

public class AppsFlyerLib {
    private static final String TAG = "AppsFlyerLib";
    private static final AppsFlyerLib instance = new AppsFlyerLib();
    private String devKey;

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    public void startTracking(Application application, String devKey) {
        this.devKey = devKey;
        Log.i(TAG, "startTracking: " + devKey);
    }

    /**
     * The values map is only printed here, whereas the real SDK sends the values along with the
     * event.
     */
    public void trackEvent(Context context, String eventName, Map<String, Object> eventValues) {
        if (devKey == null) {
            Log.w(TAG, "trackEvent dropped, not started: " + eventName);
        } else {
            Log.i(TAG, "trackEvent [" + devKey + "]: " + eventName + " " + eventValues);
        }
    }
}
