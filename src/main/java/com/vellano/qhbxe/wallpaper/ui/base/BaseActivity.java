package com.vellano.qhbxe.wallpaper.ui.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

/**
 * Base of the wallpaper screens: sets the layout, binds the views, then initData and initWidget.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters. The layout must be inflated before ButterKnife binds views and before
        // initData and initWidget look them up.
        setContentView(getContentId());
        ButterKnife.bind(this);
        initData(savedInstanceState);
        initWidget();
    }

    protected abstract int getContentId();

    protected void initData(Bundle savedInstanceState) {
    }

    protected void initWidget() {
    }
}
