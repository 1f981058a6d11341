// Stand-in for the Cocos2d-x engine's script bridge (the engine is not part of this project):
// it logs each script line it is given instead of evaluating it in the game's scripts.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static void evalString(String script) {
        Log.i("Cocos2dxJavascriptJavaBridge", "evalString: " + script);
    }
}
