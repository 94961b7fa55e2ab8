package com.vellano.qhbxe.wallpaper.ad.config;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.vellano.qhbxe.wallpaper.R;
import com.vellano.qhbxe.wallpaper.ad.util.Constants;

/**
 * Holds the Pangolin SDK: App calls init once, the ad helpers take the manager from get().
 */
public class TTAdManagerHolder {

    /**
     * Only usable after init has run, which App does once in onCreate.
     */
    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }

    /**
     * The config takes the app id constant and the app name string resource.
     */
    public static void init(Context context) {
        TTAdSdk.init(context, buildConfig(context));
    }

    private static TTAdConfig buildConfig(Context context) {
        return new TTAdConfig.Builder()
                .appId(Constants.PANGOLIN_APPID)
                .appName(context.getString(R.string.app_name))
                .build();
    }
}
