package com.vellano.qhbxe.wallpaper.ad.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.vellano.qhbxe.wallpaper.R;
import com.vellano.qhbxe.wallpaper.ad.util.Constants;
import com.vellano.qhbxe.wallpaper.ui.base.BaseActivity;

/**
 * The promotion page behind the recommend tab's floating image: Constants.Url_TUIA in a WebView.
 */
public class TuiaActivity extends BaseActivity {

    private WebView mWebView;

    /**
     * BaseActivity inflates this layout, which supplies web_view and the toolbar views.
     */
    @Override
    protected int getContentId() {
        return R.layout.activity_tuia;
    }

    /**
     * mWebView is found here and used in initWidget, so this must run first.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        mWebView = findViewById(R.id.web_view);
        TextView toolbarTitle = findViewById(R.id.toolbar_title);
        toolbarTitle.setText(R.string.tuia_title);
        findViewById(R.id.toolbar_onBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishes the screen outright instead of stepping back through the page's
                // history.
                finish();
            }
        });
    }

    @Override
    protected void initWidget() {
        // The promotion page is a script page and its links stay inside this screen.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient());
        // The page loads once, each time the screen is created.
        mWebView.loadUrl(Constants.Url_TUIA);
    }
}
