// Stand-in for the unavailable com.cherish.basekit library: the MVP view marker.
package com.cherish.basekit.mvp.view;

/** Marker for the views that presenters talk to. */
public interface MvpView {
}
