/*
 * Shows a full-screen confirmation with a feed ad and, when confirmed, applies a stored image path
 * as wallpaper. The caller sets the path with setPath before the user taps confirm. onCreate
 * builds the view and requests the ad, onClick hands the path to the wallpaper library and closes
 * the dialog, and onStop destroys the ad helper.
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

import cc.shinichi.wallpaperlib.SetWallpaper;

import com.vellano.qhbxe.wallpaper.R;
import com.vellano.qhbxe.wallpaper.ad.helper.InformationFlowHelper;
import com.vellano.qhbxe.wallpaper.ad.util.Tool;

public class SetWallpaperDialog extends Dialog implements View.OnClickListener {

    private final Context context;
    private FrameLayout mADLayout;
    private final InformationFlowHelper informationFlowHelper;
    private String path;

    public SetWallpaperDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        informationFlowHelper = InformationFlowHelper.create(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_set_wallpaper);
        setCanceledOnTouchOutside(true);
        setCancelable(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.transparent)));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        initView();
    }

    private void initView() {
        mADLayout = findViewById(R.id.fl_ad);
        findViewById(R.id.btn_yes).setOnClickListener(this);
        findViewById(R.id.btn_no).setOnClickListener(this);

        int windowWidth = Tool.getScreenWidth(getContext());
        // Ad width in dp after subtracting a 40 dp margin in pixels; 1080 px at density 3 gives
        // 960 px, about 320 dp.
        int width = Tool.px2dip(getContext(), windowWidth - Tool.dip2px(context, 40));
        informationFlowHelper.showInfoAd(mADLayout, width, 0, (Activity) context);
    }

    /**
     * The path is only stored here and is read when the confirm button is tapped.
     */
    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_yes:
                // Passes the current path, which is null if setPath was never called, and the
                // app's FileProvider authority to the library, then dismisses.
                SetWallpaper.setWallpaper(context, path, "com.vellano.qhbxe.wallpaper.fileprovider");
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
