/*
 * Runs every bridge call once in a single Robolectric test and prints the results instead of
 * asserting, so it fails only on an exception. The calls go from device helpers through each
 * TtAdHelper ad type to each GDTAdUtil one. The main looper advances after each call so the ad
 * code's posted tasks finish before the next call.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Log;

import com.ads.AppUtil;
import com.ads.GDTAdUtil;
import com.ads.TtAdHelper;

import java.time.Duration;
import java.util.Arrays;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The README's start: the host starts AppActivity, then the game's script layer calls each bridge
 * and this prints what came back, and each cc.game.emit(...) that reached the engine stand-in.
 * Run it with: mvn test -Dtest=AppActivityExample
 */
@RunWith(RobolectricTestRunner.class)
public class AppActivityExample {

    @Test
    public void run() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // getLastRequestedPermission gives null when onCreate asked for nothing, and then reading
        // requestedPermissions throws.
        System.out.println("started " + activity.getClass().getName() + ", asked for: "
                + Arrays.toString(shadowOf(activity).getLastRequestedPermission().requestedPermissions));

        System.out.println("getApnType: " + AppUtil.getApnType() + ", getDefaultApnType: " + AppUtil.getDefaultApnType());
        System.out.println("getUdid: " + AppUtil.getUdid() + ", again: " + AppUtil.getUdid());
        System.out.println("getDeviceModel: " + AppUtil.getDeviceModel() + ", getDeviceInfo: " + AppUtil.getDeviceInfo());
        System.out.println("copyToClipboard(\"邀请码 8848\"): " + AppUtil.copyToClipboard("邀请码 8848")
                + ", copyToClipboard(\"\"): " + AppUtil.copyToClipboard(new String("")));
        AppUtil.sendGameMessage("event_login", 1, 0, "hello", 0, 0);

        TtAdHelper.loadAndShowSplashAd("887001", 1);
        // Four seconds is less than the five the tests use to end a splash, so the splash has not
        // ended yet at this point.
        playFor(Duration.ofSeconds(4));
        TtAdHelper.loadRewardVideo("945001", false);
        playFor(Duration.ZERO);
        // The show consumes the ad preloaded just above.
        TtAdHelper.showRewardVideo();
        playFor(Duration.ZERO);
        TtAdHelper.loadAndShowRewardVideo(2, "945001", 7);
        playFor(Duration.ZERO);
        TtAdHelper.loadAndShowInteractionAd("946001", 3);
        playFor(Duration.ZERO);
        // The empty id takes the error path.
        TtAdHelper.loadAndShowInteractionAd("", 4);
        playFor(Duration.ZERO);

        GDTAdUtil.loadAndShowSplash("4001", 5);
        playFor(Duration.ofSeconds(4));
        GDTAdUtil.loadRewardVideo("5001", false);
        playFor(Duration.ZERO);
        GDTAdUtil.showRewardVideo(1, "5001", 6);
        playFor(Duration.ZERO);
        GDTAdUtil.loadAndShowInterstitial("6001", 7);
        playFor(Duration.ZERO);
        GDTAdUtil.loadInterstitial("", false);
        playFor(Duration.ZERO);

        System.out.println("messages the game received:");
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG)) {
            // Only emit lines are printed, and they are printed unparsed, unlike
            // GameMessages.emitted.
            if (item.msg.startsWith("cc.game.emit")) {
                System.out.println("  " + item.msg);
            }
        }
    }

    private static void playFor(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }
}
