/*
 * Holds constants only and has no behaviour. The ad SDK stubs ignore every id, so only the dev key
 * ever shows up in test output.
 */
package com.allarex.game.fly.sdk;

/** Ad unit and placement ids PartnerAd reads, and the AppsFlyer dev key. */
public class Constans {
    // AdMob's published test ad units.
    public static final String GOOGLE_BANNER_AD = "ca-app-pub-3940256099942544/6300978111";
    public static final String GOOGLE_INTERSTITIAL_AD = "ca-app-pub-3940256099942544/1033173712";
    public static final String GOOGLE_REWARDADID = "ca-app-pub-3940256099942544/5224354917";
    // Audience Network placements and the AppsFlyer key: placeholders until the game's own are set.
    public static final String FACEBOOK_BANNERAD_ID = "FACEBOOK_BANNER_PLACEMENT_ID";
    public static final String FACEBOOK_INTERSTITIAL_AD = "FACEBOOK_INTERSTITIAL_PLACEMENT_ID";
    public static final String FACEBOOK_REWARD_ID = "FACEBOOK_REWARDED_VIDEO_PLACEMENT_ID";
    /**
     * PartnerAdTest's EVENT prefix spells out this value, because the AppsFlyerLib stub logs the
     * key with every event. Changing the key breaks those assertions.
     */
    public static final String APPSFLYER_DEV_KEY = "APPSFLYER_DEV_KEY";
}
