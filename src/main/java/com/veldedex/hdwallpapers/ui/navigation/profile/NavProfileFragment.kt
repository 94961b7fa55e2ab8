/*
 * Shows the wallpapers from ProfilePresenter in a three-column grid with pull-to-refresh, and
 * opens DetailsActivity at the tapped item. bindView must run before any load, because
 * onWallPaperLoad uses the lateinit adapter and refresh layout it sets. loadData, reloadData and a
 * pull all call getAllProfileWallPapers, and the result returns through onWallPaperLoad.
 */
package com.veldedex.hdwallpapers.ui.navigation.profile

import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import com.cherish.basekit.mvp.factory.CreatePresenter
import com.cherish.basekit.mvp.view.MvpLazyFragment
import com.cherish.basekit.router.Router
import com.cherish.basekit.utils.LogUtils
import com.veldedex.hdwallpapers.R
import com.veldedex.hdwallpapers.constant.GlobalConst
import com.veldedex.hdwallpapers.greendao.WallPaperEntity
import com.veldedex.hdwallpapers.ui.adapter.SimpleImageAdapter
import com.veldedex.hdwallpapers.ui.adapter.SpaceItemDecoration
import com.veldedex.hdwallpapers.ui.detail.DetailsActivity
import com.veldedex.hdwallpapers.ui.widget.DividerRecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout

@CreatePresenter(ProfilePresenter::class)
class NavProfileFragment : MvpLazyFragment<IProfileView, ProfilePresenter>(), IProfileView {

    private lateinit var rvProfile: DividerRecyclerView
    private lateinit var refreshLayout: SmartRefreshLayout
    private lateinit var mAdapter: SimpleImageAdapter
    override fun setLayoutResId() = R.layout.fragment_nav_profile

    override fun bindView() {
        rvProfile = findViewById(R.id.rvProfile)
        refreshLayout = findViewById(R.id.refreshLayout)
        rvProfile.layoutManager = GridLayoutManager(mActivity, 3)
        val listAdapter = SimpleImageAdapter(ArrayList())
        listAdapter.bindToRecyclerView(rvProfile)
        // Shown while the adapter's data is empty, for example when the query finds no rows.
        listAdapter.setEmptyView(R.layout.view_empty)
        listAdapter.setOnItemClickListener { _, _, position ->
            val mList = ArrayList<Any>()
            mList.addAll(listAdapter.data)
            Router.newIntent(mActivity)
                    .requestCode(GlobalConst.REQUEST_CODE_DETAIL)
                    .putSerializable("wallpaper_list", mList)
                    .putInt("wallpaper_pos", position)
                    .to(DetailsActivity::class.java)
                    .launch()
        }
        mAdapter = listAdapter
        rvProfile.addItemDecoration(SpaceItemDecoration(10, RecyclerView.VERTICAL))


        refreshLayout.setOnRefreshListener {
            mvpPresenter.getAllProfileWallPapers()
        }
    }

    override fun loadData() {
        mvpPresenter.getAllProfileWallPapers()
        LogUtils.d("loadData----->" + javaClass.simpleName)
    }

    override fun reloadData() {
        mvpPresenter.getAllProfileWallPapers()
        LogUtils.d("reloadData--->" + javaClass.simpleName)
    }

    /**
     * Replaces all grid items with the new list.
     */
    override fun onWallPaperLoad(list: MutableList<out WallPaperEntity>) {
        mAdapter.replaceData(list)
        // Runs after every load, not only pulls, so any running refresh indicator is always
        // stopped.
        refreshLayout.finishRefresh()
    }

}
