/*
 * Stand-in for the Pangle ad SDK's ad manager, which no registry serves: it hands out loaders.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
