/*
 * Shows recommended wallpapers in a three-column grid with pull-to-refresh and paging, backed by
 * RecommendPresenter. A refresh or the first load calls the presenter's loadData, and scrolling
 * near the end calls loadMore. Results come back through the RecommendView callbacks, which
 * replace or extend the adapter's data. currentSkip is derived from that data and feeds the next
 * page's offset. Clicking an item opens DetailsActivity with the ad-free list and the clicked
 * index mapped into it.
 */
package com.veldedex.hdwallpapers.ui.tab.recommend

import android.support.v7.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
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

@CreatePresenter(RecommendPresenter::class)
class TabFragmentRecommend : MvpLazyFragment<RecommendView, RecommendPresenter>(), RecommendView {
    private lateinit var rvRecommend: DividerRecyclerView
    private lateinit var adapter: SimpleImageAdapter


    private lateinit var refreshLayout: SmartRefreshLayout


    override fun bindView() {
        rvRecommend = findViewById(R.id.rvRcmd)
        refreshLayout = findViewById(R.id.refreshLayout)
        adapter = SimpleImageAdapter(ArrayList<WallPaperEntity>()).apply {
            rvRecommend.layoutManager = GridLayoutManager(mActivity, 3)
            this.bindToRecyclerView(rvRecommend)
            this.setEnableLoadMore(true)
            // Load-more fires once an item within 9 of the end is bound, before the last row comes
            // into view.
            this.setPreLoadNumber(9)
            this.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
                getMvpPresenter().loadMore()
            }, rvRecommend)
            this.setOnItemClickListener { _, _, position ->
                // ad items before the clicked one shift its index in the ad-free list
                val adCount =
                    (0 until this.data.size).takeWhile { it < position }.count { this.data[it].isAdFlag }
                Router.newIntent(mActivity)
                    .putSerializable("wallpaper_list",
                        ArrayList<WallPaperEntity>().apply {
                            this@apply.addAll(data.filter {
                                !it.isAdFlag
                            })
                        })
                    .to(DetailsActivity::class.java)
                    .putInt("wallpaper_pos", (position - adCount)).launch()
            }
            // Ad items take all 3 spans so they sit on their own full-width row; wallpapers take
            // one span each.
            this.setSpanSizeLookup { _, position ->
                if (this.getItemViewType(position) == GlobalConst.TYPE_AD) {
                    3
                } else {
                    1
                }
            }
        }
        refreshLayout.setOnRefreshListener { getMvpPresenter().loadData() }
    }

    override fun setLayoutResId() = R.layout.fragment_tab_recommend

    override fun loadData() {
        getMvpPresenter().loadData()
        LogUtils.d("loadData----->" + javaClass.simpleName)
    }

    override fun reloadData() {
        getMvpPresenter().reloadIfNull()
        LogUtils.d("reloadData--->" + javaClass.simpleName)
    }

    /**
     * Leaving the tab cancels the latest request; reloadData later goes through reloadIfNull,
     * which resets the busy flags.
     */
    override fun onUserInvisible() {
        super.onUserInvisible()
        getMvpPresenter().stopRequest()
    }

    override val currentSkip: Int
        get() {
            // Ads are left out so the offset equals the number of wallpapers fetched so far.
            return adapter.data.count { !it.isAdFlag }
        }

    override fun onFetchWallPaper(list: List<WallPaperEntity>) {
        adapter.replaceData(list)
        // Ends the pull-to-refresh indicator; a failed refresh ends it in onLoadFail.
        refreshLayout.finishRefresh()
    }

    override fun onLoadMoreWallPaper(hasMore: Boolean, list: List<WallPaperEntity>) {
        adapter.addData(list)
        if (hasMore) {
            // loadMoreComplete keeps paging on, while loadMoreEnd stops further loadMore calls
            // once an empty page arrives.
            adapter.loadMoreComplete()
        } else {
            adapter.loadMoreEnd()
        }
    }

    override fun onLoadFail(isLoadMore: Boolean) {
        if (isLoadMore) {
            // A failed page puts the adapter's load-more footer into its failed state. A failed
            // first load only stops the refresh spinner and leaves the list untouched.
            adapter.loadMoreFail()
        } else {
            refreshLayout.finishRefresh()
        }
    }
}
