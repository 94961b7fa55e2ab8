/*
 * Hosts three pages (recommend, choiceness, special) in a ViewPager under a TabLayout with custom
 * tab views, and keeps tab and page in step both ways. initData builds the page list, initWidget
 * adds one custom tab per title, and processLogic sets the adapter, selects tab 0 and only then
 * attaches the listeners. Because tab 0 is selected before any listener exists, selectTab applies
 * the selected style itself. Selected tabs use TabLayoutTextSize1 with a visible indicator;
 * unselected tabs use TabLayoutTextSizeDefault1 with a hidden indicator.
 */
package com.vellano.qhbxe.wallpaper.view.fragement;

import android.annotation.SuppressLint;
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
import com.vellano.qhbxe.wallpaper.view.adapter.FragmentAdapter;

import java.util.ArrayList;

public class StickFragment extends BaseFragment {

    private static final String TAG = "com.vellano.qhbxe.wallpaper.view.fragement.StickFragment";

    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;

    private int mSexCategory;
    /**
     * Tab i shows page i of mFragmentList, so the titles and the fragment list must keep the same
     * length and order; the length also sets the tab count and the offscreen limit.
     */
    private String[] tabTitles = new String[]{"推荐", " 精选", "专题"};

    private final ArrayList<Fragment> mFragmentList = new ArrayList<>();

    public StickFragment() {
        // Required empty public constructor
    }

    @Override
    protected int getContentId() {
        return R.layout.fragment_stick;
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // With a limit of 3 and only three pages, no page is torn down when the user switches
        // tabs.
        mViewPager.setOffscreenPageLimit(tabTitles.length);
        RecommendFragment recommendFragment = new RecommendFragment();
        ChoicenessFragment choicenessFragment = new ChoicenessFragment();
        SpecialFragment specialFragment = new SpecialFragment();
        mFragmentList.add(recommendFragment);
        mFragmentList.add(choicenessFragment);
        mFragmentList.add(specialFragment);
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        for (int i = 0; i < tabTitles.length; i++) {
            TabLayout.Tab tab = mTabLayout.newTab();
            // Inflated with no parent because setCustomView attaches it to the tab.
            @SuppressLint("InflateParams") View customView = LayoutInflater.from(getContext()).inflate(R.layout.tab_text_item, null);
            TextView textView = customView.findViewById(R.id.text1);
            textView.setText(tabTitles[i]);
            tab.setCustomView(customView);
            mTabLayout.addTab(tab);
        }
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        initAdapter();
        initTabListener();
        initViewPagerListener();
    }

    private void initAdapter() {
        //给页面分配适配器
        FragmentAdapter adapter = new FragmentAdapter(getChildFragmentManager());
        adapter.setFragmentList(mFragmentList);
        mViewPager.setAdapter(adapter);
        selectTab(0);
    }


    /**
     * Selects the tab, moves the pager to it, and applies the selected text style and indicator
     * directly, since no tab listener is attached when initAdapter calls this.
     */
    private void selectTab(int position) {
        mTabLayout.getTabAt(position).select();
        mViewPager.setCurrentItem(mTabLayout.getSelectedTabPosition());
        TabLayout.Tab tab = mTabLayout.getTabAt(position);
        View customView = tab.getCustomView();
        TextView textView = tab.getCustomView().findViewById(R.id.text1);
        TextView indicator = customView.findViewById(R.id.indicator);
        textView.setTextAppearance(App.getContext(), R.style.TabLayoutTextSize1);
        indicator.setVisibility(View.VISIBLE);
    }

    /**
     * 初始化监听
     */
    private void initTabListener() {
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Moves the pager to the tapped tab; together with onPageSelected this keeps tab
                // and page in step.
                mViewPager.setCurrentItem(tab.getPosition());
                View customView = tab.getCustomView();
                if (customView == null) {
                    tab.setCustomView(R.layout.tab_text_item);
                }
                TextView textView = tab.getCustomView().findViewById(R.id.text1);
                TextView indicator = customView.findViewById(R.id.indicator);
                textView.setTextAppearance(App.getContext(), R.style.TabLayoutTextSize1);
                indicator.setVisibility(View.VISIBLE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView == null) {
                    tab.setCustomView(R.layout.tab_text_item);
                }
                TextView textView = tab.getCustomView().findViewById(R.id.text1);
                TextView indicator = customView.findViewById(R.id.indicator);
                // Returns the tab that lost selection to the default text style and hides its
                // indicator.
                textView.setTextAppearance(App.getContext(), R.style.TabLayoutTextSizeDefault1);
                indicator.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private void initViewPagerListener() {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // A swipe selects the matching tab, which fires onTabSelected; that handler sets
                // the pager to the page it is already on, so the exchange stops there.
                mTabLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }


}
