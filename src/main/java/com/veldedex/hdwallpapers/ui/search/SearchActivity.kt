/*
 * The search screen. onCreate wires a three-column grid with load-more, sets up the back and
 * search buttons, and asks SearchPresenter for hot keywords. The presenter answers through the
 * ISearchView callbacks: onHotTagLoad rebuilds one scrollable row of tappable keywords per group,
 * onSearchWallPaper replaces the grid, and onLoadMoreWallPaper appends a page. currentSkip gives
 * the presenter the adapter's item count as the next offset.
 */
package com.veldedex.hdwallpapers.ui.search

import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cherish.basekit.mvp.factory.CreatePresenter
import com.cherish.basekit.mvp.view.MvpAppCompatActivity
import com.cherish.basekit.router.Router
import com.veldedex.hdwallpapers.R
import com.veldedex.hdwallpapers.entity.Keyword
import com.veldedex.hdwallpapers.greendao.WallPaperEntity
import com.veldedex.hdwallpapers.ui.adapter.SimpleImageAdapter
import com.veldedex.hdwallpapers.ui.detail.DetailsActivity
import com.veldedex.hdwallpapers.ui.widget.DividerRecyclerView

/**
 * Hot keywords, one row per keyword group, and the results of a typed or tapped keyword in the
 * wallpaper grid.
 */
@CreatePresenter(SearchPresenter::class)
class SearchActivity : MvpAppCompatActivity<ISearchView, SearchPresenter>(), ISearchView {

    private lateinit var etSearch: EditText
    private lateinit var llHotTag: LinearLayout
    private lateinit var rvSearch: DividerRecyclerView
    private lateinit var adapter: SimpleImageAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)
        etSearch = findViewById<EditText>(R.id.etSearch)!!
        llHotTag = findViewById<LinearLayout>(R.id.llHotTag)!!
        rvSearch = findViewById<DividerRecyclerView>(R.id.rvSearch)!!

        adapter = SimpleImageAdapter(ArrayList()).apply {
            rvSearch.layoutManager = GridLayoutManager(this@SearchActivity, 3)
            this.bindToRecyclerView(rvSearch)
            this.setEnableLoadMore(true)
            // Load-more fires once the list is within nine items of its end, which is three rows
            // of this grid.
            this.setPreLoadNumber(9)
            this.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
                mvpPresenter.loadMore()
            }, rvSearch)
            this.setOnItemClickListener { _, _, position ->
                // ad items before the clicked one shift its index in the ad-free list
                val adCount =
                    (0 until this.data.size).takeWhile { it < position }.count { this.data[it].isAdFlag }
                // Example: with ads at positions 2 and 5 and a click at 7, adCount is 2, so
                // DetailsActivity opens index 5 of the ad-free list, which is the same wallpaper.
                Router.newIntent(this@SearchActivity)
                    .putSerializable("wallpaper_list",
                        ArrayList<WallPaperEntity>().apply {
                            // A new ArrayList holding only the non-ad items, so the extra does not
                            // follow later changes to the adapter data.
                            this@apply.addAll(data.filter {
                                !it.isAdFlag
                            })
                        })
                    .to(DetailsActivity::class.java)
                    .putInt("wallpaper_pos", (position - adCount)).launch()
            }
        }

        findViewById<View>(R.id.ivBack)!!.setOnClickListener { finish() }
        findViewById<View>(R.id.btnSearch)!!.setOnClickListener {
            mvpPresenter.search(etSearch.text.toString())
        }
        // Hot keywords load once when the screen is created; the grid stays empty until a search.
        mvpPresenter.loadHotTag()
    }

    override fun onHotTagLoad(list: List<Keyword>) {
        // Cleared first so that a repeated load replaces the rows instead of stacking them.
        llHotTag.removeAllViews()
        val inflater = LayoutInflater.from(this)
        list.forEach { keyword ->
            val row = LinearLayout(this)
            row.orientation = LinearLayout.HORIZONTAL
            // Each keyword group becomes one horizontal row; tapping a word fills the search box
            // with it and searches it.
            keyword.items.forEach { item ->
                val tvTag = inflater.inflate(R.layout.item_search_keyword, row, false) as TextView
                tvTag.text = item
                tvTag.setOnClickListener {
                    etSearch.setText(item)
                    mvpPresenter.search(item)
                }
                row.addView(tvTag)
            }
            // Wrapped so that a long row scrolls sideways instead of being cut off.
            val scroll = HorizontalScrollView(this)
            scroll.isHorizontalScrollBarEnabled = false
            scroll.addView(row)
            llHotTag.addView(scroll)
        }
    }

    override val currentSkip: Int
        get() = adapter.itemCount

    override fun onSearchWallPaper(list: List<WallPaperEntity>) {
        adapter.replaceData(list)
        // A new keyword may load more again, even after the last one reached its end.
        adapter.loadMoreComplete()
        // Back to the top, since the old scroll offset belonged to the previous keyword's results.
        rvSearch.scrollToPosition(0)
    }

    override fun onLoadMoreWallPaper(hasMore: Boolean, list: List<WallPaperEntity>) {
        adapter.addData(list)
        if (hasMore) {
            adapter.loadMoreComplete()
        } else {
            // The presenter reports an empty page as hasMore false, so the footer switches to its
            // end state here.
            adapter.loadMoreEnd()
        }
    }
}
