/*
 * Makes NewsListFragment request the feed's "caijing" channel; nothing else differs.
 */
package com.vellano.qhbxe.wallpaper.news.fragment;

/**
 * 财经
 */
public class CaijingFragment extends NewsListFragment {
    @Override
    protected String getType() {
        return "caijing";
    }
}
