/*
 * Shows a full-screen prompt with a feed ad. Its confirm button starts a reward video and closes
 * the dialog, while the other button only closes it. The constructor stores the title and creates
 * the ad helper, onCreate inflates the shared common layout, and initView fills the title and the
 * ad container. onStop destroys the ad helper. The context must be an Activity because both the ad
 * request and the video call cast it.
 */
package com.vellano.qhbxe.wallpaper.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.vellano.qhbxe.wallpaper.R;
import com.vellano.qhbxe.wallpaper.ad.helper.InformationFlowHelper;
import com.vellano.qhbxe.wallpaper.ad.helper.RewardVideoHelper;
import com.vellano.qhbxe.wallpaper.ad.util.Tool;

public class LockDialog extends Dialog implements View.OnClickListener {

    private final Context context;
    private FrameLayout mADLayout;
    private final InformationFlowHelper informationFlowHelper;
    private String path;
    private String title;

    public LockDialog(@NonNull Context context, String title) {
        super(context);
        this.context = context;
        this.title = title;
        informationFlowHelper = InformationFlowHelper.create(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common);
        setCanceledOnTouchOutside(true);
        setCancelable(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.transparent)));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        initView();
    }

    private void initView() {
        mADLayout = findViewById(R.id.fl_ad);
        TextView tv_dialog_title = findViewById(R.id.tv_dialog_title);
        // A null or empty title leaves whatever text the layout already holds.
        if (!TextUtils.isEmpty(title)) {
            tv_dialog_title.setText(title);
        }
        findViewById(R.id.btn_yes).setOnClickListener(this);
        findViewById(R.id.btn_no).setOnClickListener(this);

        int windowWidth = Tool.getScreenWidth(getContext());
        // The 40 dp margin is removed in pixels and the rest is converted to dp; 1080 px at
        // density 3 gives 960 px, about 320 dp.
        int width = Tool.px2dip(getContext(), windowWidth - Tool.dip2px(context, 40));
        informationFlowHelper.showInfoAd(mADLayout, width, 0, (Activity) context);
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_yes:
                // The video is started with argument 1 before dismiss, and dismiss then leads to
                // onStop and the ad helper's destroy.
                RewardVideoHelper.create(context).showVideo((Activity) context, 1);
                dismiss();
                break;
            case R.id.btn_no:
                dismiss();
                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        informationFlowHelper.destroy();
    }
}
