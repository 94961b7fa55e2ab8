/*
 * Makes NewsListFragment request the feed's "keji" channel; nothing else differs.
 */
package com.vellano.qhbxe.wallpaper.news.fragment;

/**
 * 科技
 */
public class KejiFragment extends NewsListFragment {
    @Override
    protected String getType() {
        return "keji";
    }
}
