/*
 * Drives splash, rewarded-video and interstitial ads through the GDT SDK (com.qq.e) and reports
 * their lifecycle to the game through AppUtil.sendGameMessage. init must run first to store the
 * activity and the splash container, and every load or show call then posts its work to the UI
 * thread. Each ad kind keeps its request position in a static field that listener callbacks read
 * when they fire, so a newer request changes what a pending callback reports. Rewarded videos are
 * cached per placement ID in a map, while interstitials share one static instance that is cleared
 * on failure or close.
 */
package com.ads;

import android.app.Activity;
import android.app.Application;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.geyou.monster.R;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class GDTAdUtil {
	public static String TAG = "GDTAdUtil";

	private static Activity activity;
	private static String appId = "YOUR_GDT_APP_ID";
	private static String placeholder = "";
	private static String reserved;
	private static RelativeLayout splashContainer;
	private static RelativeLayout splashView;
	private static SplashAD splashAd;
	private static UnifiedInterstitialAD interstitialAd;
	private static int splashPos = 0;
	private static int interPos = 0;
	private static int videoPos = 0;
	/**
	 * Codes passed as the code argument of sendGameMessage are click 10, error 6, close 3 and show
	 * 2. Rewarded video also sends 8 on show, and 9 with message "true" on completion.
	 */
	private static int clickEventCode = 10;
	private static int errorEventCode = 6;
	private static int closeEventCode = 3;
	private static int showEventCode = 2;
	/**
	 * Loaded or loading rewarded videos, keyed by placement ID. An entry is removed once it is
	 * shown, so the next request for that ID loads a new ad.
	 */
	private static Map<String, RewardVideoAD> rewardVideoAds = new HashMap<String, RewardVideoAD>();
	/**
	 * subCode for rewarded-video events, taken from the pos argument of the latest showRewardVideo
	 * call.
	 */
	private static int rewardPos = 0;


	/**
	 * Must run before any other method, since all of them dereference activity and the splash path
	 * also needs splashContainer.
	 */
	public static void init(Activity activity, RelativeLayout splashContainer) {
		String pname = activity.getPackageName();
		Log.i(TAG, "init pname = " + pname);
		GDTAdUtil.activity = activity;
		GDTAdUtil.splashContainer = splashContainer;
		// Apache HTTP 共享 SSL 工厂使用默认的主机名校验
		SSLSocketFactory.getSocketFactory().setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
	}

	public static void initSdk(Application application){
		Log.i(TAG, "initSDk");
		// Assigns appId, which every ad constructor in this class reads.
		appId = "YOUR_GDT_APP_ID";
	}

	public static void loadAndShowSplash(final String posId, final int splashPos) {
		Log.d(TAG, "loadAndShowSplash ");
		GDTAdUtil.activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Stored statically rather than captured, so this splash's callbacks report the
				// position of whichever splash call ran last.
				GDTAdUtil.splashPos = splashPos;
				SplashADListener adListener = new SplashADListener() {
					@Override
					public void onNoAD(AdError adError) {
						removeSplashView();
						// Splash events use subCode 1000, and the error message carries the SDK
						// error code.
						AppUtil.sendGameMessage("event_ad_splash", errorEventCode, 1000, "错误码:" + adError.getErrorCode(), 3, GDTAdUtil.splashPos);
					}

					/**
					 * 广告展示时的回调
					 */
					@Override
					public void onADPresent() {
						Log.i(TAG, "SplashADPresent");
						AppUtil.sendGameMessage("event_ad_splash", showEventCode, 1000, "", 3, GDTAdUtil.splashPos);
					}

					/**
					 * 广告被点击时的回调。
					 */
					@Override
					public void onADClicked() {
						AppUtil.sendGameMessage("event_ad_splash", clickEventCode, 1000, "", 3, GDTAdUtil.splashPos);
					}

					/**
					 * 广告的曝光回调。当广告控件对用户可见的时候SDK将回调该函数。
					 */
					@Override
					public void onADExposure() {
						Log.i(TAG, "SplashADExposure");
					}

					/**
					 * Splash广告被关闭时的回调方法
					 */
					@Override
					public void onADDismissed() {
						Log.i(TAG, "SplashADDismissed");
						removeSplashView();
						AppUtil.sendGameMessage("event_ad_splash", closeEventCode, 1000, "", 3, GDTAdUtil.splashPos);
					}

					@Override
					public void onADTick(long millisUntilFinished) {
						Log.i(TAG, "SplashADTick " + millisUntilFinished + "ms");
					}
				};

				splashAd = new SplashAD(activity, appId, posId, adListener, 0);


				// An earlier splash still in the container is taken down before the new one.
				removeSplashView();
				// The inflated layout is added to the container, and the ad renders into its inner
				// gdt_app_layout group. Removing splashView later therefore takes the whole ad off
				// screen.
				splashView = (RelativeLayout) LayoutInflater.from(activity.getApplication()).inflate(
						R.layout.gdt_splash_layout, null);
				ViewGroup adView = splashView.findViewById(R.id.gdt_app_layout);
				GDTAdUtil.splashContainer.addView(splashView);

				splashAd.fetchAndShowIn(adView);
			}
		});
	}
	/**
	 * 激励视频广告
	 **/
	public static void showRewardVideo(final int pos, final String posId, final int videoPos) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				GDTAdUtil.videoPos = videoPos;
				rewardPos = pos;
				RewardVideoAD rewardVideoAD = rewardVideoAds.get(posId);
				// A cached ad that has not been shown is played at once and dropped from the map.
				// A missing or already shown ad is loaded with showOnLoad set, so it plays as soon
				// as it arrives.
				if(rewardVideoAD != null && !rewardVideoAD.hasShown()){
					rewardVideoAD.showAD();
					rewardVideoAds.remove(posId);
				}else {
					loadRewardVideo(posId,true);
				}
			}
		});
	}

	/**
	 * 激励视频广告
	 **/
	public static void loadRewardVideo(final String posId, final boolean showOnLoad) {

		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				RewardVideoAD rewardVideoAD = rewardVideoAds.get(posId);
				// An existing entry is reloaded with its first listener, so the showOnLoad of the
				// call that created it still decides what onADLoad does.
				if(rewardVideoAD == null){
					rewardVideoAD = new RewardVideoAD(GDTAdUtil.activity, appId, posId,
							new RewardVideoADListener() {
								@Override
								public void onADLoad() {
									if(showOnLoad){
										// Looks the ad up again rather than using the outer
										// variable, and removes it after showing so that a later
										// show call starts a new load.
										RewardVideoAD rewardVideoAD = rewardVideoAds.get(posId);
										if(rewardVideoAD != null){
											rewardVideoAD.showAD();
											rewardVideoAds.remove(posId);
										}
									}else {
										// A preloaded ad stays in the map for showRewardVideo to
										// play.
										onPreloadSuccess("广点通预加载广告成功");
									}

								}

								@Override
								public void onVideoCached() {
									// 视频素材缓存成功，可在此回调后进行广告展示
								}

								@Override
								public void onADShow() {
									AppUtil.sendGameMessage("event_ad_video", 8, rewardPos, "", 3, videoPos);
								}

								@Override
								public void onADExpose() {
									// 广告曝光回调
								}

								@Override
								public void onReward() {
									// 广告奖励回调
								}

								@Override
								public void onADClick() {
									// 广告点击回调
									AppUtil.sendGameMessage("event_ad_video", clickEventCode, rewardPos, "", 3, videoPos);
								}

								@Override
								public void onVideoComplete() {
									// 视频播放完成回调
									AppUtil.sendGameMessage("event_ad_video", 9, rewardPos, "true", 3, videoPos);
								}

								@Override
								public void onADClose() {
									// 广告关闭回调
									AppUtil.sendGameMessage("event_ad_video", closeEventCode, rewardPos, "", 3, videoPos);
								}

								@Override
								public void onError(AdError adError) {
									// 广告错误回调
									AppUtil.sendGameMessage("event_ad_video", errorEventCode, rewardPos, "错误码:" + adError.getErrorCode(), 3, videoPos);
								}
							});
				}
				rewardVideoAds.put(posId, rewardVideoAD);
				rewardVideoAD.loadAD();
			}
		});

	}

	private static void onPreloadSuccess(String message) {
		Log.i(TAG, message);
	}


	/**
	 * 新版插屏广告
	 **/
	public static void loadAndShowInterstitial(final String posId,final int interPos) {
		Log.i(TAG, "loadAndShowUnifiedInterstitialAD");
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				GDTAdUtil.interPos = interPos;
				// A cached interstitial is shown directly. It is null only before the first load,
				// or after onNoAD or onADClosed cleared it.
				if(interstitialAd != null){
					Log.i(TAG, "loadAndShowUnifiedInterstitialAD mUnifiedInterstitialAD 不等于空");
					interstitialAd.show();
				}else {
					Log.i(TAG, "loadAndShowUnifiedInterstitialAD mUnifiedInterstitialAD 为空");
					loadInterstitial(posId,true);
				}
			}
		});

	}

	/**
	 * 新版插屏广告
	 **/
	public static void loadInterstitial(final String posId, final boolean showOnReceive) {
		Log.i(TAG, "loadUnifiedInterstitialAD");
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Replaces any previous interstitial, so only the newest instance is kept for
				// loadAndShowInterstitial.
				interstitialAd = new UnifiedInterstitialAD(GDTAdUtil.activity, appId, posId, new UnifiedInterstitialADListener() {

					@Override
					public void onADReceive() {
						Log.i(TAG, "onADReceive");
						if(showOnReceive){
							interstitialAd.show();
						}
					}

					@Override
					public void onVideoCached() {
						Log.i(TAG, "onADClosed");
					}

					@Override
					public void onNoAD(AdError adError) {
						Log.i(TAG, "onNoAD：" + adError.getErrorMsg() + "  code:" + adError.getErrorCode());
						// Interstitial events use subCode 1100. Clearing the field makes the next
						// loadAndShowInterstitial call load afresh.
						AppUtil.sendGameMessage("event_ad_inter", errorEventCode, 1100, "错误码:" + adError.getErrorCode(), 3, interPos);
						interstitialAd = null;

					}

					@Override
					public void onADOpened() {
						Log.i(TAG, "onADOpened");
						AppUtil.sendGameMessage("event_ad_inter", showEventCode, 1100, "", 3, interPos);
					}

					@Override
					public void onADExposure() {
						Log.i(TAG, "onADExposure");
					}

					@Override
					public void onADClicked() {
						Log.i(TAG, "onADClicked");
						AppUtil.sendGameMessage("event_ad_inter", clickEventCode, 1100, "", 3, interPos);
					}

					@Override
					public void onADLeftApplication() {
						Log.i(TAG, "onADLeftApplication");
					}

					@Override
					public void onADClosed() {
						Log.i(TAG, "onADClosed");
						AppUtil.sendGameMessage("event_ad_inter", closeEventCode, 1100, "", 3, interPos);
						interstitialAd = null;
					}
				});

				interstitialAd.loadAD();
			}
		});

	}

	/**
	 * Setting splashView to null turns repeated calls from onNoAD, onADDismissed and a new splash
	 * request into no-ops.
	 */
	private static void removeSplashView(){
		if(splashView != null){
			splashContainer.removeView(splashView);  //广告关闭后，移除开屏视图
			splashView = null;
		}
	}

}
