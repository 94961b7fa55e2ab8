package com.vellano.qhbxe.wallpaper.news.adapter;

import android.support.v4.app.FragmentManager;

import com.vellano.qhbxe.wallpaper.view.adapter.FragmentAdapter;

/**
 * The news tab's name for the project's fragment pager adapter.
 */
public class ViewPagerAdapter extends FragmentAdapter {

    /**
     * Pages and paging behave exactly as in FragmentAdapter; this class adds nothing.
     */
    public ViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }
}
