/*
 * Connects RenWuWallpaperActivity's annotated fields to the five views in its layout and sends
 * clicks on the close and set icons to onViewClicked with the clicked view, which the activity
 * switches on by id. unbind clears the fields and both click listeners, and it may run only once.
 */
package com.vellano.qhbxe.wallpaper.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellano.qhbxe.wallpaper.R;
import com.vellano.qhbxe.wallpaper.view.HorizontalListView;

public class RenWuWallpaperActivity_ViewBinding implements Unbinder {
  private RenWuWallpaperActivity target;

  private View ivCloseView;

  private View ivSetView;

  @UiThread
  public RenWuWallpaperActivity_ViewBinding(RenWuWallpaperActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RenWuWallpaperActivity_ViewBinding(final RenWuWallpaperActivity target, View source) {
    this.target = target;

    View view;
    target.ivWallpaper = Utils.findRequiredViewAsType(source, R.id.iv_wallpaper, "field 'ivWallpaper'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    // Both icons share onViewClicked; passing p0 lets the activity tell them apart by getId.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLock = Utils.findRequiredViewAsType(source, R.id.tv_lock, "field 'tvLock'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_set, "field 'ivSet' and method 'onViewClicked'");
    target.ivSet = Utils.castView(view, R.id.iv_set, "field 'ivSet'", ImageView.class);
    ivSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each lookup throws if its id is absent, so a layout without hl or any other bound id fails
    // here rather than later.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.hl, "field 'mListView'", HorizontalListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RenWuWallpaperActivity target = this.target;
    // Clearing target first makes a second call fail at once; removing both listeners stops the
    // views from calling back into the finished activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivWallpaper = null;
    target.ivClose = null;
    target.tvLock = null;
    target.ivSet = null;
    target.mListView = null;

    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    ivSetView.setOnClickListener(null);
    ivSetView = null;
  }
}
