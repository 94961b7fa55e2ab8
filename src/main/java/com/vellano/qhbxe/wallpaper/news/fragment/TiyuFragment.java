/*
 * Makes NewsListFragment request the feed's "tiyu" channel; nothing else differs.
 */
package com.vellano.qhbxe.wallpaper.news.fragment;

/**
 * 体育
 */
public class TiyuFragment extends NewsListFragment {
    @Override
    protected String getType() {
        return "tiyu";
    }
}
