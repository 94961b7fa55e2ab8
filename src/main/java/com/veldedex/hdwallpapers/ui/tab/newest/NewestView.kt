package com.veldedex.hdwallpapers.ui.tab.newest

import com.cherish.basekit.mvp.view.MvpView
import com.veldedex.hdwallpapers.greendao.WallPaperEntity

interface NewestView : MvpView {
    /**
     * Used as the paging offset for loadMore.
     */
    fun getCurrentSkip(): Int
    /**
     * Null selects the uncategorised feed.
     */
    fun getCid(): String?
    fun onFetchWallPaper(list: List<WallPaperEntity>)
    /**
     * hasMore false signals no further pages.
     */
    fun onLoadMoreWallPaper(hasMore: Boolean, list: List<WallPaperEntity>)
    /**
     * A request failed: its spinner or load-more footer stops, and the list stays as it is.
     */
    fun onLoadFail(isLoadMore: Boolean)
}
