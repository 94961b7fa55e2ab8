/*
 * Shows the hot wallpapers in a three-column grid and acts as the IHot view for HotPresenter.
 * bindView wires pull-to-refresh to a first-page load and wires the adapter's load-more to the
 * next page. The presenter answers through onFetchWallPaper, onLoadMoreWallPaper and onLoadFail.
 * Tapping an item opens DetailsActivity with the list stripped of ad placeholders and the position
 * adjusted to match. Hiding the fragment cancels the latest request, and reloadData restarts
 * loading when the list is empty.
 */
package com.veldedex.hdwallpapers.ui.tab.hot

import android.support.v7.widget.GridLayoutManager
import com.cherish.basekit.mvp.factory.CreatePresenter
import com.cherish.basekit.mvp.view.MvpLazyFragment
import com.cherish.basekit.router.Router
import com.cherish.basekit.utils.LogUtils
import com.veldedex.hdwallpapers.R
import com.veldedex.hdwallpapers.constant.GlobalConst
import com.veldedex.hdwallpapers.greendao.WallPaperEntity
import com.veldedex.hdwallpapers.ui.adapter.SimpleImageAdapter
import com.veldedex.hdwallpapers.ui.detail.DetailsActivity
import com.veldedex.hdwallpapers.ui.widget.DividerRecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import java.io.Serializable

@CreatePresenter(HotPresenter::class)
class TabFragmentHot : MvpLazyFragment<IHot, HotPresenter>(), IHot {
    private lateinit var adapter: SimpleImageAdapter
    private lateinit var rvHot: DividerRecyclerView
    private lateinit var refreshLayout: SmartRefreshLayout

    override fun bindView() {
        rvHot = findViewById(R.id.rvHot)
        refreshLayout = findViewById(R.id.refreshLayout)

        adapter = SimpleImageAdapter(ArrayList())
        // The span count of 3 must match the span the lookup below gives ad items, so that an ad
        // fills exactly one row.
        rvHot.layoutManager = GridLayoutManager(mActivity, 3)
        adapter.bindToRecyclerView(rvHot)
        adapter.setEnableLoadMore(true)
        adapter.setPreLoadNumber(9)
        adapter.setOnLoadMoreListener({ mvpPresenter.loadMore() }, rvHot)
        adapter.setOnItemClickListener { _, _, position ->
            // Ad placeholders before the clicked item shift its index in the ad-free list
            val adCount = adapter.data.indices.filter { index ->
                if (index < position) {
                    adapter.data[index].isAdFlag
                } else {
                    return@filter false
                }
            }.count()
            // filter builds an ArrayList, which is why the Serializable cast holds.
            val list = adapter.data.filter {
                !it.isAdFlag
            }
            Router.newIntent(mActivity)
                .putSerializable("wallpaper_list", list as Serializable)
                .to(DetailsActivity::class.java)
                .putInt("wallpaper_pos", position - adCount)
                .launch()
        }
        // Ad items span the full row
        adapter.setSpanSizeLookup { _, position ->
            if (adapter.getItemViewType(position) == GlobalConst.TYPE_AD) 3 else 1
        }

        // A refresh reloads from skip 0. The spinner is stopped by either onFetchWallPaper or
        // onLoadFail.
        refreshLayout.setOnRefreshListener {
            mvpPresenter.loadData()
        }
    }

    override fun setLayoutResId(): Int {
        return R.layout.fragment_tab_hot
    }

    override fun loadData() {
        mvpPresenter.loadData()
        LogUtils.d("loadData----->${this.javaClass.simpleName}")
    }

    override fun reloadData() {
        // Goes through reloadIfNull so that flags left set by a request cancelled in
        // onUserInvisible do not block the new load.
        mvpPresenter.reloadIfNull()
        LogUtils.d("reloadData--->${this.javaClass.simpleName}")
    }

    override fun onUserInvisible() {
        super.onUserInvisible()
        mvpPresenter.stopRequest()
    }

    override fun getCurrentSkip(): Int {
        // Used as the server skip offset, which counts wallpapers only, so ad items are left out.
        return adapter.data.count { !it.isAdFlag }
    }

    override fun onFetchWallPaper(list: List<WallPaperEntity>) {
        // replaceData drops every earlier page and ad, so the next skip counts only this page.
        adapter.replaceData(list)
        refreshLayout.finishRefresh()
    }

    override fun onLoadMoreWallPaper(hasMore: Boolean, list: List<WallPaperEntity>) {
        // loadMoreComplete lets the adapter request further pages, while loadMoreEnd marks the
        // list as finished after an empty page.
        adapter.addData(list)
        if (hasMore)
            adapter.loadMoreComplete()
        else adapter.loadMoreEnd()
    }

    override fun onLoadFail(isLoadMore: Boolean) {
        if (isLoadMore)
            // A load-more failure goes to the adapter's footer, while a first-page failure only
            // stops the refresh and leaves the shown items unchanged.
            adapter.loadMoreFail()
        else refreshLayout.finishRefresh()
    }
}
