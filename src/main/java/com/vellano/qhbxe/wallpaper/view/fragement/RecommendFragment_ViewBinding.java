/*
 * Fills RecommendFragment's four view fields from its layout by id and routes taps on tv_more to
 * onViewClicked. It keeps the fragment and the tv_more view so that unbind can null the fields and
 * remove the listener.
 */
package com.vellano.qhbxe.wallpaper.view.fragement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellano.qhbxe.wallpaper.R;
import com.youth.banner.Banner;

import pl.droidsonroids.gif.GifImageView;

public class RecommendFragment_ViewBinding implements Unbinder {
    private RecommendFragment target;

    private View tvMoreView;

    @UiThread
    public RecommendFragment_ViewBinding(final RecommendFragment target, View source) {
        this.target = target;

        View view;
        // Throws if no view with this id exists or if it has another type; the text names the
        // field in that error.
        target.mYouthBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mYouthBanner'", Banner.class);
        view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onViewClicked'");
        target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
        tvMoreView = view;
        // DebouncingOnClickListener ignores taps that arrive right after a previous one, so a
        // double tap opens the dialog once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.ivXuanfu = Utils.findRequiredViewAsType(source, R.id.iv_xuanfu, "field 'ivXuanfu'", GifImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        RecommendFragment target = this.target;
        // Only one unbind is allowed; the first call sets target to null, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mYouthBanner = null;
        target.tvMore = null;
        target.recyclerView = null;
        target.ivXuanfu = null;

        tvMoreView.setOnClickListener(null);
        tvMoreView = null;
    }
}
