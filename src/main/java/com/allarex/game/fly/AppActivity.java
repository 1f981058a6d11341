/*
 * Starts the attribution and ad SDKs once the activity is created and tears the ads down when the
 * activity goes away. init runs after super.onCreate, and dispose runs before super.onDestroy.
 */
package com.allarex.game.fly;

import android.app.Activity;
import android.os.Bundle;

import com.allarex.game.fly.sdk.AppsFlyerStatistics;
import com.allarex.game.fly.sdk.PartnerAd;

/** The game's activity: starts AppsFlyer and hands itself to PartnerAd, which releases its ads when it closes. */
public class AppActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is given the Application rather than the activity, so the context
        // AppsFlyerStatistics keeps statically outlives this activity.
        AppsFlyerStatistics.init(getApplication());
        PartnerAd.init(this);
    }

    @Override
    protected void onDestroy() {
        PartnerAd.dispose();
        super.onDestroy();
    }
}
