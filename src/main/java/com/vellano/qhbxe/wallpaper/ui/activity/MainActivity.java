/*
 * Builds the launcher in initWidget: five fragments go into a FragmentAdapter in a fixed order,
 * and the bottom TabLayout is tied to the pager and relabelled by index from the main_tabs array.
 * The user policy dialog opens while the IS_FIRST_START flag is unset. Back never leaves directly;
 * it opens an exit dialog that is handed finish.
 */
package com.vellano.qhbxe.wallpaper.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.veldedex.hdwallpapers.ui.navigation.home.NavHomeFragment;
import com.veldedex.hdwallpapers.ui.navigation.profile.NavProfileFragment;
import com.vellano.qhbxe.wallpaper.R;
import com.vellano.qhbxe.wallpaper.ad.util.Constants;
import com.vellano.qhbxe.wallpaper.ad.util.SharedPreUtils;
import com.vellano.qhbxe.wallpaper.ui.base.BaseActivity;
import com.vellano.qhbxe.wallpaper.ui.dialog.ExitDialog;
import com.vellano.qhbxe.wallpaper.ui.dialog.UserPolicyDialog;
import com.vellano.qhbxe.wallpaper.view.adapter.FragmentAdapter;
import com.vellano.qhbxe.wallpaper.view.fragement.NewsFragment;
import com.vellano.qhbxe.wallpaper.view.fragement.SettingFragment;
import com.vellano.qhbxe.wallpaper.view.fragement.StickFragment;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The launcher: a pager over the five top-level screens with a tab strip at the bottom.
 */
public class MainActivity extends BaseActivity {

    @Override
    protected int getContentId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        ViewPager viewPager = findViewById(R.id.main_view_pager);
        TabLayout tabLayout = findViewById(R.id.main_tab_layout);
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager());
        adapter.setFragmentList(new ArrayList<Fragment>(Arrays.asList(new StickFragment(),
                new NavHomeFragment(), new NewsFragment(), new NavProfileFragment(), new SettingFragment())));
        // A limit of four with five pages keeps every page's fragment alive, so switching tabs
        // does not rebuild one.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // Labels are set after setupWithViewPager, which rebuilds the tabs from the adapter.
        // main_tabs must not have more entries than there are pages, or getTabAt gives null.
        String[] titles = getResources().getStringArray(R.array.main_tabs);
        for (int i = 0; i < titles.length; i++) {
            tabLayout.getTabAt(i).setText(titles[i]);
        }
        if (!SharedPreUtils.getInstance().getBoolean(Constants.IS_FIRST_START, false)) {
            new UserPolicyDialog(this, null).show();
        }
    }

    @Override
    public void onBackPressed() {
        new ExitDialog(this, this::finish).show();
    }
}
