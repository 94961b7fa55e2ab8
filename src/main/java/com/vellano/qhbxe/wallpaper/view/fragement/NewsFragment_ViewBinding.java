/*
 * Fills NewsFragment's pager and tab strip from the root view passed in, and unbind clears both so
 * the fragment holds no views afterwards.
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
 * Binds NewsFragment's pager and tab strip. Both views are required, so fragment_news must hold
 * both ids.
 */
public class NewsFragment_ViewBinding implements Unbinder {
    private NewsFragment target;

    @UiThread
    public NewsFragment_ViewBinding(NewsFragment target, View source) {
        this.target = target;

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        // The tab strip is looked up as tab_tl_indicator, not the tabLayout id that
        // StickFragment's binding uses.
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_tl_indicator, "field 'mTabLayout'", TabLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        NewsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes a repeated unbind fail with the exception above.
        this.target = null;

        target.mViewPager = null;
        target.mTabLayout = null;
    }
}
