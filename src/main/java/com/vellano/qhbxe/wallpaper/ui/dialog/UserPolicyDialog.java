/*
 * Shows the first-launch consent dialog. Agreeing records consent in shared preferences and hands
 * control back through displayAd, declining ends the process, and the two text links open
 * WebActivity pages. No ad is loaded here, and the window wraps its content height instead of
 * filling the screen.
 */
package com.vellano.qhbxe.wallpaper.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.vellano.qhbxe.wallpaper.R;
import com.vellano.qhbxe.wallpaper.ad.util.Constants;
import com.vellano.qhbxe.wallpaper.ad.util.SharedPreUtils;
import com.vellano.qhbxe.wallpaper.ui.activity.WebActivity;

public class UserPolicyDialog extends Dialog implements View.OnClickListener {

    private String TAG = "UserPolicyDialog";
    private final Context context;
    private OnDialogDismissListener listener;

    public UserPolicyDialog(@NonNull Context context, OnDialogDismissListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_user_policy);
        setCanceledOnTouchOutside(true);
        // Back is disabled, so the user has to pick agree or disagree.
        setCancelable(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.transparent)));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        initView();
    }

    private void initView() {
        findViewById(R.id.tv_dialog_disagree).setOnClickListener(this);
        findViewById(R.id.tv_dialog_agree).setOnClickListener(this);
        findViewById(R.id.tv_yonghu).setOnClickListener(this);
        findViewById(R.id.tv_yinsi).setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_dialog_agree:
                dismiss();
                // Stores true under IS_FIRST_START after agreeing; the dialog is already dismissed
                // by the time the listener runs displayAd.
                SharedPreUtils.getInstance().putBoolean(Constants.IS_FIRST_START, true);
                if (listener != null) {
                    listener.displayAd();
                }
                break;
            case R.id.tv_dialog_disagree:
                // Declining terminates the whole process with status 0 rather than only closing
                // the dialog.
                System.exit(0);
                break;
            case R.id.tv_yinsi:
                Intent intent = new Intent(context, WebActivity.class);
                // Each link opens the same WebActivity, told apart by its title extra and a flg
                // value of 1 here or 2 for the other link.
                intent.putExtra("title", "隐私声明");
                intent.putExtra("flg", 1);
                context.startActivity(intent);
                break;
            case R.id.tv_yonghu:
                Intent intent1 = new Intent(context, WebActivity.class);
                intent1.putExtra("title", "用户协议");
                intent1.putExtra("flg", 2);
                context.startActivity(intent1);
                break;
        }
    }

    public interface OnDialogDismissListener {
        void displayAd();
    }
}
