/*
 * Stand-in for the GDT ad SDK's splash ad, which no registry serves; no ad service is reached.
 * fetchAndShowIn puts a plain blue placeholder into the given group and counts down from
 * COUNTDOWN_MILLIS; every callback arrives later on the main thread. An empty position id gets
 * no ad.
 */
package com.qq.e.ads.splash;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

public class SplashAD {
    private static final long COUNTDOWN_MILLIS = 3000;
    private static final long TICK_MILLIS = 1000;

    private final String posId;
    private final SplashADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The context, appId and fetchDelay are ignored in this stub; the real SDK uses fetchDelay as
     * the longest wait for an ad before reporting onNoAD.
     */
    public SplashAD(Context context, String appId, String posId, SplashADListener listener, int fetchDelay) {
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAndShowIn(ViewGroup container) {
        if (posId == null || posId.isEmpty()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onNoAD(new AdError(1, "no ad for an empty position id"));
                }
            });
            return;
        }
        View placeholder = new View(container.getContext());
        placeholder.setBackgroundColor(Color.rgb(0x1E, 0x5A, 0xC8));
        placeholder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onADClicked();
            }
        });
        container.addView(placeholder, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onADPresent();
                listener.onADExposure();
                countDown(COUNTDOWN_MILLIS);
            }
        });
    }

    private void countDown(final long millisLeft) {
        if (millisLeft <= 0) {
            listener.onADDismissed();
            return;
        }
        listener.onADTick(millisLeft);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                countDown(millisLeft - TICK_MILLIS);
            }
        }, TICK_MILLIS);
    }
}
