/*
 * Makes NewsListFragment request the feed's "junshi" channel; nothing else differs.
 */
package com.vellano.qhbxe.wallpaper.news.fragment;

/**
 * 军事
 */
public class JunshiFragment extends NewsListFragment {
    @Override
    protected String getType() {
        return "junshi";
    }
}
