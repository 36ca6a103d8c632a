/*
 * Drives TtAdHelper's splash, reward-video and interaction paths in the same way as GDTAdUtilTest,
 * expecting 2 in the fourth field of every message. It also covers a missing container, a preload
 * used by a later load-and-show with an empty id, and an interaction ad rendered after a newer
 * load started. The last test covers the error wording each path uses for an empty code id.
 */
package com.ads;

import static com.ads.GameMessages.adContainer;
import static com.ads.GameMessages.emitted;
import static com.ads.GameMessages.play;
import static com.ads.GameMessages.startApp;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class TtAdHelperTest {
    private ViewGroup container;

    @Before
    public void start() {
        container = adContainer(startApp());
    }

    @Test
    public void splashAdShowsInTheContainerReportsAClickAndTimesOver() {
        TtAdHelper.loadAndShowSplashAd("887001", 1);
        play(Duration.ZERO);
        // The splash view is added directly to the container, so its first child takes the click.
        assertEquals(1, container.getChildCount());
        container.getChildAt(0).performClick();
        assertEquals(Arrays.asList("event_ad_splash:2|1000||2|1", "event_ad_splash:10|1000||2|1"), emitted());

        play(Duration.ofSeconds(5));
        assertEquals(0, container.getChildCount());
        assertEquals("event_ad_splash:3|1000||2|1", emitted().get(2));
    }

    @Test
    public void splashAdWithoutAContainerIsStillReported() {
        // After re-initialising with a null container, the splash still runs. The same start and
        // end messages are expected, with no view to click.
        TtAdHelper.init((AppActivity) container.getContext(), null);
        TtAdHelper.loadAndShowSplashAd("887001", 1);
        play(Duration.ofSeconds(5));
        assertEquals(Arrays.asList("event_ad_splash:2|1000||2|1", "event_ad_splash:3|1000||2|1"), emitted());
    }

    @Test
    public void loadAndShowRewardVideoPlaysAtOnceAndDropsTheClosedAd() {
        TtAdHelper.loadAndShowRewardVideo(2, "945001", 7);
        play(Duration.ZERO);
        // Load-and-show plays straight through. Its first argument reappears as the second field
        // of each message.
        assertEquals(Arrays.asList("event_ad_video:8|2||2|7", "event_ad_video:9|2|true|2|7", "event_ad_video:3|2||2|7"), emitted());

        ShadowLog.clear();
        TtAdHelper.showRewardVideo();
        play(Duration.ZERO);
        // Once the ad has closed, the helper holds no ad, so showRewardVideo emits nothing.
        assertEquals(Collections.emptyList(), emitted());
    }

    @Test
    public void preloadedRewardVideoWaitsUntilItIsShown() {
        TtAdHelper.loadRewardVideo("945001", false);
        play(Duration.ZERO);
        assertEquals(Collections.emptyList(), emitted());

        TtAdHelper.loadAndShowRewardVideo(3, "", 8);
        play(Duration.ZERO);
        // The empty id does not fail here. The ad preloaded under 945001 is shown, tagged with
        // this call's 3 and 8.
        assertEquals(Arrays.asList("event_ad_video:8|3||2|8", "event_ad_video:9|3|true|2|8", "event_ad_video:3|3||2|8"), emitted());
    }

    @Test
    public void interactionAdIsShownAfterRenderOnlyWithAutoShow() {
        TtAdHelper.loadInteractionAd("946001", false);
        play(Duration.ZERO);
        // A load without auto-show keeps the rendered ad without emitting anything.
        assertEquals(Collections.emptyList(), emitted());

        TtAdHelper.loadAndShowInteractionAd("946001", 3);
        play(Duration.ZERO);
        assertEquals(Arrays.asList("event_ad_inter:2|1100||2|3", "event_ad_inter:3|1100||2|3"), emitted());
    }

    @Test
    public void interactionAdRenderedAfterANewerLoadStartedIsStillShown() {
        TtAdHelper.loadAndShowInteractionAd("946001", 4);
        // runOneTask lets only the first posted step run, so the second load starts before the
        // first ad has rendered.
        shadowOf(Looper.getMainLooper()).runOneTask();
        TtAdHelper.loadInteractionAd("946002", false);
        play(Duration.ZERO);
        // The earlier ad is still shown, with its own last argument 4. The newer load adds no
        // message.
        assertEquals(Arrays.asList("event_ad_inter:2|1100||2|4", "event_ad_inter:3|1100||2|4"), emitted());
    }

    @Test
    public void emptyCodeIdsAreReportedAsErrors() {
        TtAdHelper.loadAndShowSplashAd("", 1);
        TtAdHelper.loadAndShowRewardVideo(2, "", 7);
        TtAdHelper.loadAndShowInteractionAd("", 3);
        play(Duration.ZERO);
        assertEquals(0, container.getChildCount());
        // Each path words the error differently: the splash uses a full-width colon, the reward
        // video appends text after the code, and the interaction ad puts the code right after the
        // words.
        assertEquals(Arrays.asList("event_ad_splash:6|1000|错误码：1|2|1",
                "event_ad_video:6|2|1no ad for an empty code id|2|7",
                "event_ad_inter:6|1100|错误码1|2|3"), emitted());
    }
}
