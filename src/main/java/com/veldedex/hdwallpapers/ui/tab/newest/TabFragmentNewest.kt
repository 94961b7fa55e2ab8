/*
 * Shows the newest wallpapers, optionally for one category, in a three-column grid with
 * pull-to-refresh and load-more, and opens DetailsActivity on a tap. It reads cid from its
 * arguments, forwards loadData, reloadData, refresh and load-more to NewestPresenter, and
 * implements NewestView so the presenter can read the skip offset and cid and push pages back.
 * Pages replace or extend the adapter's data, which mixes wallpapers with ad placeholder items
 * that span a full row.
 */
package com.veldedex.hdwallpapers.ui.tab.newest

import android.os.Bundle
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

@CreatePresenter(value = NewestPresenter::class)
class TabFragmentNewest : MvpLazyFragment<NewestView, NewestPresenter>(), NewestView {

    private var cid: String? = null
    override fun getCid(): String? = cid
    private lateinit var refreshLayout: SmartRefreshLayout
    private lateinit var rvNew: DividerRecyclerView
    private lateinit var adapter: SimpleImageAdapter

    override fun setLayoutResId(): Int = R.layout.fragment_tab_newest

    override fun bindView() {
        rvNew = findViewById(R.id.rvNew)
        refreshLayout = findViewById(R.id.refreshLayout)
        val imageAdapter = SimpleImageAdapter(ArrayList())
        // Three columns, matching the span of 3 that ad items get below.
        rvNew.layoutManager = GridLayoutManager(mActivity, 3)
        imageAdapter.bindToRecyclerView(rvNew)
        imageAdapter.setEnableLoadMore(true)
        // Load-more starts while 9 items, three grid rows, remain below the visible ones.
        imageAdapter.setPreLoadNumber(9)
        imageAdapter.setOnLoadMoreListener({
            mvpPresenter.loadMore()
        }, rvNew)
        imageAdapter.setOnItemClickListener { _, _, position ->
            // ad placeholders before the clicked item shift its index in the ad-free list
            var adCount = 0
            var list = ArrayList<WallPaperEntity>()
            // For data [w0, w1, ad, w2] and a tap at position 3, one ad lies before it, so
            // DetailsActivity gets [w0, w1, w2] and index 2, which is w2.
            if ((0..imageAdapter.data.size - 1).any { it < position })
                (0..imageAdapter.data.size - 1).filter { it < position }.forEach {
                    if (imageAdapter.data[it].isAdFlag)
                        adCount++
                }
            imageAdapter.data.forEach {
                if (!it.isAdFlag)
                    list.add(it)
            }
            Router.newIntent(mActivity)
                    .putSerializable("wallpaper_list", list)
                    .to(DetailsActivity::class.java)
                    .putInt("wallpaper_pos", position - adCount)
                    .launch()
        }
        // View type TYPE_AD spans all 3 columns; every other item takes one cell.
        imageAdapter.setSpanSizeLookup { _, position ->
            if (imageAdapter.getItemViewType(position) == GlobalConst.TYPE_AD) {
                return@setSpanSizeLookup 3
            }
            return@setSpanSizeLookup 1
        }
        adapter = imageAdapter
        // Refetches from skip 0; if a first-page load is already running the call is ignored and
        // that load finishes the spinner.
        refreshLayout.setOnRefreshListener {
            mvpPresenter.loadData()
        }
    }

    override fun handleArguments(arguments: Bundle?) {
        super.handleArguments(arguments)
        // A missing argument leaves cid null, and the presenter then uses the uncategorised
        // request.
        cid = arguments?.getString("cid")
    }

    override fun loadData() {
        mvpPresenter.loadData()
        LogUtils.d("loadData----->${javaClass.simpleName}")
    }

    override fun reloadData() {
        mvpPresenter.reloadIfNull()
        LogUtils.d("reloadData--->${javaClass.simpleName}")
    }

    override fun onUserInvisible() {
        super.onUserInvisible()
        // Cancels the latest request when the tab is hidden; reloadData later clears any loading
        // flag it leaves set.
        mvpPresenter.stopRequest()
    }

    /**
     * Counts the wallpapers in the adapter, ad items not counted, to match the server skip offset.
     */
    override fun getCurrentSkip(): Int = adapter.data.count { !it.isAdFlag }

    override fun onFetchWallPaper(list: List<WallPaperEntity>) {
        // Replaces rather than appends, so a refresh drops loaded pages and getCurrentSkip falls
        // back to one page's count.
        adapter.replaceData(list)
        refreshLayout.finishRefresh()
    }

    override fun onLoadMoreWallPaper(hasMore: Boolean, list: List<WallPaperEntity>) {
        adapter.addData(list)
        // False shows the end footer and stops further load-more calls; true only ends the current
        // load-more.
        if (hasMore) {
            adapter.loadMoreComplete()
        } else {
            adapter.loadMoreEnd()
        }
    }

    override fun onLoadFail(isLoadMore: Boolean) {
        if (isLoadMore) {
            adapter.loadMoreFail()
        } else {
            refreshLayout.finishRefresh()
        }
    }
}
