/*
 * Subclasses supply only a layout id. The three hooks are empty by default, so each subclass
 * overrides just the ones it needs, and bound views are ready before the first hook runs.
 */
package com.vellano.qhbxe.wallpaper.news;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Base of the tab pages: inflates getContentId(), binds the views, then initData, initWidget and
 * processLogic in that order.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Root of the inflated layout; null until onCreateView runs.
     */
    protected View mRoot;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the Fragment adds the returned view to the container
        // itself.
        mRoot = inflater.inflate(getContentId(), container, false);
        ButterKnife.bind(this, mRoot);
        initData(savedInstanceState);
        initWidget(savedInstanceState);
        processLogic();
        return mRoot;
    }

    protected abstract int getContentId();

    protected void initData(Bundle savedInstanceState) {
    }

    protected void initWidget(Bundle savedInstanceState) {
    }

    protected void processLogic() {
    }
}
