/*
 * Stand-in for the Pangle ad SDK's splash ad, which no registry serves. Its view is a plain orange
 * placeholder; a click on it is reported. Once the listener is set the ad is shown, and it times
 * over after COUNTDOWN_MILLIS; every callback arrives on the main thread.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public class TTSplashAd {
    private static final long COUNTDOWN_MILLIS = 3000;

    private final View splashView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdInteractionListener listener;

    TTSplashAd(Context context) {
        splashView = new View(context);
        splashView.setBackgroundColor(Color.rgb(0xF2, 0x8C, 0x28));
        splashView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        splashView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onAdClicked(view, 0);
                }
            }
        });
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    public View getSplashView() {
        return splashView;
    }

    /**
     * No skip button is drawn, so onAdSkip is never called in this stub, unlike the real splash,
     * whose skip button reports it.
     */
    public void setSplashInteractionListener(final AdInteractionListener listener) {
        this.listener = listener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdShow(splashView, 0);
            }
        });
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onAdTimeOver();
            }
        }, COUNTDOWN_MILLIS);
    }
}
