/*
 * Stand-in for the Pangle ad SDK's express ad, which no registry serves. Its view is a plain
 * placeholder of the requested size that is never drawn: render succeeds, and a shown ad is
 * shown and dismissed at once; every callback arrives later on the main thread.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class TTNativeExpressAd {
    private final View expressView;
    private final float width;
    private final float height;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdInteractionListener listener;

    TTNativeExpressAd(Context context, float width, float height) {
        expressView = new View(context);
        this.width = width;
        this.height = height;
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdDismiss();

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public void setExpressInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * The listener is dropped in this stub; the real SDK keeps it to report the download progress
     * of app ads.
     */
    public void setDownloadListener(TTAppDownloadListener downloadListener) {
    }

    public void render() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onRenderSuccess(expressView, width, height);
            }
        });
    }

    public void showInteractionExpressAd(Activity activity) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdShow(expressView, 0);
                listener.onAdDismiss();
            }
        });
    }
}
