/*
 * Shows a full-screen dialog with a caller-supplied title, a feed ad and two buttons that both
 * just close it. The constructor stores the title and creates the ad helper, onCreate builds the
 * view and loads the ad into the container, and onStop destroys the helper when the dialog stops.
 */
package com.vellano.qhbxe.wallpaper.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.vellano.qhbxe.wallpaper.R;
import com.vellano.qhbxe.wallpaper.ad.helper.InformationFlowHelper;
import com.vellano.qhbxe.wallpaper.ad.util.Tool;

public class HintDialog extends Dialog implements View.OnClickListener {

    private final Context context;
    private FrameLayout mADLayout;
    private final InformationFlowHelper informationFlowHelper;
    private String path;
    private String title;

    public HintDialog(@NonNull Context context, String title) {
        super(context);
        this.title = title;
        this.context = context;
        informationFlowHelper = InformationFlowHelper.create(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_hint);
        setCanceledOnTouchOutside(true);
        // Applied after setCanceledOnTouchOutside(true), this switches cancelling off, so the back
        // key does not close the dialog.
        setCancelable(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.transparent)));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        initView();
    }

    private void initView() {
        mADLayout = findViewById(R.id.fl_ad);
        TextView tv_dialog_title = findViewById(R.id.tv_dialog_title);
        tv_dialog_title.setText(title);
        findViewById(R.id.btn_yes).setOnClickListener(this);
        findViewById(R.id.btn_no).setOnClickListener(this);

        int windowWidth = Tool.getScreenWidth(getContext());
        // Subtracts a 40 dp margin in pixels before converting to dp: a 1080 px screen at density
        // 3 gives 1080 - 120 = 960 px, about 320 dp.
        int width = Tool.px2dip(getContext(), windowWidth - Tool.dip2px(context, 40));
        // The cast requires the constructor's context to be an Activity; any other context throws
        // ClassCastException here.
        informationFlowHelper.showInfoAd(mADLayout, width, 0, (Activity) context);
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_yes:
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
