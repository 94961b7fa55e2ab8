// Stand-in for the Pangolin (bytedance openadsdk) SDK's TTAdSdk, not the real SDK: init makes the one
// TTAdManager.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {
    private static TTAdManager adManager;

    private TTAdSdk() {
    }

    /**
     * Both arguments are ignored in this stub, unlike the SDK, which takes its app id from the
     * config.
     */
    public static TTAdManager init(Context context, TTAdConfig config) {
        adManager = new TTAdManager();
        return adManager;
    }

    /** The manager made by init; null before init (the app initialises first). */
    public static TTAdManager getAdManager() {
        return adManager;
    }
}
