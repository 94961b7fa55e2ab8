// Stand-in for the unavailable com.cherish.basekit library: the MVP presenter base.
package com.cherish.basekit.mvp.presenter;

import com.cherish.basekit.mvp.view.MvpView;

/** Holds the attached view between onAttachMvpView and onDetachMvpView. */
public class MvpPresenter<V extends MvpView> {
    private V mvpView;

    public void onAttachMvpView(V view) {
        mvpView = view;
    }

    public void onDetachMvpView() {
        mvpView = null;
    }

    /** The attached view, or null when none is attached. */
    public V getMvpView() {
        return mvpView;
    }
}
