/*
 * Stand-in for the Pangle ad SDK's configuration, which no registry serves: the app's id and name
 * as TTAdSdk.init keeps them.
 */
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {
    private final String appId;
    private final String appName;
    private final boolean useTextureView;

    private TTAdConfig(Builder builder) {
        appId = builder.appId;
        appName = builder.appName;
        useTextureView = builder.useTextureView;
    }

    public static class Builder {
        private String appId;
        private String appName;
        private boolean useTextureView;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder appName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder useTextureView(boolean useTextureView) {
            this.useTextureView = useTextureView;
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig(this);
        }
    }
}
