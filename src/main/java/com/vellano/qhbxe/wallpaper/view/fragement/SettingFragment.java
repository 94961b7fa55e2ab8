/*
 * Settings screen: styles the toolbar with a yellow background, a white title and a hidden back
 * icon, shows the app's version name, and loads an information-flow ad into a frame. Row taps open
 * WebActivity with a title and a numeric "flg" (2 for the user agreement, 1 for the privacy
 * statement) or open IssueHelpActivity.
 */
package com.vellano.qhbxe.wallpaper.view.fragement;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.vellano.qhbxe.wallpaper.R;
import com.vellano.qhbxe.wallpaper.ad.helper.InformationFlowHelper;
import com.vellano.qhbxe.wallpaper.ad.util.Tool;
import com.vellano.qhbxe.wallpaper.news.BaseFragment;
import com.vellano.qhbxe.wallpaper.ui.activity.IssueHelpActivity;
import com.vellano.qhbxe.wallpaper.ui.activity.WebActivity;

public class SettingFragment extends BaseFragment {

    @BindView(R.id.toolbar_onBack)
    ImageView mToolbarBack;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.rl_tool_layout)
    RelativeLayout mToolLayout;
    @BindView(R.id.tv_version_code)
    TextView mTvVersionCode;
    @BindView(R.id.frame_ad)
    FrameLayout mFrameAdLayout;

    public SettingFragment() {
    }

    @Override
    protected int getContentId() {
        return R.layout.fragment_setting;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The ad helper takes its width in dp, so the screen width in pixels is converted first;
        // the height is passed as 0.
        int width = Tool.getScreenWidth(getContext());
        // 像素转dp
        int widthDp = Tool.px2dip(getContext(), width);
        InformationFlowHelper.create(getContext())
                .showInfoAd(mFrameAdLayout, widthDp, 0, getActivity());
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        mToolLayout.setBackgroundResource(R.color.yellow);
        mToolbarTitle.setText(R.string.setting);
        mToolbarTitle.setTextColor(Color.WHITE);
        // INVISIBLE keeps the back icon's space in the layout, so the title stays where it would
        // be with the icon shown.
        mToolbarBack.setVisibility(View.INVISIBLE);
        mTvVersionCode.setText(Tool.getVersionName(getContext()));
    }


    /**
     * All four rows share this handler; ll_collection reaches the default branch and does nothing.
     */
    @OnClick({R.id.ll_user, R.id.ll_yinsi, R.id.ll_collection, R.id.ll_issue})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ll_user:
                intent = new Intent(getContext(), WebActivity.class);
                intent.putExtra("title", "用户协议");
                intent.putExtra("flg", 2);
                startActivity(intent);
                break;
            case R.id.ll_yinsi:
                intent = new Intent(getContext(), WebActivity.class);
                intent.putExtra("title", "隐私声明");
                intent.putExtra("flg", 1);
                startActivity(intent);
                break;
            case R.id.ll_issue:
                startActivity(new Intent(getContext(), IssueHelpActivity.class));
                break;
            default:
                break;
        }
    }
}
