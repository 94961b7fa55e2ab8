/*
 * Connects WallpaperActivity's annotated fields to views in its layout and routes clicks on the
 * close and set buttons to onViewClicked. The constructor looks up each view by id under the
 * source view. It keeps the two clickable views so that unbind can later detach their listeners
 * and clear every bound field on the activity.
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

public class WallpaperActivity_ViewBinding implements Unbinder {
  private WallpaperActivity target;

  /**
   * The two click views are kept here because unbind still needs them after the activity's own
   * fields are cleared.
   */
  private View view2131230875;

  private View view2131230881;

  @UiThread
  public WallpaperActivity_ViewBinding(WallpaperActivity target) {
    // Uses the window's decor view as the search root, so the activity's content layout must
    // already be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WallpaperActivity_ViewBinding(final WallpaperActivity target, View source) {
    this.target = target;

    View view;
    target.ivWallpaper = Utils.findRequiredViewAsType(source, R.id.iv_wallpaper, "field 'ivWallpaper'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    view2131230875 = view;
    // The debouncing listener drops extra taps fired in quick succession before they reach
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLock = Utils.findRequiredViewAsType(source, R.id.tv_lock, "field 'tvLock'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_set, "field 'ivSet' and method 'onViewClicked'");
    target.ivSet = Utils.castView(view, R.id.iv_set, "field 'ivSet'", ImageView.class);
    view2131230881 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mListView = Utils.findRequiredViewAsType(source, R.id.hl, "field 'mListView'", HorizontalListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WallpaperActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivWallpaper = null;
    target.ivClose = null;
    target.tvLock = null;
    target.ivSet = null;
    target.mListView = null;

    view2131230875.setOnClickListener(null);
    view2131230875 = null;
    view2131230881.setOnClickListener(null);
    view2131230881 = null;
  }
}
