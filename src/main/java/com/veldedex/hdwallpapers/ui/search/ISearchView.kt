package com.veldedex.hdwallpapers.ui.search

import com.cherish.basekit.mvp.view.MvpView
import com.veldedex.hdwallpapers.entity.Keyword
import com.veldedex.hdwallpapers.greendao.WallPaperEntity

/**
 * View of the search screen, driven by SearchPresenter.
 */
interface ISearchView : MvpView {
    /**
     * Called with the keyword groups; any rows shown before are replaced.
     */
    fun onHotTagLoad(list: List<Keyword>)

    /**
     * The first page of a new search; it replaces the results shown.
     */
    fun onSearchWallPaper(list: List<WallPaperEntity>)

    /**
     * hasMore false ends load-more.
     */
    fun onLoadMoreWallPaper(hasMore: Boolean, list: List<WallPaperEntity>)

    /**
     * Offset for the next page: the adapter's item count.
     */
    val currentSkip: Int
}
