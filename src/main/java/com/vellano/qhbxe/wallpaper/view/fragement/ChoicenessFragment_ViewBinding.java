/*
 * The constructor fills ChoicenessFragment's recyclerView from the given root at bind time, and
 * fails if recycler_view is missing or of another type. unbind drops both the field and the
 * target, so it can run only once.
 */
package com.vellano.qhbxe.wallpaper.view.fragement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellano.qhbxe.wallpaper.R;

/**
 * Binds the one RecyclerView of ChoicenessFragment; it has no click targets.
 */
public class ChoicenessFragment_ViewBinding implements Unbinder {
    private ChoicenessFragment target;

    @UiThread
    public ChoicenessFragment_ViewBinding(ChoicenessFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ChoicenessFragment target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
