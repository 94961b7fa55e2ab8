package com.veldedex.hdwallpapers.ui.tab.recommend

import com.cherish.basekit.mvp.view.MvpView
import com.veldedex.hdwallpapers.greendao.WallPaperEntity

//可以扩展一些view视图的相关的方法
interface RecommendView : MvpView {
    fun onFetchWallPaper(list: List<WallPaperEntity>)

    fun onLoadMoreWallPaper(hasMore: Boolean, list: List<WallPaperEntity>)

    /**
     * A request failed: its spinner or load-more footer stops, and the list stays as it is.
     */
    fun onLoadFail(isLoadMore: Boolean)

    /**
     * Offset for the next page request: the number of wallpapers loaded, ad items not counted.
     */
    val currentSkip: Int

}
