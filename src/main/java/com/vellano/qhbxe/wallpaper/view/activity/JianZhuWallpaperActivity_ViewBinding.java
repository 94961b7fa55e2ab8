/*
 * Connects JianZhuWallpaperActivity's view fields to the views in its layout and sends clicks on
 * the close and set buttons to onViewClicked. It keeps references to those two buttons only so
 * that unbind can detach their listeners. The single-argument constructor looks up views under the
 * activity window's decor view. unbind nulls the activity's fields and the listeners, and can
 * succeed only once.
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

public class JianZhuWallpaperActivity_ViewBinding implements Unbinder {
  private JianZhuWallpaperActivity target;

  private View ivCloseView;
  private View ivSetView;

  @UiThread
  public JianZhuWallpaperActivity_ViewBinding(JianZhuWallpaperActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JianZhuWallpaperActivity_ViewBinding(final JianZhuWallpaperActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or the view has the wrong type; the message
    // names the field concerned.
    target.ivWallpaper = Utils.findRequiredViewAsType(source, R.id.iv_wallpaper, "field 'ivWallpaper'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    // Stored only so unbind can clear this listener.
    ivCloseView = view;
    // Debouncing drops clicks that arrive before the main thread has re-enabled clicking, so a
    // double tap reaches onViewClicked once.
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
    target.mListView = Utils.findRequiredViewAsType(source, R.id.hl, "field 'mListView'", HorizontalListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JianZhuWallpaperActivity target = this.target;
    // Calling unbind a second time finds target null and throws rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivWallpaper = null;
    target.ivClose = null;
    target.tvLock = null;
    target.ivSet = null;
    target.mListView = null;

    // Detaching the listeners stops the buttons from keeping the activity reachable through the
    // anonymous listener.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    ivSetView.setOnClickListener(null);
    ivSetView = null;
  }
}
