// Stand-in for the Pangolin (bytedance openadsdk) SDK's TTAdManager, not the real SDK: it makes the
// ad loaders; the stand-in needs no permissions.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {

    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    /** The real SDK asks for phone-state and location permissions here; blank ads need none. */
    public void requestPermissionIfNecessary(Context context) {
    }
}
