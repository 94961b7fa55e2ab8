/*
 * Makes NewsListFragment request the feed's "top" channel; nothing else differs.
 */
package com.vellano.qhbxe.wallpaper.news.fragment;

/**
 * 头条
 */
public class ToutiaoFragment extends NewsListFragment {
    @Override
    protected String getType() {
        return "top";
    }
}
