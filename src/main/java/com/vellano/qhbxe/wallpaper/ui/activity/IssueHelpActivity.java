package com.vellano.qhbxe.wallpaper.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.vellano.qhbxe.wallpaper.R;
import com.vellano.qhbxe.wallpaper.ui.base.BaseActivity;

/**
 * The help page of the settings tab: a title and the help text, with back.
 */
public class IssueHelpActivity extends BaseActivity {

    @Override
    protected int getContentId() {
        return R.layout.activity_issue_help;
    }

    /**
     * This runs from BaseActivity.onCreate after setContentView, so the toolbar views already
     * exist here.
     */
    @Override
    protected void initWidget() {
        TextView toolbarTitle = findViewById(R.id.toolbar_title);
        toolbarTitle.setText(R.string.help_title);
        findViewById(R.id.toolbar_onBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back only closes this page.
                finish();
            }
        });
    }
}
