/*
 * Stand-in for the Pangle ad SDK's entry point, which no registry serves; no ad service is
 * reached. init keeps the config, and the ad manager is handed out only after it.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    private static TTAdConfig config;
    private static final TTAdManager adManager = new TTAdManager();

    /**
     * The context is ignored here, unlike the real SDK's init.
     */
    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
    }

    public static TTAdManager getAdManager() {
        if (config == null) {
            throw new IllegalStateException("TTAdSdk.init has not run");
        }
        return adManager;
    }
}
