/*
 * Shows a full-screen confirmation dialog with a feed ad and two buttons, and reports a
 * confirmation through its own OnClickListener callback. The constructor creates the ad helper,
 * and onCreate inflates the layout and calls initView. initView wires the buttons and asks the
 * helper to fill the ad container, and onStop destroys the helper. The context passed in must be
 * an Activity, because initView casts it when requesting the ad.
 */
package com.vellano.qhbxe.wallpaper.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vellano.qhbxe.wallpaper.R;
import com.vellano.qhbxe.wallpaper.ad.helper.InformationFlowHelper;
import com.vellano.qhbxe.wallpaper.ad.util.Logger;
import com.vellano.qhbxe.wallpaper.ad.util.Tool;

public class ExitDialog extends Dialog implements View.OnClickListener {

    private String TAG = "ExitDialog";
    private final Context context;
    private FrameLayout mADLayout;
    private final InformationFlowHelper informationFlowHelper;
    private final ExitDialog.OnClickListener listener;
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (listener != null) {
                listener.onClick();
            }
            mHandler.removeCallbacksAndMessages(null);
        }
    };

    public ExitDialog(@NonNull Context context, ExitDialog.OnClickListener listener) {
        super(context);
        this.listener = listener;
        this.context = context;
        informationFlowHelper = InformationFlowHelper.create(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_exit);
        setCanceledOnTouchOutside(true);
        // Runs after setCanceledOnTouchOutside(true) and turns cancelling off again, so the back
        // key does not close the dialog and the two buttons are the way out.
        setCancelable(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.transparent)));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        initView();
    }

    private void initView() {
        mADLayout = findViewById(R.id.fl_ad);
        findViewById(R.id.btn_yes).setOnClickListener(this);
        findViewById(R.id.btn_no).setOnClickListener(this);

        Logger.outPut("sss", "cacheExpressTTAd == null");
        int width = Tool.getScreenWidth(context);
        // Converts the screen width to dp and then subtracts a 40 dp margin; a 1080 px screen at
        // density 3 gives about 360 - 40 = 320 dp for the ad.
        width = Tool.px2dip(context, width) - 40;
        informationFlowHelper.showInfoAd(mADLayout, width, 0, (Activity) context);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The listener, if one was given, runs before dismiss, so it is called while the
            // dialog is still showing.
            case R.id.btn_yes:
                if (listener != null) {
                    listener.onClick();
                }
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

    public interface OnClickListener {
        void onClick();
    }
}
