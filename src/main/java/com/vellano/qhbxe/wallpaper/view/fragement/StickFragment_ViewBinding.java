/*
 * At construction, sets StickFragment's pager and tab strip from the given root, looking each up
 * by id with its type checked. unbind nulls both fields and forgets the fragment, so it works once
 * per binding.
 */
package com.vellano.qhbxe.wallpaper.view.fragement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellano.qhbxe.wallpaper.R;

/**
 * Binds the pager and the tab strip of StickFragment; it has no click targets.
 */
public class StickFragment_ViewBinding implements Unbinder {
    private StickFragment target;

    @UiThread
    public StickFragment_ViewBinding(StickFragment target, View source) {
        this.target = target;

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        // The ids are viewPager and tabLayout; a layout missing either fails here rather than at
        // first use.
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        StickFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.mTabLayout = null;
    }
}
