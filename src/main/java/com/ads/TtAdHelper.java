/*
 * Loads and shows three kinds of ads through the openadsdk library, splash, reward video and
 * interaction express, and reports each ad event to the game through AppUtil.sendGameMessage.
 * initSdk registers the app with TTAdSdk, and init must run before any load method, because every
 * load posts its work through the stored activity and builds loaders from adManager. All state is
 * static and shared: the last loaded reward video and interaction ads stay in fields until a
 * close, dismiss or failure callback clears them, and the log type and position fields hold the
 * values of the latest call. Load methods switch to the UI thread before calling the library,
 * whose callbacks then update these fields and the splash container.
 */
package com.ads;

import android.app.Application;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.conn.ssl.SSLSocketFactory;
import org.cocos2dx.javascript.AppActivity;

public class TtAdHelper {

    /**
     * Every Log call here uses this tag except onVideoError, which logs under its own tag.
     */
    public static String logTag = "AdUtil";
    /**
     * appId goes to TTAdConfig in initSdk and is also echoed in reward video error logs.
     */
    private static String appId = "YOUR_APP_ID";
    //穿山甲-新建广告位ID
    private static String rewardCodeId = "YOUR_REWARD_CODE_ID";
    private static String splashCodeId = "YOUR_SPLASH_CODE_ID";
    private static String interactionCodeId = "YOUR_INTERACTION_CODE_ID";

    /**
     * These hold the log type and position of the latest request for each ad kind. Callbacks read
     * them when an event fires, not when the ad was requested, so with two overlapping reward
     * video calls, say logType 5 then 7, events from both ads report 7.
     */
    private static int splashLogType = 0;
    private static int interactionLogType = 0;
    private static int videoLogType = 0;
    private static int videoLogPosition = 0;

    /**
     * Set by init; every load method posts through activity.runOnUiThread, so calling one before
     * init throws a NullPointerException.
     */
    private static AppActivity activity = null;
    /**
     * splashContainer holds at most one splashView at a time, because a newly loaded splash first
     * removes the previous view; removeSplashView detaches the view and clears the field.
     */
    private static RelativeLayout splashContainer;
    private static View splashView;

    /**
     * Event codes sent for interaction ad show, click, dismiss and errors; the splash listener
     * sends the same numbers as literals: 2, 10, 3 and 6.
     */
    private static int interactionShowEvent = 2;
    private static int interactionClickEvent = 10;
    private static int interactionDismissEvent = 3;
    private static int interactionErrorEvent = 6;
    private static boolean sdkReady = false;
    /**
     * Each holds the latest loaded ad of its kind until a close, dismiss or failure callback sets
     * it to null; a non-null rewardVideoAd makes loadAndShowRewardVideo show the stored ad instead
     * of loading.
     */
    private static TTRewardVideoAd rewardVideoAd = null;
    private static TTNativeExpressAd interactionExpressAd = null;

    /**
     * Read under key 1000 by loadAndShowSplashAd; a miss builds a new loader from adManager.
     */
    private static Map<Integer, TTAdNative> splashAdCache = new HashMap<Integer, TTAdNative>();
    //穿山甲上下文
    private static TTAdManager adManager = null;

    private static long lastAdTime = 0L;

    /**
     * Shows the stored reward video when one is loaded and otherwise does nothing. It does not
     * clear rewardVideoAd, which only onAdClose resets, and unlike the load methods it does not
     * post to the UI thread itself.
     */
    public static void showRewardVideo() {
        Log.i(logTag, "showTTVideo");
        if (rewardVideoAd != null)
            rewardVideoAd.showRewardVideoAd(activity);
    }

    /**
     * Records logType and position for the reward callbacks, then either shows a stored ad or,
     * when none is stored, loads one with show set to true. codeId is used only in the load
     * branch, so an ad preloaded under another code id is shown as it is.
     */
    public static void loadAndShowRewardVideo(final int logType, final String codeId, final int position) {
        Log.i(logTag, "loadAndShowTTVideo");
        activity.runOnUiThread(new Runnable() {
            public void run() {
                videoLogPosition = position;
                videoLogType = logType;
                Log.i(logTag, "loadAndShowTTVideo   runOnUiThread");
                if (rewardVideoAd == null) {
                    // loadRewardVideo posts again, but runOnUiThread runs a task at once when
                    // already on the UI thread, so this adds no extra delay.
                    loadRewardVideo(codeId, true);
                } else {
                    showRewardVideo();
                }
            }
        });
    }

    /**
     * Uses only the Application and not the stored activity, so it can run before init.
     */
    public static void initSdk(Application application) {
        //穿山甲sdk
        Log.i(logTag, "initSDk");
        TTAdSdk.init(application,
                new TTAdConfig.Builder()
                        .appId(appId)
                        .useTextureView(false)
                        .appName("洞穴打怪兽")
                        .build());

    }

    /**
     * Requests one splash ad and places its view in splashContainer; every event it reports uses
     * 1000 and splashLogType, which holds the logType of the latest call.
     */
    public static void loadAndShowSplashAd(final String codeId, final int logType) {
        Log.i(logTag, "loadAndShowSplashAd");
        activity.runOnUiThread(new Runnable() {
            public void run() {
                splashLogType = logType;
                //开屏广告组件
                TTAdNative ttAdNative = splashAdCache.get(1000);
                if (ttAdNative == null) {
                    ttAdNative = adManager.createAdNative(activity);
                }
                //加载开屏广告
                ttAdNative.loadSplashAd(new AdSlot.Builder()
                        .setCodeId(codeId)
                        .setSupportDeepLink(true)
                        .setImageAcceptedSize(1080, 1920)
                        .build(), new TTAdNative.SplashAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        Log.d(logTag, message);
                        // Errors and timeouts both report code 6; here the message carries the
                        // numeric code, for example code 40001 gives 错误码：40001.
                        AppUtil.sendGameMessage("event_ad_splash", 6, 1000, "错误码：" + code, 2, splashLogType);
                    }

                    @Override
                    public void onSplashAdLoad(TTSplashAd ttSplashAd) {
                        Log.d(logTag, "开屏广告请求成功");
                        // A null ad is logged and the method returns without sending any event to
                        // the game.
                        if (ttSplashAd == null) {
                            Log.d(logTag, "开屏ad为空");
                            return;
                        }
                        //获取开屏广告视图并显示
                        removeSplashView();
                        // The previous view was removed just before this assignment, so the
                        // container never holds two splash views at once.
                        splashView = ttSplashAd.getSplashView();
                        // Without a container the new view is dropped: removeSplashView finds
                        // splashView set, skips removeView because the container is null, and
                        // resets splashView to null.
                        if (splashContainer != null) {
                            splashContainer.addView(splashView);
                        } else {
                            removeSplashView();
                        }

                        //设置广告互动监听回调
                        ttSplashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                            @Override
                            public void onAdClicked(View view, int type) {
                                Log.d(logTag, "onAdClicked");
                                // A click reports 10 and leaves the view in place; only skip and
                                // time-over remove it.
                                AppUtil.sendGameMessage("event_ad_splash", 10, 1000, "", 2, splashLogType);
                            }

                            @Override
                            public void onAdShow(View view, int type) {
                                Log.d(logTag, "onAdShow");
                                AppUtil.sendGameMessage("event_ad_splash", 2, 1000, "", 2, splashLogType);
                            }

                            @Override
                            public void onAdSkip() {
                                Log.d(logTag, "onAdSkip");
                                // Skip and time-over both report 3, so the game cannot tell them
                                // apart by code.
                                AppUtil.sendGameMessage("event_ad_splash", 3, 1000, "", 2, splashLogType);
                                removeSplashView();
                            }

                            @Override
                            public void onAdTimeOver() {
                                Log.d(logTag, "onAdTimeOver");
                                AppUtil.sendGameMessage("event_ad_splash", 3, 1000, "", 2, splashLogType);
                                removeSplashView();
                            }
                        });

                    }

                    @Override
                    public void onTimeout() {
                        // A timeout reports 6, like onError, but with a fixed message in place of
                        // a code.
                        AppUtil.sendGameMessage("event_ad_splash", 6, 1000, "请求超时", 2, splashLogType);
                    }

                }, 3000);

            }
        });

    }

    /**
     * Each call creates a new loader. The loaded ad is kept in rewardVideoAd, and shown as soon as
     * it arrives only when show is true.
     */
    public static void loadRewardVideo(final String codeId, final boolean show) {
        Log.i(logTag, "loadTTVideo");
        // Overlapping calls each complete on their own; whichever onRewardVideoAdLoad runs last
        // leaves its ad in rewardVideoAd.
        activity.runOnUiThread(new Runnable() {
            public void run() {
                //创建TTAdNative对象
                TTAdNative mTTAdNative = adManager.createAdNative(activity);
                //创建广告请求参数AdSlot
                AdSlot adSlot = new AdSlot.Builder()
                        .setCodeId(codeId)
                        .setImageAcceptedSize(1080, 1920)
                        .setUserID(AppUtil.getUdid())//用户id
                        .setOrientation(1)//期望视频的播放方向
                        .build();
                //请求广告，调用激励视频异步请求接口
                mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        Log.i(logTag, "loadTTVideo Error: " + message + " adId:" + codeId + " appId:" + appId);
                        // Code and message are joined with no separator: code 20001 with message
                        // "no ad" gives "20001no ad".
                        String errorMsg = code + message;
                        // Reward video events put videoLogType third and videoLogPosition last,
                        // while splash and interaction events put a fixed 1000 or 1100 third and
                        // their log type last.
                        AppUtil.sendGameMessage("event_ad_video", 6, videoLogType, errorMsg, 2, videoLogPosition);
                    }

                    //视频资源缓存到本地的回调
                    @Override
                    public void onRewardVideoCached() {
                    }

                    @Override
                    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                        Log.i(logTag, "loadTTVideo success");
                        // Replaces any earlier ad still stored here, whether or not it was shown.
                        rewardVideoAd = ad;
                        rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                            @Override
                            public void onAdShow() {
                                // Show reports 8 here, not the 2 that splash and interaction ads
                                // send.
                                AppUtil.sendGameMessage("event_ad_video", 8, videoLogType, "", 2, videoLogPosition);
                            }

                            @Override
                            public void onAdVideoBarClick() {
                            }

                            @Override
                            public void onAdClose() {
                                AppUtil.sendGameMessage("event_ad_video", 3, videoLogType, "", 2, videoLogPosition);
                                // Clearing the field on close makes the next
                                // loadAndShowRewardVideo load a fresh ad instead of showing this
                                // one again.
                                rewardVideoAd = null;
                            }

                            //视频播放完成回调
                            @Override
                            public void onVideoComplete() {
                                // Completion reports 9 with the string "true" as its message.
                                AppUtil.sendGameMessage("event_ad_video", 9, videoLogType, "true", 2, videoLogPosition);
                            }

                            @Override
                            public void onVideoError() {
                                Log.e("ttVideo", "onVideoError");
                                // A playback error reports 6 but leaves rewardVideoAd set, so a
                                // later loadAndShowRewardVideo shows this same ad object again.
                                AppUtil.sendGameMessage("event_ad_video", 6, videoLogType, "未知错误", 2, videoLogPosition);

                            }

                            //视频播放完成后，奖励验证回调，rewardVerify：是否有效，rewardAmount：奖励梳理，rewardName：奖励名称
                            @Override
                            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                            }

                            @Override
                            public void onSkippedVideo() {
                            }
                        });
                        // With show false, the ad waits in rewardVideoAd for showRewardVideo or
                        // loadAndShowRewardVideo.
                        if (show)
                            rewardVideoAd.showRewardVideoAd(activity);
                    }
                });
            }
        });
    }

    /**
     * Stores the activity and container for all later calls. adManager is fetched only while it is
     * null, so a second init swaps the activity but keeps the first manager.
     */
    public static void init(AppActivity activityInput, RelativeLayout container) {
        Log.i(logTag, "init");
        activity = activityInput;
        splashContainer = container;
        SSLSocketFactory.getSocketFactory().setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
        if (adManager == null)
            adManager = TTAdSdk.getAdManager();
    }

    /**
     * Sets interactionLogType before the load so that its callbacks report this call's logType,
     * and passes true so the ad is shown once it renders.
     */
    public static void loadAndShowInteractionAd(final String codeId, final int logType) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                interactionLogType = logType;
                loadInteractionAd(codeId, true);
            }
        });
    }

    /**
     * Starts one interaction express ad request for a single ad at 350 by 350.
     */
    public static void loadInteractionAd(final String codeId, final boolean autoShow) {
        Log.i(logTag, "loadInteractionAd");
        activity.runOnUiThread(new Runnable() {
            public void run() {
                TTAdNative mTTAdNative = adManager.createAdNative(activity);
                // Cleared before the request, so the field stays null while loading and after an
                // empty result.
                interactionExpressAd = null;
                mTTAdNative.loadInteractionExpressAd(
                        new AdSlot.Builder()
                                .setCodeId(codeId)
                                .setSupportDeepLink(true)
                                .setAdCount(1)
                                .setExpressViewAcceptedSize(350, 350)
                                .setImageAcceptedSize(350, 350)
                                .build(),
                        new TTAdNative.NativeExpressAdListener() {

                            @Override
                            public void onError(int code, String message) {
                                Log.d(logTag, "loadExpressAd onError");
                                Log.d(logTag, "错误码" + code);
                                Log.d(logTag, message);
                                // Errors report interactionErrorEvent, 6, with the numeric code in
                                // the message.
                                AppUtil.sendGameMessage("event_ad_inter", interactionErrorEvent, 1100, "错误码" + code, 2, interactionLogType);
                                interactionExpressAd = null;
                            }

                            @Override
                            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                                // Both listeners are attached before the final render() call, so
                                // the onRenderSuccess or onRenderFail that this render triggers
                                // reaches them.
                                Log.d(logTag, "onNativeExpressAdLoad");
                                // A null or empty list returns without any game message, leaving
                                // interactionExpressAd null.
                                if (ads == null || ads.size() == 0) {
                                    Log.d(logTag, "ads:" + ads);
                                    Log.d(logTag, "onNativeExpressAdLoad：ads.size:" + (ads == null ? 0 : ads.size()));
                                    return;
                                }
                                //插屏广告
                                interactionExpressAd = ads.get(0);
                                //添加监听
                                interactionExpressAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
                                    @Override
                                    public void onAdClicked(View view, int type) {
                                        Log.d(logTag, "onAdClicked广告被点击");
                                        AppUtil.sendGameMessage("event_ad_inter", interactionClickEvent, 1100, "", 2, interactionLogType);
                                    }

                                    @Override
                                    public void onAdDismiss() {
                                        Log.d(logTag, "onAdDismiss广告关闭");
                                        AppUtil.sendGameMessage("event_ad_inter", interactionDismissEvent, 1100, "", 2, interactionLogType);
                                        // Dismiss clears the field; onAdClicked and onAdShow leave
                                        // it set.
                                        interactionExpressAd = null;
                                    }

                                    @Override
                                    public void onAdShow(View view, int type) {
                                        Log.d(logTag, "onAdShow广告展示");
                                        AppUtil.sendGameMessage("event_ad_inter", interactionShowEvent, 1100, "", 2, interactionLogType);
                                    }

                                    @Override
                                    public void onRenderFail(View view, String msg, int code) {
                                        Log.d(logTag, "onRenderFail渲染失败");
                                        AppUtil.sendGameMessage("event_ad_inter", interactionErrorEvent, 1100, msg + " " + code, 2, interactionLogType);
                                        // Render failure reports 6 with message and code joined by
                                        // a space: msg "timeout" and code 107 give "timeout 107".
                                        interactionExpressAd = null;
                                    }

                                    @Override
                                    public void onRenderSuccess(View view, float width, float height) {
                                        Log.d(logTag, "onRenderSuccess渲染成功");
                                        // Showing waits for a successful render. With autoShow
                                        // false, the rendered ad is only stored. The ad of this
                                        // load is shown, even if a newer load has cleared the field.
                                        if (autoShow)
                                            ads.get(0).showInteractionExpressAd(activity);
                                    }
                                });
                                //添加app下载监听
                                interactionExpressAd.setDownloadListener(new TTAppDownloadListener() {
                                    @Override
                                    public void onIdle() {

                                    }

                                    @Override
                                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                                    }

                                    @Override
                                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                                    }

                                    @Override
                                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                                    }

                                    @Override
                                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {

                                    }

                                    @Override
                                    public void onInstalled(String fileName, String appName) {

                                    }
                                });
                                //重新渲染
                                interactionExpressAd.render();
                            }
                        });
            }
        });
    }

    //关闭开屏广告
    private static void removeSplashView() {
        // Does nothing when no splash view is set; otherwise detaches the view when a container
        // exists and clears splashView in either case, so a second call does nothing.
        if (splashView != null) {
            if (splashContainer != null)
                splashContainer.removeView(splashView);
            splashView = null;
        }
    }
}
