/*
 * Connects MoreWallpaperActivity's annotated fields to views in its layout and routes clicks on
 * the back icon to onViewClicked; unbind releases those references. Each required lookup throws if
 * the id is missing from the source, so the layout must contain all three ids.
 */
package com.vellano.qhbxe.wallpaper.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellano.qhbxe.wallpaper.R;

public class MoreWallpaperActivity_ViewBinding implements Unbinder {
  private MoreWallpaperActivity target;

  private View toolbarOnBackView;

  @UiThread
  public MoreWallpaperActivity_ViewBinding(MoreWallpaperActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreWallpaperActivity_ViewBinding(final MoreWallpaperActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_onBack, "field 'toolbarOnBack' and method 'onViewClicked'");
    target.toolbarOnBack = Utils.castView(view, R.id.toolbar_onBack, "field 'toolbarOnBack'", ImageView.class);
    toolbarOnBackView = view;
    // The debouncing listener filters rapid repeated clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreWallpaperActivity target = this.target;
    // A second unbind throws instead of clearing references that are already null; removing the
    // listener stops the view from pointing back to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarOnBack = null;
    target.toolbarTitle = null;
    target.recyclerView = null;

    toolbarOnBackView.setOnClickListener(null);
    toolbarOnBackView = null;
  }
}
