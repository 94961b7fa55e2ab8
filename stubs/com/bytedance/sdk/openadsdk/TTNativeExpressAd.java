// Stand-in for the Pangolin (bytedance openadsdk) SDK's TTNativeExpressAd, not the real SDK: render()
// makes one blank ad view (a grey box saying "AD") of the expected size and reports it through
// onRenderSuccess and onAdShow on the main thread; a tap reports onAdClicked.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TTNativeExpressAd {
    /** Height in dp of an ad whose expected height is left to the SDK (0). */
    private static final float AUTO_HEIGHT_DP = 120;

    private final Context context;
    private final float widthDp;
    private final float heightDp;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ExpressAdInteractionListener listener;
    private boolean destroyed;

    TTNativeExpressAd(Context context, float widthDp, float heightDp) {
        this.context = context;
        this.widthDp = widthDp;
        this.heightDp = heightDp > 0 ? heightDp : AUTO_HEIGHT_DP;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    /** A blank ad has no dislike menu, so the callback is never called. */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }

    /** A blank ad downloads no app, so this listener is never called. */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public int getInteractionType() {
        return TTAdConstant.INTERACTION_TYPE_BROWSER;
    }

    public void render() {
        float density = context.getResources().getDisplayMetrics().density;
        FrameLayout view = new FrameLayout(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(
                widthDp > 0 ? (int) (widthDp * density + 0.5f) : ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (heightDp * density + 0.5f)));
        view.setBackgroundColor(Color.LTGRAY);
        TextView label = new TextView(context);
        label.setText("AD");
        label.setTextColor(Color.DKGRAY);
        view.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        view.setOnClickListener(v -> {
            if (!destroyed && listener != null) {
                listener.onAdClicked(v, getInteractionType());
            }
        });
        // This stub never calls onRenderFail, unlike the SDK, which reports a failed render
        // through it.
        handler.post(() -> {
            if (destroyed || listener == null) {
                return;
            }
            listener.onRenderSuccess(view, widthDp, heightDp);
            listener.onAdShow(view, getInteractionType());
        });
    }

    /** After destroy no callback arrives, also not one already on its way. */
    public void destroy() {
        destroyed = true;
        listener = null;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }
}
