// Stand-in for the unavailable com.cherish.basekit library: the lazy-loading MVP fragment base.
package com.cherish.basekit.mvp.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cherish.basekit.mvp.factory.CreatePresenter;
import com.cherish.basekit.mvp.presenter.MvpPresenter;

/**
 * Inflates setLayoutResId(), calls bindView() and handleArguments(), attaches the @CreatePresenter
 * presenter, then calls loadData() the first time the fragment is visible to the user (resumed,
 * user-visible hint set as a pager sets it, not hidden, parent visible) and reloadData() each time
 * after; onUserInvisible() when it stops being visible.
 */
public abstract class MvpLazyFragment<V extends MvpView, P extends MvpPresenter<V>> extends Fragment {
    protected FragmentActivity mActivity;
    private View mRootView;
    private P mvpPresenter;
    private boolean mResumed;
    private boolean mVisible;
    private boolean mLoaded;

    protected abstract int setLayoutResId();

    protected abstract void bindView();

    protected abstract void loadData();

    protected abstract void reloadData();

    protected void handleArguments(Bundle arguments) {
    }

    protected void onUserInvisible() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (FragmentActivity) context;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(setLayoutResId(), container, false);
        bindView();
        handleArguments(getArguments());
        getMvpPresenter().onAttachMvpView((V) this);
        return mRootView;
    }

    @SuppressWarnings("unchecked")
    public P getMvpPresenter() {
        if (mvpPresenter == null) {
            CreatePresenter create = getClass().getAnnotation(CreatePresenter.class);
            if (create == null) {
                throw new IllegalStateException(getClass().getName() + " has no @CreatePresenter");
            }
            try {
                mvpPresenter = (P) create.value().getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create " + create.value().getName(), e);
            }
        }
        return mvpPresenter;
    }

    /** Looks the id up in this fragment's own view. */
    public <T extends View> T findViewById(int id) {
        return mRootView.findViewById(id);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateVisible();
    }

    @Override
    public void onResume() {
        super.onResume();
        mResumed = true;
        updateVisible();
    }

    @Override
    public void onPause() {
        super.onPause();
        mResumed = false;
        updateVisible();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mvpPresenter != null) {
            mvpPresenter.onDetachMvpView();
        }
        mRootView = null;
    }

    private boolean isVisibleToUser() {
        Fragment parent = getParentFragment();
        boolean parentVisible = parent instanceof MvpLazyFragment ? ((MvpLazyFragment<?, ?>) parent).mVisible
                : parent == null || (parent.getUserVisibleHint() && !parent.isHidden());
        return mResumed && mRootView != null && getUserVisibleHint() && !isHidden() && parentVisible;
    }

    private void updateVisible() {
        boolean visible = isVisibleToUser();
        if (visible == mVisible) {
            return;
        }
        mVisible = visible;
        if (!visible) {
            onUserInvisible();
        } else if (mLoaded) {
            reloadData();
        } else {
            mLoaded = true;
            loadData();
        }
        if (isAdded()) {
            for (Fragment child : getChildFragmentManager().getFragments()) {
                if (child instanceof MvpLazyFragment) {
                    ((MvpLazyFragment<?, ?>) child).updateVisible();
                }
            }
        }
    }
}
