/*
 * Shows banner, interstitial and rewarded ads for one activity, trying Facebook Audience Network
 * first and falling back to Google AdMob. init stores the activity and builds every ad object into
 * static fields that all other methods share, so it must run before any show or hide call. The
 * public request methods post message codes to _handler, whose handleMessage calls the matching
 * show or hide method on the handler's thread. Results go back through Partner.callReward (0
 * earned, 1 closed early, 2 unavailable) and Partner.InterAdCb, and ad events are counted through
 * AppsFlyerStatistics.Customs.
 */
package com.allarex.game.fly.sdk;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.allarex.game.fly.AppActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class PartnerAd {
    private static final String TAG = "PartnerAd";
    /**
     * Message codes for _handler; they only need to differ from each other within its switch.
     */
    private static final int GOOGLE_SHOW_REWARD_AD = 50;
    private static final int GOOGLE_SHOW_BANNER_AD = 51;
    private static final int GOOGLE_HIDE_BANNER_AD = 52;
    private static final int FACEBOOK_SHOW_INTERSTITIAL_AD = 53;
    private static AdView adView;//banner
    private static AppActivity appActivity;
    private static LinearLayout bannerLayout;
    private static com.facebook.ads.AdView fbAdView;//facebook banner
    private static FrameLayout mBannerAdContainer;//facebook banner container
    private static com.facebook.ads.InterstitialAd fbInterstitialAd;//facebook interstitial
    private static InterstitialAd AdMobinterstitialAd;//admob interstitial
    private static RewardedAd adMobRewardedAd;// admob reward
    private static RewardedVideoAd fbRewardedVideoAd; //facebook reward
    /**
     * Reset to false by initRewardAd and set by onUserEarnedReward; onRewardedAdClosed reads it so
     * the game gets one reward result, not two.
     */
    private static boolean isWatched;//判断AdMob_Reward广告是否看完
    private static boolean isFbWatched;//判断Facebook_Reward广告是否看完
    /**
     * Set by showFacebookInterAd_COCOS and sent as the event name to AppsFlyer when either
     * interstitial closes, so a second request before a close overwrites the first status.
     */
    private static String interAdStatus;
    /**
     * Until this runs, the ad fields are null and the show methods would throw
     * NullPointerException on them.
     */
    public static void init(AppActivity appActivity) {
        if (PartnerAd.appActivity != appActivity) {
            PartnerAd.appActivity = appActivity;
        }
        // android.R.id.content is the activity's root content frame; showBannerAd attaches the
        // Facebook banner directly to it.
        mBannerAdContainer = PartnerAd.appActivity.getWindow().getDecorView().findViewById(android.R.id.content);
        PartnerAd.adMobRewardedAd = PartnerAd.initRewardAd();//AdMob激励视频广告
        // initBannerAd must run before initFacebookBanner, because the Facebook banner's error
        // listener uses adView and bannerLayout.
        PartnerAd.initBannerAd();//banner
        PartnerAd.initAdMobInterstitalAd();//AdMob interInit
        fbInterstitialAd = PartnerAd.initFacebookInterAd();//加载Facebook插页广告
        fbRewardedVideoAd = PartnerAd.initFacebookReward();//加载Facebook激励视频广告
        initFacebookBanner();//初始化FacebookBanner广告
    }
    /**
     * One AdMob interstitial object is reused for the whole session: its listener reloads it after
     * each close instead of building a new one.
     */
    public static void initAdMobInterstitalAd(){
        Log.v(TAG, "###fly AdMobInterAd init");
        AdMobinterstitialAd = new InterstitialAd(appActivity);
        AdMobinterstitialAd.setAdUnitId(Constans.GOOGLE_INTERSTITIAL_AD);
        AdMobinterstitialAd.setAdListener(new AdListener( ) {
            @Override
            public void onAdLoaded() {
                Log.v(TAG, "###fly AdMobInterAd onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.v(TAG, "###fly AdMobInterAdError:" + errorCode);
            }

            @Override
            public void onAdClicked() {
            }
            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdOpened() {
               Log.v(TAG, "###fly AdMobInterAd onAdOpened");
            }

            @Override
            public void onAdClosed() {
                // Reloading at once on close means the next showAdMobInterAd usually finds an ad
                // ready.
                AdMobinterstitialAd.loadAd(new AdRequest.Builder().build());
                AppsFlyerStatistics.Customs(interAdStatus);
                // The game is told the interstitial ended only on close; a failed load or a show
                // with nothing loaded never reaches this callback.
                Partner.InterAdCb();
            }
        });
        AdMobinterstitialAd.loadAd(new AdRequest.Builder().build());
    }
    /**
     * Destroys the Facebook interstitial, both banners and the Facebook rewarded ad, then nulls
     * their fields. Afterwards the null checks in showRewardedAd and showFacebookInterAd send
     * requests to AdMob, and showBannerAd only hides.
     */
    public static  void dispose(){
        if (fbInterstitialAd != null) {
            fbInterstitialAd.destroy();
            fbInterstitialAd = null;
        }
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
        if (fbAdView != null) {
            fbAdView.destroy();
            fbAdView =null;
        }
        if (fbRewardedVideoAd != null) {
            fbRewardedVideoAd.destroy();
            fbRewardedVideoAd =null;
        }
    }
    //初始化FacebookBanner广告
    public static void initFacebookBanner(){
        // The Facebook banner is created here but not attached or loaded; showBannerAd does both
        // on each show.
        fbAdView = new com.facebook.ads.AdView(appActivity, Constans.FACEBOOK_BANNERAD_ID, AdSize.BANNER_HEIGHT_50);
        fbAdView.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad, com.facebook.ads.AdError adError) {
                Log.v(TAG, "###fly FBBanner Error:" + adError);
                // Fallback: when the Facebook banner fails, the AdMob banner is loaded and, unless
                // the banner was hidden meanwhile, its layout made visible in its place.
                adView.loadAd(new AdRequest.Builder()
                        .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build());//admob处理错误 避免banner没广告
                if (fbAdView.getParent() != null) {
                    bannerLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.v(TAG, "###fly facebookbanner load");
                // Uses the same event name as the AdMob banner, so both networks' banner loads are
                // counted together.
                AppsFlyerStatistics.Customs("ad_banner");
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });

    }
    //加载Facebook激励视频广告
    public static RewardedVideoAd initFacebookReward() {
        isFbWatched = false;
        RewardedVideoAd rewardedVideoAd = new RewardedVideoAd(appActivity, Constans.FACEBOOK_REWARD_ID);
        rewardedVideoAd.setAdListener(new RewardedVideoAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e(TAG,"###fly FBRewarded video ad failed to load: " + adError.getErrorMessage()+"==="+adError.getErrorCode());
            }
            @Override
            public void onAdLoaded(Ad ad) {
                System.out.println("###fly RewardAdLoad");
            }
            @Override
            public void onAdClicked(Ad ad) {
                System.out.println("###fly RewardAdClicked");
            }
            @Override
            public void onLoggingImpression(Ad ad) {
                System.out.println("###fly FBRewardAdimpression logged");
            }
            @Override
            public void onRewardedVideoCompleted() {
                System.out.println("###fly FBRewardVideoAdCompleted");
                isFbWatched = true;
            }

            @Override
            public void onRewardedVideoClosed() {
                System.out.println("###fly FBRewardAdClosed");
                // Completion arrives before close, so a finished video gives 0 and a video closed
                // early gives 1.
                Partner.callReward(isFbWatched ? 0 : 1);
                fbRewardedVideoAd.destroy();
                fbRewardedVideoAd = null;
                // The recursive call also resets isFbWatched to false, which is safe only because
                // callReward has already read the flag above.
                fbRewardedVideoAd = initFacebookReward();
            }
        });
        rewardedVideoAd.loadAd();
        return rewardedVideoAd;
    }

    /*
     *初始化AdMob激励视频广告
     */
    public static RewardedAd initRewardAd() {
        // Each call starts a fresh AdMob rewarded ad and clears isWatched; showAdmobReward calls
        // it again after every close or missed show.
        isWatched = false;
        RewardedAd rewardedAd = new RewardedAd(appActivity, Constans.GOOGLE_REWARDADID);
        rewardedAd.loadAd(new AdRequest.Builder().build(), new RewardedAdLoadCallback(){
            @Override
            public void onRewardedAdLoaded() {
                System.out.println("###fly AdMobReward广告加载成功");
            }
            @Override
            public void onRewardedAdFailedToLoad(int errorCode) {
                System.out.println("###fly AdMobReward广告加载失败："+errorCode);
            }
        });
        return  rewardedAd;

    }

    /*
     *播放激励视频广告（优先Facebook，否则AdMob）
     */
    public static void showRewardedAd() {
        System.out.println("###fly Adplay====================");
        if (fbRewardedVideoAd != null&&fbRewardedVideoAd.isAdLoaded()) {
            if (fbRewardedVideoAd.isAdInvalidated()) {
                showAdmobReward();
            } else {
                fbRewardedVideoAd.show();
            }
        }else {
            showAdmobReward();
        }
    }

    /*
     * 显示Admob_reward
     */
    public static void showAdmobReward() {
        // If AdMob has nothing loaded either, the game gets 2 at once and a new load starts for
        // the next request.
        if (adMobRewardedAd.isLoaded()) {
            RewardedAdCallback adCallback = new RewardedAdCallback() {
                @Override
                public void onRewardedAdOpened() {
                }
                @Override
                public void onRewardedAdClosed() {
                    // Earning the reward already sent 0 in onUserEarnedReward; without this guard
                    // the game would also get 1 on close. Closing without earning sends only 1.
                    if (!isWatched) {
                        Partner.callReward(1);
                    }
                    // The shown ad object is replaced, so the next request loads a new one rather
                    // than reusing it.
                    adMobRewardedAd = initRewardAd();
                }
                @Override
                public void onUserEarnedReward(RewardItem reward) {
                    isWatched = true;
                    Partner.callReward(0);
                }
                @Override
                public void onRewardedAdFailedToShow(int errorCode) {
                    // No reload happens here; the same object stays and the next showAdmobReward
                    // checks its isLoaded again.
                    Partner.callReward(2);
                    System.out.println("###fly adfailedToShow_code:"+errorCode);
                }
            };
            adMobRewardedAd.show(appActivity,adCallback);
        } else {
            Log.d("TAG", "###fly The rewarded ad wasn't loaded yet.");
            Partner.callReward(2);
            adMobRewardedAd = initRewardAd();
        }
    }

    /*
     *  初始化Admob
     */
    public static void initBannerAd() {
        // Builds a vertical layout holding the AdMob banner and adds it over the activity content,
        // full width and pinned to the bottom. The AdMob banner is loaded only from the Facebook
        // banner's error fallback.
        bannerLayout = new LinearLayout(appActivity);
        bannerLayout.setOrientation(LinearLayout.VERTICAL); // VERTICAL:垂直
        System.out.println("###fly GoogleBannerAd开始初始化");
        adView = new AdView(appActivity);
        adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
        adView.setAdUnitId(Constans.GOOGLE_BANNER_AD);
        adView.setAdListener(bannerAdListener);
        bannerLayout.addView(adView); // 添加控件
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM;
        appActivity.addContentView(bannerLayout, layoutParams);
        bannerLayout.setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * Logs AdMob banner results and counts each load under the shared "ad_banner" event; the other
     * callbacks do nothing.
     */
    public static AdListener bannerAdListener = new AdListener() {
        @Override
        public void onAdFailedToLoad(int errorCode) {
            Log.e(TAG, "###fly ADmobBannerFailed:" + errorCode);
        }

        @Override
        public void onAdLoaded() {
            Log.e(TAG, "###fly ADmobBannerOnload");
            AppsFlyerStatistics.Customs("ad_banner");
        }

        @Override
        public void onAdOpened() {
        }

        @Override
        public void onAdClicked() {
        }

        @Override
        public void onAdLeftApplication() {
        }

        @Override
        public void onAdClosed() {
        }
    };

    //加载Facebook插页广告
    public static com.facebook.ads.InterstitialAd initFacebookInterAd() {
        // Each call creates a new Facebook interstitial and starts loading it at once; the dismiss
        // listener builds its replacement.
        com.facebook.ads.InterstitialAd facebookInterstitialAd = new com.facebook.ads.InterstitialAd(appActivity, Constans.FACEBOOK_INTERSTITIAL_AD);
        facebookInterstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.v(TAG, "###fly FBIDisplayed");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // The game callback runs before the dismissed ad is destroyed and replaced through
                // the static field, which still points at the ad that was shown.
                Partner.InterAdCb();
                AppsFlyerStatistics.Customs(interAdStatus);
                fbInterstitialAd.destroy();
                fbInterstitialAd = initFacebookInterAd();
                Log.v(TAG, "###fly FBInterDismissed");
            }

            @Override
            public void onError(Ad ad, com.facebook.ads.AdError adError) {
                // A load error is only logged; showFacebookInterAd then sees isAdLoaded as false
                // and uses AdMob.
                Log.v(TAG, "###fly FBInterAdError:" + adError);

            }
            @Override
            public void onAdLoaded(Ad ad) {
                Log.v(TAG, "###fly FBInterAdload");
            }
            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.v(TAG, "###fly FBInterImpression");
            }
        });
        facebookInterstitialAd.loadAd();
        return facebookInterstitialAd;
    }

    public static void showBannerAd() {
        // Removing fbAdView first is needed because it cannot be added to the container while it
        // still has a parent, so repeated show requests would fail without it. This also hides the
        // AdMob layout, which becomes visible again only through the Facebook error fallback.
        hideBannerAd();
        if (null != fbAdView) {
            FrameLayout.LayoutParams adLayout = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            adLayout.gravity = Gravity.BOTTOM;
            mBannerAdContainer.addView(fbAdView, adLayout);
            // Every show issues a new Facebook load request, and a load error triggers the AdMob
            // fallback in its listener.
            fbAdView.loadAd();
            return;
        }
    }

    /**
     * The Facebook banner is detached from the content frame, while the AdMob layout stays
     * attached and is only made invisible, so it keeps its place in layout.
     */
    public static void hideBannerAd() {
        if (null != fbAdView) {
            mBannerAdContainer.removeView(fbAdView);
        }
        if (null != adView) {
            bannerLayout.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Facebook is shown only when it is loaded and not invalidated; every other case falls through
     * to showAdMobInterAd.
     */
    public static void showFacebookInterAd() {
        if (fbInterstitialAd != null && fbInterstitialAd.isAdLoaded()) {
            if (fbInterstitialAd.isAdInvalidated()) {
                showAdMobInterAd();
            } else {
                fbInterstitialAd.show();
            }
        } else {
            showAdMobInterAd();
        }
    }

    public static void showAdMobInterAd() {
        // If nothing is loaded, the request is dropped with only a log line, and Partner.InterAdCb
        // is not called; a new load is requested for the next one.
        if (AdMobinterstitialAd.isLoaded()) {
            AdMobinterstitialAd.show();
        } else {
            Log.d(TAG, "###fly The AdMobinterstitial wasn't loaded yet.");
            AdMobinterstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }

    //请求播放激励视频广告
    public static void showGoogleRewardAd() {
        Log.v(TAG, "###fly showRewardAd=========================");
        _handler.sendEmptyMessage(GOOGLE_SHOW_REWARD_AD);
    }

    //请求显示BannerAd广告
    public static void showGoogleBannerAd() {
        Log.v(TAG, "###fly showBannerAd==================");
        // Queues showBannerAd, which hides both banners and then attaches and loads the Facebook
        // one.
        _handler.sendEmptyMessage(GOOGLE_SHOW_BANNER_AD);
    }

    public static void hideGoogleBannerAd() {
    	Log.v(TAG, "###fly hideBannerAd==================");
        // Queues hideBannerAd on the handler's thread, the same thread that attaches the banner
        // views.
        _handler.sendEmptyMessage(GOOGLE_HIDE_BANNER_AD);
    }

    //请求显示InterAd广告
    public static void showFacebookInterAd_COCOS(String status) {
        Log.v("tag", "###fly ====================================");
        Log.v(TAG, "###fly InterAd状态：" + status);
        Log.v(TAG, "###fly showFacebookInterAd");
        // The status is stored before the message is posted, so it is set by the time the
        // interstitial closes and the listener reports it.
        interAdStatus=status;
        _handler.sendEmptyMessage(FACEBOOK_SHOW_INTERSTITIAL_AD);
    }

    /**
     * A no-argument Handler binds to the looper of the thread that creates it, here the thread
     * that initializes this class, and all queued ad work runs there.
     */
    public static Handler _handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Unknown message codes fall through the switch and are ignored.
            switch (msg.what) {
                case GOOGLE_SHOW_REWARD_AD: {
                    showRewardedAd();
                    break;
                }
                case GOOGLE_SHOW_BANNER_AD: {
                    showBannerAd();
                    break;
                }
                case GOOGLE_HIDE_BANNER_AD: {
                	hideBannerAd();
                    break;
                }
                case FACEBOOK_SHOW_INTERSTITIAL_AD:{
                    showFacebookInterAd();//facebook 广告
                    break;
                }
            }
        }
    };

}
