/*
 * Sends taps on SpecialFragment's three areas to onViewClicked with the tapped view and binds no
 * view fields. unbind removes the three listeners and may run only once.
 */
package com.vellano.qhbxe.wallpaper.view.fragement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellano.qhbxe.wallpaper.R;

public class SpecialFragment_ViewBinding implements Unbinder {
    private SpecialFragment target;

    private View rlFengjingView;
    private View rlJianzhuView;
    private View renwuView;

    @UiThread
    public SpecialFragment_ViewBinding(final SpecialFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.rl_fengjing, "method 'onViewClicked'");
        rlFengjingView = view;
        // Debouncing drops a second quick tap, so one tap starts one activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_jianzhu, "method 'onViewClicked'");
        rlJianzhuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.renwu, "method 'onViewClicked'");
        renwuView = view;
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
        // Only this binding's own target field is cleared, as the fragment has no bound view
        // fields to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        rlFengjingView.setOnClickListener(null);
        rlFengjingView = null;
        rlJianzhuView.setOnClickListener(null);
        rlJianzhuView = null;
        renwuView.setOnClickListener(null);
        renwuView = null;
    }
}
