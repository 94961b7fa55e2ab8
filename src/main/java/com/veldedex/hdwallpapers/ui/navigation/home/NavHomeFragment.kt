/*
 * Pages three tab fragments in a ViewPager kept in step with a TabLayout, and opens SearchActivity
 * from a search button. bindView wires the tabs, pager and button by view id, so it needs the
 * layout named by setLayoutResId. loadData and reloadData only write a log line.
 */
package com.veldedex.hdwallpapers.ui.navigation.home

import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.widget.ImageView

import com.cherish.basekit.mvp.factory.CreatePresenter
import com.cherish.basekit.mvp.view.MvpLazyFragment
import com.cherish.basekit.router.Router
import com.cherish.basekit.utils.LogUtils
import com.veldedex.hdwallpapers.R
import com.veldedex.hdwallpapers.ext.reflexWidth
import com.veldedex.hdwallpapers.ui.adapter.FragStateVPAdapter
import com.veldedex.hdwallpapers.ui.search.SearchActivity
import com.veldedex.hdwallpapers.ui.tab.hot.TabFragmentHot
import com.veldedex.hdwallpapers.ui.tab.newest.TabFragmentNewest
import com.veldedex.hdwallpapers.ui.tab.recommend.TabFragmentRecommend

@CreatePresenter(HomePresenter::class)
class NavHomeFragment : MvpLazyFragment<IHomeView, HomePresenter>(), IHomeView {


    /**
     * Built once on first use, so the adapter always holds the same three instances; list order is
     * page order.
     */
    private val fragList by lazy {
        arrayListOf<Fragment>(TabFragmentRecommend(), TabFragmentNewest(), TabFragmentHot())
    }

    override fun setLayoutResId() = R.layout.fragment_nav_home

    override fun bindView() {
        val ctlHome = findViewById<TabLayout>(R.id.tabLayout)
        val vpContent = findViewById<ViewPager>(R.id.viewPager)

        // The child manager is used because these pages are nested inside this fragment.
        val mAdapter = FragStateVPAdapter(childFragmentManager)
        mAdapter.setFragments(fragList)
        vpContent.adapter = mAdapter
        // These two listeners match tabs and pages by index in both directions, so tab order in
        // the layout must follow fragList.
        vpContent.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(ctlHome))
        ctlHome.addOnTabSelectedListener(TabLayout.ViewPagerOnTabSelectedListener(vpContent))
        ctlHome.reflexWidth()
        val ivSearch = findViewById<ImageView>(R.id.btnSearch)
        // Each tap starts SearchActivity with no extras.
        ivSearch.setOnClickListener {
            Router.newIntent(mActivity)
                    .to(SearchActivity::class.java)
                    .launch()
        }


    }


    override fun loadData() {
        LogUtils.d("loadData----->" + javaClass.simpleName)
    }

    override fun reloadData() {
        LogUtils.d("reloadData--->" + javaClass.simpleName)
    }
}
