/*
 * Stand-in for the Pangle ad SDK's rewarded video, which no registry serves; no video plays. A
 * shown video plays out at once, its callbacks arriving later on the main thread.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class TTRewardVideoAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private RewardAdInteractionListener listener;

    TTRewardVideoAd() {
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);

        void onSkippedVideo();
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        final RewardAdInteractionListener listener = this.listener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdShow();
                listener.onVideoComplete();
                // This stub always reports a verified reward with fixed values, where the real SDK
                // reports the reward set for the slot.
                listener.onRewardVerify(true, 0, "");
                listener.onAdClose();
            }
        });
    }
}
