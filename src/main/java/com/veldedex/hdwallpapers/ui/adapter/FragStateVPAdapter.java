package com.veldedex.hdwallpapers.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.vellano.qhbxe.wallpaper.view.adapter.FragmentAdapter;

import java.util.List;

/**
 * The home tabs' pager adapter: the project's FragmentAdapter under the name the HD screens use.
 */
public class FragStateVPAdapter extends FragmentAdapter {

    public FragStateVPAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Only renames FragmentAdapter.setFragmentList and passes the list as given.
     */
    public void setFragments(List<Fragment> fragments) {
        setFragmentList(fragments);
    }
}
