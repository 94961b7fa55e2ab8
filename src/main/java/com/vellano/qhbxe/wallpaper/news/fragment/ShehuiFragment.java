/*
 * Makes NewsListFragment request the feed's "shehui" channel; nothing else differs.
 */
package com.vellano.qhbxe.wallpaper.news.fragment;

/**
 * 社会
 */
public class ShehuiFragment extends NewsListFragment {
    @Override
    protected String getType() {
        return "shehui";
    }
}
