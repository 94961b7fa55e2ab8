package com.veldedex.hdwallpapers.ui.tab.hot;

import com.cherish.basekit.mvp.view.MvpView;
import com.veldedex.hdwallpapers.greendao.WallPaperEntity;

import java.util.List;

/**
 * View of the hot tab. Java, so HotPresenter can read getCurrentSkip() as mvpView.currentSkip.
 */
public interface IHot extends MvpView {

    /**
     * Results of a first-page request, unlike the later pages of onLoadMoreWallPaper;
     * onLoadFail(false) reports its failure.
     */
    void onFetchWallPaper(List<WallPaperEntity> list);

    /**
     * hasMore false ends load-more.
     */
    void onLoadMoreWallPaper(boolean hasMore, List<WallPaperEntity> list);

    /**
     * A request failed: its spinner or load-more footer stops, and the list stays as it is.
     */
    void onLoadFail(boolean isLoadMore);

    /**
     * Offset for the next page: the number of wallpapers in the adapter, ads not counted.
     */
    int getCurrentSkip();
}
