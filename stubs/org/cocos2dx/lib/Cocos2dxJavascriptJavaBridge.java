/*
 * Stand-in for the Cocos engine's Java-to-JavaScript bridge. There is no script engine here, so
 * each script the game's script layer would run is written to android.util.Log under TAG, where
 * the messages the game receives can be read.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static final String TAG = "Cocos2dxJavascriptJavaBridge";

    public static void evalString(String script) {
        Log.i(TAG, script);
    }
}
