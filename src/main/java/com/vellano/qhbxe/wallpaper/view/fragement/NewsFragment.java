/*
 * Builds a news screen of ten child fragments in a ViewPager under a TabLayout of custom text
 * tabs, and keeps tab and page selection in step. initWidget creates the fragment list and the
 * tabs. processLogic then attaches the adapter and registers the two listeners. It depends on the
 * tabs already existing, since getTabAt returns null for a missing index. The selected tab gets
 * the TabLayoutTextSize1 style and a visible indicator, while onTabUnselected puts back the
 * default style and hides the indicator.
 */
package com.vellano.qhbxe.wallpaper.view.fragement;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.vellano.qhbxe.wallpaper.R;
import com.vellano.qhbxe.wallpaper.ad.application.App;
import com.vellano.qhbxe.wallpaper.news.BaseFragment;
import com.vellano.qhbxe.wallpaper.news.adapter.ViewPagerAdapter;
import com.vellano.qhbxe.wallpaper.news.fragment.CaijingFragment;
import com.vellano.qhbxe.wallpaper.news.fragment.GuojiFragment;
import com.vellano.qhbxe.wallpaper.news.fragment.GuoneiFragment;
import com.vellano.qhbxe.wallpaper.news.fragment.JunshiFragment;
import com.vellano.qhbxe.wallpaper.news.fragment.KejiFragment;
import com.vellano.qhbxe.wallpaper.news.fragment.ShehuiFragment;
import com.vellano.qhbxe.wallpaper.news.fragment.ShishangFragment;
import com.vellano.qhbxe.wallpaper.news.fragment.TiyuFragment;
import com.vellano.qhbxe.wallpaper.news.fragment.ToutiaoFragment;
import com.vellano.qhbxe.wallpaper.news.fragment.YuleFragment;

import java.util.ArrayList;

/**
 * Ten news tabs; tabTitles, mFragmentList and the loop bound all have to keep the same length.
 */
public class NewsFragment extends BaseFragment {

    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.tab_tl_indicator)
    TabLayout mTabLayout;
    /**
     * Tab titles by index.
     */
    private String[] tabTitles = {"头条","军事","财经","国际","国内","科技","社会","时尚","体育","娱乐" };

    /**
     * Position in this list is the page index and must follow the order of tabTitles; for example,
     * index 2 is CaijingFragment under the third title.
     */
    private final ArrayList<Fragment> mFragmentList = new ArrayList<>();

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        mViewPager.setOffscreenPageLimit(1);
        // Fresh fragments are made and appended on every initWidget call, and the list is never
        // cleared.
        CaijingFragment caijingFragment = new CaijingFragment();
        JunshiFragment junshiFragment = new JunshiFragment();
        ToutiaoFragment toutiaoFragment = new ToutiaoFragment();
        GuojiFragment guojiFragment = new GuojiFragment();
        GuoneiFragment guoneiFragment = new GuoneiFragment();
        KejiFragment kejiFragment = new KejiFragment();
        ShehuiFragment shehuiFragment = new ShehuiFragment();
        ShishangFragment shishangFragment = new ShishangFragment();
        TiyuFragment tiyuFragment = new TiyuFragment();
        YuleFragment yuleFragment = new YuleFragment();
        mFragmentList.add(toutiaoFragment);
        mFragmentList.add(junshiFragment);
        mFragmentList.add(caijingFragment);
        mFragmentList.add(guojiFragment);
        mFragmentList.add(guoneiFragment);
        mFragmentList.add(kejiFragment);
        mFragmentList.add(shehuiFragment);
        mFragmentList.add(shishangFragment);
        mFragmentList.add(tiyuFragment);
        mFragmentList.add(yuleFragment);

        // This replaces the limit of 1 set above, so up to three pages on each side of the current
        // one are kept.
        mViewPager.setOffscreenPageLimit(3);
        // The bound of 10 must match tabTitles.length, or tabTitles[i] throws out of range.
        for (int i = 0; i < 10; i++) {
            TabLayout.Tab tab = mTabLayout.newTab();
            // Inflated with no parent, so the item's root layout params are not applied; TabLayout
            // lays out the custom view itself.
            View customView = LayoutInflater.from(getContext()).inflate(R.layout.tab_text_item, null);
            TextView textView = customView.findViewById(R.id.text1);
            textView.setText(tabTitles[i]);
            tab.setCustomView(customView);
            mTabLayout.addTab(tab);
        }
    }

    @Override
    protected void processLogic()  {
        super.processLogic();
        // The adapter comes first, and selectTab(0) inside it runs before any listener is
        // registered, so the first tab is styled directly rather than through onTabSelected.
        initAdapter();
        initTabListener();
        initViewPagerListener();
    }
    private void initViewPagerListener() {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Selecting a tab that is already selected reports a reselection rather than a
                // selection, so this call and onTabSelected do not bounce back and forth.
                mTabLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initTabListener() {
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mViewPager.setCurrentItem(tab.getPosition(), false);
                // Here select() hits the already-selected tab and setCurrentItem targets the
                // current page, so the call's effect is to apply the selected style.
                selectTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView == null) {
                    tab.setCustomView(R.layout.tab_text_item);
                }
                TextView text1 = tab.getCustomView().findViewById(R.id.text1);
                TextView indicatorView = customView.findViewById(R.id.indicator);

                // Reverses the styling selectTab applies, so only the current tab keeps the
                // selected text style and indicator.
                text1.setTextAppearance(App.getContext(), R.style.TabLayoutTextSizeDefault1);
                indicatorView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


    private void initAdapter() {
        // The child fragment manager scopes the page fragments to this fragment rather than to the
        // activity.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());
        adapter.setFragmentList(mFragmentList);
        mViewPager.setAdapter(adapter);
        selectTab(0);
    }

    /**
     * For selectTab(2), the third tab is selected and the pager jumps to page 2 without animation.
     * That tab's text and indicator then take the selected look. The index must be below the tab
     * count, or getTabAt returns null.
     */
    private void selectTab(int index) {
        mTabLayout.getTabAt(index).select();
        mViewPager.setCurrentItem(mTabLayout.getSelectedTabPosition(), false);
        TabLayout.Tab tab = mTabLayout.getTabAt(index);
        View customView = tab.getCustomView();
        TextView text1 = tab
                .getCustomView()
                .findViewById(R.id.text1);
        TextView indicatorView = customView.findViewById(R.id.indicator);
        text1.setTextAppearance(App.getContext(), R.style.TabLayoutTextSize1);
        indicatorView.setVisibility(View.VISIBLE);
    }


    @Override
    protected int getContentId() {
        return R.layout.fragment_news;
    }

}
