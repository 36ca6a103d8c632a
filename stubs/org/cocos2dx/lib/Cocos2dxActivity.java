/*
 * Stand-in for the Cocos engine's activity. The engine is not rebuilt here: there is no GL view
 * and no GL thread, so a task for the GL thread runs on the UI thread instead.
 */
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {

    public void runOnGLThread(Runnable task) {
        runOnUiThread(task);
    }
}
