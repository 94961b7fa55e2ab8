// Stand-in for the unavailable com.cherish.basekit library: the MVP activity base.
package com.cherish.basekit.mvp.view;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.cherish.basekit.mvp.factory.CreatePresenter;
import com.cherish.basekit.mvp.presenter.MvpPresenter;

/** Builds the @CreatePresenter presenter in onCreate, attaches itself, and detaches in onDestroy. */
public abstract class MvpAppCompatActivity<V extends MvpView, P extends MvpPresenter<V>> extends AppCompatActivity {
    private P mvpPresenter;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getMvpPresenter().onAttachMvpView((V) this);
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

    @Override
    protected void onDestroy() {
        getMvpPresenter().onDetachMvpView();
        super.onDestroy();
    }
}
