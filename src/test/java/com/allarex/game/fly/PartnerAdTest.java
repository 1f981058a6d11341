/*
 * Robolectric tests that drive PartnerAd's public calls on the launched activity and then read the
 * results from three places. The engine bridge's logs show what the game was told, the
 * AppsFlyerLib stub's logs show the events, and captured standard output counts Audience Network
 * rewards. The stub SDKs post their load and show results to the main looper, so each test idles
 * it after its calls. Start.setOnline switches the network those posted loads check, which decides
 * whether they succeed or fail.
 */
package com.allarex.game.fly;

import static java.util.stream.Collectors.toList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.allarex.game.fly.sdk.PartnerAd;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** The jobs, through PartnerAd's requests on the activity that the app starts. */
@RunWith(RobolectricTestRunner.class)
public class PartnerAdTest {
    private static final String REWARD_0 = "evalString: Partner.callReward(0)";
    private static final String INTER_CB = "evalString: Partner.InterAdCb()";
    /**
     * This is the stub AppsFlyerLib's log text for a started instance: the key in brackets, then
     * the event name and the values map, which prints as null when no map is given.
     */
    private static final String EVENT = "trackEvent [APPSFLYER_DEV_KEY]: ";
    /**
     * The real stream is kept so restoreStdout can put it back after launch redirects output into
     * printed.
     */
    private final PrintStream stdout = System.out;
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private ActivityController<? extends Activity> app;
    private FrameLayout content;
    /**
     * This is the content frame's first child at launch, which the tests treat as PartnerAd's
     * AdMob banner container; its own first child must be an AdMob AdView.
     */
    private View adMobLayout;

    @Before
    public void launch() throws ClassNotFoundException {
        app = Start.launch();
        content = app.get().findViewById(android.R.id.content);
        adMobLayout = content.getChildAt(0);
        // Clears the log lines launch wrote, so each test's assertions see only the calls the test
        // makes.
        ShadowLog.clear();
        // Output is redirected only after launch, so anything launch prints stays out of the
        // counts.
        System.setOut(new PrintStream(printed, true));
    }

    @After
    public void restoreStdout() {
        System.setOut(stdout);
    }

    /**
     * Returns the messages of every level logged under the tag, in order, since the
     * ShadowLog.clear() in launch.
     */
    private static List<String> logged(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(toList());
    }

    private static List<String> game() {
        return logged("Cocos2dxJavascriptJavaBridge");
    }

    private int audienceNetworkRewards() {
        // A limit of -1 keeps trailing empty strings, so n markers always give n+1 pieces, even
        // when the output ends with a marker. For example, two markers give 3 pieces, and 3 - 1 =
        // 2.
        return printed.toString().split("FBRewardVideoAdCompleted", -1).length - 1;
    }

    private boolean audienceNetworkBannerShown() {
        // Only the last child is checked, so a banner that a later view covers would read as not
        // shown.
        return content.getChildAt(content.getChildCount() - 1) instanceof com.facebook.ads.AdView;
    }

    @Test
    public void startPutsAdMobBannerAtBottomAndCloseReleasesAds() {
        // Launch alone must already have built the AdMob banner inside a layout pinned to the
        // bottom of the content frame.
        assertTrue(((ViewGroup) adMobLayout).getChildAt(0) instanceof com.google.android.gms.ads.AdView);
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) adMobLayout.getLayoutParams()).gravity);

        app.pause().stop().destroy();
        // Destroying the activity has already run PartnerAd.dispose through AppActivity.onDestroy,
        // so this second call requires a repeated dispose not to throw.
        PartnerAd.dispose();
        PartnerAd.showGoogleBannerAd();
        PartnerAd.showFacebookInterAd_COCOS("after_close");
        PartnerAd.showGoogleRewardAd();
        // Once the activity is closed, the interstitial and the reward must still be answered. The
        // AdMob interstitial opens and InterAdCb is sent, and the reward comes back as
        // callReward(0) with no Audience Network completion counted.
        Start.idle();
        assertFalse(audienceNetworkBannerShown());
        assertTrue(logged("PartnerAd").contains("###fly AdMobInterAd onAdOpened"));
        assertEquals(List.of(INTER_CB, REWARD_0), game());
        assertEquals(0, audienceNetworkRewards());
    }

    @Test
    public void rewardedVideoIsServedByAudienceNetworkAndReloaded() {
        PartnerAd.showGoogleRewardAd();
        Start.idle();
        // The stub's show clears the loaded flag, so this second reward succeeds only if PartnerAd
        // loaded a new video after the first one closed. The idle before this call lets that
        // reload's posted result arrive.
        PartnerAd.showGoogleRewardAd();
        Start.idle();
        assertEquals(List.of(REWARD_0, REWARD_0), game());
        assertEquals(2, audienceNetworkRewards());
    }

    @Test
    public void bannerShowsLoadedAudienceNetworkBanner() {
        PartnerAd.showGoogleBannerAd();
        Start.idle();
        assertTrue(audienceNetworkBannerShown());
        // The banner event reaches AppsFlyer only after the Audience Network banner has loaded;
        // failedAudienceNetworkBannerShowsAdMobBanner expects no event when that load fails.
        assertEquals(List.of(EVENT + "ad_banner null"), logged("AppsFlyerLib"));
    }

    @Test
    public void hideRemovesAudienceNetworkBannerAndHidesAdMobLayout() {
        PartnerAd.showGoogleBannerAd();
        PartnerAd.hideGoogleBannerAd();
        // Hide runs before the idle, so the banner's load result is posted after it. The test
        // requires that a load finishing after hide adds no banner.
        Start.idle();
        assertFalse(audienceNetworkBannerShown());
        assertEquals(View.INVISIBLE, adMobLayout.getVisibility());
    }

    @Test
    public void interstitialTellsGameAndAppsFlyerItsStatusAndLoadsNext() {
        PartnerAd.showFacebookInterAd_COCOS("level_end");
        Start.idle();
        // The second show needs a fresh ad, because showing cleared the loaded flag. So the two
        // FBIDisplayed lines prove PartnerAd reloads after a dismissal, and each status becomes
        // the AppsFlyer event name.
        PartnerAd.showFacebookInterAd_COCOS("level_2");
        Start.idle();
        assertEquals(List.of(INTER_CB, INTER_CB), game());
        assertEquals(List.of(EVENT + "level_end null", EVENT + "level_2 null"), logged("AppsFlyerLib"));
        assertEquals(2, logged("PartnerAd").stream().filter("###fly FBIDisplayed"::equals).count());
    }

    @Test
    public void rewardFallsBackToAdMobWhenAudienceNetworkIsNotLoadedThenToNoAdAndReloads() {
        // The first two calls run offline and the last two online. The video loaded at launch pays
        // the first call, the only Audience Network completion. AdMob's launch-time ad pays the
        // second. Neither ad could reload while offline, so the third call gets 2. The fourth is
        // paid once online reloads have run, again not by Audience Network.
        for (int i = 0; i < 4; i++) {
            Start.setOnline(i > 1);
            PartnerAd.showGoogleRewardAd();
            Start.idle();
        }
        assertEquals(List.of(REWARD_0, REWARD_0, "evalString: Partner.callReward(2)", REWARD_0), game());
        assertEquals(1, audienceNetworkRewards());
    }

    @Test
    public void interstitialFallsBackToAdMobWhenInvalidatedAndIsDroppedAndReloadedWhenNoneLoaded() {
        // Advancing the main looper's clock by 60 minutes puts the interstitial loaded at launch
        // past AdState's expiry, so isAdInvalidated turns true and the first show falls back to
        // AdMob.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(60));
        Start.setOnline(false);
        PartnerAd.showFacebookInterAd_COCOS("invalidated");
        Start.idle();
        Start.setOnline(true);
        // The reloads failed while offline, so nothing is loaded here. This call only logs that
        // the AdMob interstitial wasn't loaded and sends no InterAdCb, so the two expected
        // callbacks come from the first and third calls.
        PartnerAd.showFacebookInterAd_COCOS("none_loaded");
        Start.idle();
        PartnerAd.showFacebookInterAd_COCOS("reloaded");
        Start.idle();
        assertTrue(logged("PartnerAd").contains("###fly AdMobInterAd onAdOpened"));
        assertEquals(List.of(INTER_CB, INTER_CB), game());
        assertTrue(logged("PartnerAd").contains("###fly The AdMobinterstitial wasn't loaded yet."));
    }

    @Test
    public void failedAudienceNetworkBannerShowsAdMobBanner() {
        // When offline, the Audience Network banner fails and the AdMob banner request fails too,
        // with the stub AdRequest's network error 2. Even so, the AdMob layout must stay visible
        // and no banner event is tracked.
        Start.setOnline(false);
        PartnerAd.showGoogleBannerAd();
        Start.idle();
        assertEquals(View.VISIBLE, adMobLayout.getVisibility());
        assertTrue(logged("PartnerAd").contains("###fly ADmobBannerFailed:2"));
        assertEquals(List.of(), logged("AppsFlyerLib"));
    }
}
