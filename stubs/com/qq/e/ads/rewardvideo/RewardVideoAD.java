/*
 * Stand-in for the GDT ad SDK's rewarded video, which no registry serves; no ad service is
 * reached and no video plays. A load is answered at once, and a shown video plays out at once;
 * every callback arrives later on the main thread. An empty position id gets no ad.
 */
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

public class RewardVideoAD {
    private final String posId;
    private final RewardVideoADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean shown = false;

    /**
     * The context and appId are ignored in this stub; the real SDK uses them to request the ad.
     */
    public RewardVideoAD(Context context, String appId, String posId, RewardVideoADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (posId == null || posId.isEmpty()) {
                    listener.onError(new AdError(1, "no ad for an empty position id"));
                    return;
                }
                listener.onADLoad();
                listener.onVideoCached();
            }
        });
    }

    public void showAD() {
        shown = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onADShow();
                listener.onADExpose();
                listener.onVideoComplete();
                listener.onReward();
                listener.onADClose();
            }
        });
    }

    public boolean hasShown() {
        return shown;
    }
}
