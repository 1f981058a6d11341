/*
 * Starts the AppsFlyer library with the dev key from Constans and keeps the application context
 * for later events. init must run first, because Customs passes that stored context, which is null
 * until then.
 */
package com.allarex.game.fly.sdk;

import android.app.Application;
import android.content.Context;

import com.appsflyer.AppsFlyerLib;

/** Sends the game's custom events to AppsFlyer. */
public class AppsFlyerStatistics {
    private static Context context;

    public static void init(Application application) {
        context = application;
        AppsFlyerLib.getInstance().startTracking(application, Constans.APPSFLYER_DEV_KEY);
    }

    public static void Customs(String eventName) {
        AppsFlyerLib.getInstance().trackEvent(context, eventName, null);
    }
}
