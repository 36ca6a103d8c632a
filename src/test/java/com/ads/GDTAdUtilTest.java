/*
 * Drives GDTAdUtil's splash, reward-video and interstitial paths. It checks the messages sent to
 * the script layer, what stays in the ad container and the helper's log lines. Each call is
 * followed by play, so the main-thread tasks the ad code posts run before the assertions. Every
 * expected message has 3 in its fourth field and the caller's last argument in its fifth.
 */
package com.ads;

import static com.ads.GameMessages.adContainer;
import static com.ads.GameMessages.emitted;
import static com.ads.GameMessages.logged;
import static com.ads.GameMessages.play;
import static com.ads.GameMessages.startApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.geyou.monster.R;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GDTAdUtilTest {
    /**
     * These are the three messages that one complete showing emits for showRewardVideo(1, "5001",
     * 6). Only the second has a non-empty third field.
     */
    private static final String[] SHOWN = {"event_ad_video:8|1||3|6", "event_ad_video:9|1|true|3|6", "event_ad_video:3|1||3|6"};

    private ViewGroup container;

    @Before
    public void start() {
        container = adContainer(startApp());
    }

    @Test
    public void splashIsInflatedIntoTheContainerReportsAClickAndIsDismissed() {
        GDTAdUtil.loadAndShowSplash("4001", 5);
        play(Duration.ZERO);
        // The clickable view is found by id inside the container's first child, so the splash
        // arrives as an inflated layout, not as a bare view.
        ViewGroup adView = container.getChildAt(0).findViewById(R.id.gdt_app_layout);
        adView.getChildAt(0).performClick();
        // The click adds the second message. Both messages carry sub field 1000 and the caller's
        // 5.
        assertEquals(Arrays.asList("event_ad_splash:2|1000||3|5", "event_ad_splash:10|1000||3|5"), emitted());

        // Five seconds of looper time end the splash. The container is emptied and a third message
        // follows.
        play(Duration.ofSeconds(5));
        assertEquals(0, container.getChildCount());
        assertEquals("event_ad_splash:3|1000||3|5", emitted().get(2));
    }

    @Test
    public void splashWithNoAdIsTakenDownAndReported() {
        GDTAdUtil.loadAndShowSplash("", 5);
        play(Duration.ZERO);
        assertEquals(0, container.getChildCount());
        // An empty id yields no ad. Nothing is left in the container, and the single message
        // carries the error text in its third field.
        assertEquals(Arrays.asList("event_ad_splash:6|1000|错误码:1|3|5"), emitted());
    }

    @Test
    public void preloadedRewardVideoIsShownFromTheCacheAndThenDropped() {
        GDTAdUtil.loadRewardVideo("5001", false);
        play(Duration.ZERO);
        assertTrue(logged(GDTAdUtil.TAG, "广点通预加载广告成功"));
        // A preload only logs; it emits nothing to the game.
        assertEquals(Collections.emptyList(), emitted());

        ShadowLog.clear();
        GDTAdUtil.showRewardVideo(1, "5001", 6);
        play(Duration.ZERO);
        assertEquals(Arrays.asList(SHOWN), emitted());
        // Showing from the cache writes nothing under the helper's tag, unlike the preload above.
        assertTrue(ShadowLog.getLogsForTag(GDTAdUtil.TAG).isEmpty());

        ShadowLog.clear();
        GDTAdUtil.showRewardVideo(1, "5001", 6);
        play(Duration.ZERO);
        // A second show with the same id still plays the full three-message sequence. ShadowLog
        // was cleared, so these are new messages.
        assertEquals(Arrays.asList(SHOWN), emitted());
    }

    @Test
    public void rewardVideoWithNoAdIsReported() {
        GDTAdUtil.showRewardVideo(1, "", 2);
        play(Duration.ZERO);
        assertEquals(Arrays.asList("event_ad_video:6|1|错误码:1|3|2"), emitted());
    }

    @Test
    public void preloadedInterstitialIsShownAndClearedOnClose() {
        GDTAdUtil.loadInterstitial("6001", false);
        play(Duration.ZERO);
        assertEquals(Collections.emptyList(), emitted());

        GDTAdUtil.loadAndShowInterstitial("6001", 7);
        play(Duration.ZERO);
        assertTrue(logged(GDTAdUtil.TAG, "loadAndShowUnifiedInterstitialAD mUnifiedInterstitialAD 不等于空"));
        // A preloaded interstitial is used, as the "not empty" log shows. Showing and closing it
        // emit two messages.
        assertEquals(Arrays.asList("event_ad_inter:2|1100||3|7", "event_ad_inter:3|1100||3|7"), emitted());

        GDTAdUtil.loadAndShowInterstitial("6001", 7);
        play(Duration.ZERO);
        assertTrue(logged(GDTAdUtil.TAG, "loadAndShowUnifiedInterstitialAD mUnifiedInterstitialAD 为空"));
        // The next show finds the field empty, so closing the first ad cleared it. The running
        // total reaches four messages.
        assertEquals(4, emitted().size());
    }

    @Test
    public void interstitialWithNoAdIsReportedAndCleared() {
        GDTAdUtil.loadAndShowInterstitial("", 9);
        play(Duration.ZERO);
        assertEquals(Arrays.asList("event_ad_inter:6|1100|错误码:1|3|9"), emitted());

        GDTAdUtil.loadAndShowInterstitial("6001", 9);
        play(Duration.ZERO);
        // A failed load also leaves the field empty for the next call.
        assertTrue(logged(GDTAdUtil.TAG, "loadAndShowUnifiedInterstitialAD mUnifiedInterstitialAD 为空"));
    }
}
