/*
 * Stand-in for the Pangle ad SDK's ad loader, which no registry serves; no ad service is reached.
 * Every load is answered later on the main thread, at once rather than after a fetch, so a
 * splash load never times out. A slot with an empty code id gets no ad.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class TTAdNative {
    private static final int NO_AD = 1;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    TTAdNative(Context context) {
        this.context = context;
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public void loadSplashAd(final AdSlot adSlot, final SplashAdListener listener, int timeout) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (isEmpty(adSlot)) {
                    listener.onError(NO_AD, "no ad for an empty code id");
                    return;
                }
                listener.onSplashAdLoad(new TTSplashAd(context));
            }
        });
    }

    public void loadRewardVideoAd(final AdSlot adSlot, final RewardVideoAdListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (isEmpty(adSlot)) {
                    listener.onError(NO_AD, "no ad for an empty code id");
                    return;
                }
                listener.onRewardVideoAdLoad(new TTRewardVideoAd());
                // The cached callback follows the load at once here; the real SDK sends it only
                // after the video has been downloaded.
                listener.onRewardVideoCached();
            }
        });
    }

    public void loadInteractionExpressAd(final AdSlot adSlot, final NativeExpressAdListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (isEmpty(adSlot)) {
                    listener.onError(NO_AD, "no ad for an empty code id");
                    return;
                }
                List<TTNativeExpressAd> ads = new ArrayList<>();
                for (int i = 0; i < adSlot.adCount; i++) {
                    ads.add(new TTNativeExpressAd(context, adSlot.expressWidth, adSlot.expressHeight));
                }
                listener.onNativeExpressAdLoad(ads);
            }
        });
    }

    private static boolean isEmpty(AdSlot adSlot) {
        return adSlot.codeId == null || adSlot.codeId.isEmpty();
    }
}
