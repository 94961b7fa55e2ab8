/*
 * Fetches hot keywords and searches wallpapers through IApiService, passing results to the
 * attached ISearchView. search stores the trimmed keyword and asks for offset 0; loadMore reuses
 * that keyword and asks from the view's currentSkip. Both go through request, which disposes the
 * previous search observer first, so a superseded reply is dropped. isSearching blocks load-more
 * while a first page is pending, and detaching the view disposes both observers.
 */
package com.veldedex.hdwallpapers.ui.search

import com.cherish.basekit.mvp.presenter.MvpPresenter
import com.cherish.basekit.utils.LogUtils
import com.cherish.nethelper.DefaultScheduler
import com.cherish.nethelper.RetrofitHelper
import com.veldedex.hdwallpapers.api.IApiService
import com.veldedex.hdwallpapers.constant.GlobalConst
import com.veldedex.hdwallpapers.entity.BaseResult
import com.veldedex.hdwallpapers.entity.HotSearchList
import com.veldedex.hdwallpapers.entity.VerticalList
import com.veldedex.hdwallpapers.greendao.WallPaperEntity
import io.reactivex.observers.DisposableObserver

/**
 * Hot keywords, and search results in pages of 30 for the last searched keyword.
 */
class SearchPresenter : MvpPresenter<ISearchView>() {

    /**
     * Kept so that a repeated loadHotTag, or a detach, can cancel the keyword request still
     * pending.
     */
    private var hotTag: DisposableObserver<BaseResult<HotSearchList>>? = null
    /**
     * The latest search or load-more request; a new search cancels it.
     */
    private var lastRequest: DisposableObserver<BaseResult<VerticalList<WallPaperEntity>>>? = null
    /**
     * Empty until the first non-blank search, and loadMore asks nothing while it is empty.
     */
    private var key = ""
    /**
     * Set while a first page is asked for, so that a load-more of the old results does not
     * cancel it.
     */
    private var isSearching = false

    fun loadHotTag() {
        // Disposed before being replaced, so two keyword replies cannot both rebuild the rows.
        hotTag?.dispose()
        hotTag = object : DisposableObserver<BaseResult<HotSearchList>>() {
            override fun onNext(t: BaseResult<HotSearchList>) {
                LogUtils.d("Search loadHotTag onNext:msg->${t.msg},code->${t.code},res keyword size->${t.res.keyword.size}")
                mvpView?.onHotTagLoad(t.res.keyword)
            }

            override fun onError(e: Throwable) {
                LogUtils.e("Search loadHotTag onError:$e")
            }

            override fun onComplete() {
            }
        }
        RetrofitHelper.getInstance().createService(IApiService::class.java)
                .getHotTag()
                .compose(DefaultScheduler.getDefaultTransformer())
                .safeSubscribe(hotTag!!)
    }

    /**
     * Searches the first page of [keyword]; a blank keyword asks nothing.
     */
    fun search(keyword: String) {
        if (keyword.isBlank()) {
            return
        }
        // Trimmed so that " cat " and "cat" search the same word; later pages reuse this value.
        key = keyword.trim()
        isSearching = true
        val params = HashMap<String, String>()
        params["order"] = "new"
        params["limit"] = GlobalConst.LIMIT
        // A new search always starts at offset 0, whatever the grid currently holds.
        params["skip"] = "0"
        request(params, object : DisposableObserver<BaseResult<VerticalList<WallPaperEntity>>>() {
            override fun onNext(t: BaseResult<VerticalList<WallPaperEntity>>) {
                LogUtils.d("Search onNext:msg->${t.msg},code->${t.code},res size->${t.res.vertical.size}")
                // Cleared on both reply and error; otherwise load-more would stay blocked for this
                // keyword.
                isSearching = false
                mvpView?.onSearchWallPaper(t.res.vertical)
            }

            override fun onError(e: Throwable) {
                isSearching = false
                LogUtils.e("Search onError:$e")
            }

            override fun onComplete() {
            }
        })
    }

    fun loadMore() {
        if (key.isEmpty() || isSearching) {
            return
        }
        val params = HashMap<String, String>()
        params["order"] = "new"
        params["limit"] = GlobalConst.LIMIT
        // Read when the request is made. If the view reports 30, the request asks for skip=30.
        params["skip"] = "${mvpView.currentSkip}"
        request(params, object : DisposableObserver<BaseResult<VerticalList<WallPaperEntity>>>() {
            override fun onNext(t: BaseResult<VerticalList<WallPaperEntity>>) {
                LogUtils.d("Search loadMore onNext:msg->${t.msg},code->${t.code},res size->${t.res.vertical.size}")
                // An empty page ends load-more.
                mvpView?.onLoadMoreWallPaper(t.res.vertical.isNotEmpty(), t.res.vertical)
            }

            override fun onError(e: Throwable) {
                LogUtils.e("Search loadMore onError:$e")
            }

            override fun onComplete() {
            }
        })
    }

    private fun request(params: Map<String, String>,
                        disposableObserver: DisposableObserver<BaseResult<VerticalList<WallPaperEntity>>>) {
        // A new search thus cancels an unfinished load-more of the old keyword. Without that, the
        // old page would be appended to the new results.
        lastRequest?.dispose()
        lastRequest = disposableObserver
        // The keyword goes as its own argument, while params carries order, limit and skip.
        RetrofitHelper.getInstance().createService(IApiService::class.java)
                .searchWallpaper(key, params)
                .compose(DefaultScheduler.getDefaultTransformer())
                .safeSubscribe(disposableObserver)
    }

    override fun onDetachMvpView() {
        super.onDetachMvpView()
        // Both are cancelled so that no reply reaches a view that is gone.
        hotTag?.dispose()
        lastRequest?.dispose()
    }
}
