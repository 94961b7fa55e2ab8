/*
 * Makes NewsListFragment request the feed's "guonei" channel; nothing else differs.
 */
package com.vellano.qhbxe.wallpaper.news.fragment;

/**
 * 国内
 */
public class GuoneiFragment extends NewsListFragment {
    @Override
    protected String getType() {
        return "guonei";
    }
}
