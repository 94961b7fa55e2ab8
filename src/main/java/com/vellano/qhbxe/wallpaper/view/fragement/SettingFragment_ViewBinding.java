/*
 * Fills SettingFragment's five view fields from its layout by id and sends taps on four rows to
 * onViewClicked, passing the tapped view. Each row view is kept in a field so that unbind can
 * remove its listener; unbind also nulls the fragment's view fields and may run only once.
 */
package com.vellano.qhbxe.wallpaper.view.fragement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellano.qhbxe.wallpaper.R;

public class SettingFragment_ViewBinding implements Unbinder {
    private SettingFragment target;

    private View llYinsiView;
    private View llUserView;
    private View llIssueView;
    private View llCollectionView;

    @UiThread
    public SettingFragment_ViewBinding(final SettingFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing from the layout or names a view of another type,
        // and the text names the field in that error.
        target.mToolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_onBack, "field 'mToolbarBack'", ImageView.class);
        target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
        target.mToolLayout = Utils.findRequiredViewAsType(source, R.id.rl_tool_layout, "field 'mToolLayout'", RelativeLayout.class);
        target.mTvVersionCode = Utils.findRequiredViewAsType(source, R.id.tv_version_code, "field 'mTvVersionCode'", TextView.class);
        target.mFrameAdLayout = Utils.findRequiredViewAsType(source, R.id.frame_ad, "field 'mFrameAdLayout'", FrameLayout.class);
        // The tapped view p0 is passed through so onViewClicked can tell the rows apart by id.
        view = Utils.findRequiredView(source, R.id.ll_yinsi, "method 'onViewClicked'");
        llYinsiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_user, "method 'onViewClicked'");
        llUserView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_issue, "method 'onViewClicked'");
        llIssueView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_collection, "method 'onViewClicked'");
        llCollectionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        SettingFragment target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbarBack = null;
        target.mToolbarTitle = null;
        target.mToolLayout = null;
        target.mTvVersionCode = null;
        target.mFrameAdLayout = null;

        // Removing the listeners drops their references to the fragment, which each anonymous
        // listener holds through target.
        llYinsiView.setOnClickListener(null);
        llYinsiView = null;
        llUserView.setOnClickListener(null);
        llUserView = null;
        llIssueView.setOnClickListener(null);
        llIssueView = null;
        llCollectionView.setOnClickListener(null);
        llCollectionView = null;
    }
}
