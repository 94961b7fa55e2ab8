// Stand-in for the Pangolin (bytedance openadsdk) SDK's TTAdConfig, not the real SDK: the builder the
// app initialises the SDK with; blank stand-in ads need none of its values.
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {

    public static class Builder {
        public Builder appId(String appId) {
            return this;
        }

        public Builder appName(String appName) {
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig();
        }
    }
}
