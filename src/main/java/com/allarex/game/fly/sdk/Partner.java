/*
 * Reports ad outcomes to the game by building a script line and handing it to the engine's bridge.
 * The int is concatenated as a decimal, so callReward(2) sends the text Partner.callReward(2).
 */
package com.allarex.game.fly.sdk;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/** Hands ad results back to the game's scripts through the engine's script bridge. */
public class Partner {
    /** 0: reward earned, 1: AdMob ad closed before that, 2: no ad loaded or it failed to show. */
    public static void callReward(int result) {
        Cocos2dxJavascriptJavaBridge.evalString("Partner.callReward(" + result + ")");
    }

    /** An interstitial was closed. */
    public static void InterAdCb() {
        Cocos2dxJavascriptJavaBridge.evalString("Partner.InterAdCb()");
    }
}
