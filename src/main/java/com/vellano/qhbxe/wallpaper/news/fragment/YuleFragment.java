/*
 * Makes NewsListFragment request the feed's "yule" channel; nothing else differs.
 */
package com.vellano.qhbxe.wallpaper.news.fragment;

/**
 * 娱乐
 */
public class YuleFragment extends NewsListFragment {
    @Override
    protected String getType() {
        return "yule";
    }
}
