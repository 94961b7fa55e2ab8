/*
 * Makes NewsListFragment request the feed's "shishang" channel; nothing else differs.
 */
package com.vellano.qhbxe.wallpaper.news.fragment;

/**
 * 时尚
 */
public class ShishangFragment extends NewsListFragment {
    @Override
    protected String getType() {
        return "shishang";
    }
}
