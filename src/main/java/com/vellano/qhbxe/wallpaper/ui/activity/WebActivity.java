/*
 * Fills in one screen in two steps that BaseActivity runs in order. initData finds the views and
 * wires back to finish, then initWidget relies on those fields to set the title and choose the
 * page from the "flg" extra.
 */
package com.vellano.qhbxe.wallpaper.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.vellano.qhbxe.wallpaper.R;
import com.vellano.qhbxe.wallpaper.ad.util.Constants;
import com.vellano.qhbxe.wallpaper.ui.base.BaseActivity;

/**
 * Shows the privacy statement ("flg" 1) or the user agreement ("flg" 2) under the title passed as
 * "title".
 */
public class WebActivity extends BaseActivity {

    private TextView mToolbarTitle;
    private WebView mWebView;

    @Override
    protected int getContentId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mToolbarTitle = findViewById(R.id.toolbar_title);
        mWebView = findViewById(R.id.web_view);
        findViewById(R.id.toolbar_onBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void initWidget() {
        // A missing "title" extra gives null, which shows an empty title.
        mToolbarTitle.setText(getIntent().getStringExtra("title"));
        // Links stay inside this page instead of opening a browser.
        mWebView.setWebViewClient(new WebViewClient());
        switch (getIntent().getIntExtra("flg", 0)) {
            case 1:
                mWebView.loadUrl(Constants.Url_YinSi);
                break;
            case 2:
                mWebView.loadUrl(Constants.Url_User_XieYi);
                break;
            // Any other value, including the default 0 when "flg" is absent, loads nothing and
            // leaves the page blank.
            default:
                break;
        }
    }
}
