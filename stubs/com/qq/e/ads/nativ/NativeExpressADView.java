// Stand-in for the Tencent ad (GDT, com.qq.e) SDK's NativeExpressADView, not the real SDK: one blank
// ad view (a grey box saying "AD") of the ad's size; render() fills it and reports onRenderSuccess and
// onADExposure on the main thread; a tap reports onADClicked.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class NativeExpressADView extends FrameLayout {
    /** Height in dp of an ad of AUTO_HEIGHT. */
    private static final int AUTO_HEIGHT_DP = 120;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private NativeExpressAD.NativeExpressADListener listener;

    NativeExpressADView(Context context, ADSize adSize, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
        float density = context.getResources().getDisplayMetrics().density;
        int width = adSize.getWidth() > 0 ? (int) (adSize.getWidth() * density + 0.5f) : ViewGroup.LayoutParams.MATCH_PARENT;
        int heightDp = adSize.getHeight() > 0 ? adSize.getHeight() : AUTO_HEIGHT_DP;
        setLayoutParams(new ViewGroup.LayoutParams(width, (int) (heightDp * density + 0.5f)));
        setOnClickListener(v -> {
            if (this.listener != null) {
                this.listener.onADClicked(this);
            }
        });
    }

    public void render() {
        removeAllViews();
        setBackgroundColor(Color.LTGRAY);
        TextView label = new TextView(getContext());
        label.setText("AD");
        label.setTextColor(Color.DKGRAY);
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        handler.post(() -> {
            if (listener == null) {
                return;
            }
            listener.onRenderSuccess(this);
            listener.onADExposure(this);
        });
    }

    /** After destroy no callback arrives, also not one already on its way. */
    public void destroy() {
        listener = null;
    }
}
