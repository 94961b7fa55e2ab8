// Stand-in for the Pangolin (bytedance openadsdk) SDK's TTAdDislike, not the real SDK: the callback
// type of the dislike menu (a blank stand-in ad has no such menu).
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onSelected(int position, String value);

        void onCancel();
    }
}
