/*
 * Makes NewsListFragment request the feed's "guoji" channel; nothing else differs.
 */
package com.vellano.qhbxe.wallpaper.news.fragment;

/**
 * 国际
 */
public class GuojiFragment extends NewsListFragment {
    @Override
    protected String getType() {
        return "guoji";
    }
}
