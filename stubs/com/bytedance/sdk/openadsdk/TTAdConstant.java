// Stand-in for the Pangolin (bytedance openadsdk) SDK's TTAdConstant, not the real SDK: the constants
// the app names.
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {
    int VERTICAL = 1;

    /** A blank stand-in ad opens nothing when clicked: it is of the browser kind, never a download. */
    int INTERACTION_TYPE_BROWSER = 2;
    int INTERACTION_TYPE_DOWNLOAD = 4;

    enum RitScenes {
        CUSTOMIZE_SCENES
    }
}
