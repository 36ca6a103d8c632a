/*
 * Stand-in for the GDT ad SDK's interstitial, which no registry serves; no ad service is reached.
 * A load is answered at once, and a shown ad opens and closes at once; every callback arrives
 * later on the main thread. An empty position id gets no ad.
 */
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

public class UnifiedInterstitialAD {
    private final String posId;
    private final UnifiedInterstitialADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The activity and appId are ignored in this stub; the real SDK uses them to request the ad.
     */
    public UnifiedInterstitialAD(Activity activity, String appId, String posId, UnifiedInterstitialADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (posId == null || posId.isEmpty()) {
                    listener.onNoAD(new AdError(1, "no ad for an empty position id"));
                    return;
                }
                // onVideoCached is never sent in this stub, unlike the real SDK for video
                // interstitials.
                listener.onADReceive();
            }
        });
    }

    public void show() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onADOpened();
                listener.onADExposure();
                listener.onADClosed();
            }
        });
    }
}
