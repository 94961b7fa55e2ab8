/*
 * Loads the newest wallpapers page by page for NewestView and hands results back through its
 * callbacks. loadData fetches the first page with skip 0 and loadMore fetches the next from the
 * view's current skip; both build an observer and pass it to request, which picks the endpoint by
 * the view's cid and toggles the matching loading flag. Every observer goes into requests and the
 * latest also into lastRequest, so detaching cancels all of them while stopRequest cancels only
 * the latest.
 */
package com.veldedex.hdwallpapers.ui.tab.newest

import com.cherish.basekit.mvp.presenter.MvpPresenter
import com.cherish.basekit.utils.LogUtils
import com.cherish.nethelper.DefaultScheduler
import com.cherish.nethelper.RetrofitHelper
import com.veldedex.hdwallpapers.api.IApiService
import com.veldedex.hdwallpapers.constant.GlobalConst
import com.veldedex.hdwallpapers.entity.BaseResult
import com.veldedex.hdwallpapers.entity.VerticalList
import com.veldedex.hdwallpapers.greendao.WallPaperEntity

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver

class NewestPresenter : MvpPresenter<NewestView>() {

    /**
     * Holds only the newest observer from either loadData or loadMore; an earlier one still
     * running is not reached by stopRequest.
     */
    private var lastRequest: DisposableObserver<BaseResult<VerticalList<WallPaperEntity>>>? = null
    /**
     * Every request started, so detaching cancels loadData and loadMore alike.
     */
    private val requests = CompositeDisposable()
    /**
     * Set on subscribe and cleared when the request completes or fails; a disposed request leaves
     * it true until reloadIfNull resets it.
     */
    private var isLoading = false
    /**
     * Kept apart from isLoading so a first-page load and a load-more do not block each other.
     */
    private var isLoadingMore = false

    fun loadData() {
        val params = HashMap<String, String>()
        params["order"] = "new"
        params["limit"] = GlobalConst.LIMIT
        params["skip"] = "0"
        // A call while the first page is still loading does nothing; the running request reports
        // back instead.
        if (!isLoading) {
            val observer = object : DisposableObserver<BaseResult<VerticalList<WallPaperEntity>>>() {

                override fun onNext(t: BaseResult<VerticalList<WallPaperEntity>>) {
                    LogUtils.d("Newest loadData onNext:msg->${t.msg},code->${t.code},res category size->${t.res.vertical.size}")
                    var list = ArrayList<WallPaperEntity>()
                    if (!t.res.vertical.isNullOrEmpty()) {
                        // a non-empty page is followed by an ad placeholder item
                        list.addAll(t.res.vertical)
                        var ad = WallPaperEntity()
                        ad.isAdFlag = true
                        list.add(ad)
                    }
                    // An empty page still reaches the view, as an empty list, so the refresh
                    // spinner is finished and the grid is emptied.
                    mvpView?.onFetchWallPaper(list)
                }

                override fun onError(e: Throwable) {
                    LogUtils.e("Newest loadData onError:$e")
                    mvpView?.onLoadFail(false)
                }

                override fun onComplete() {
                }
            }
            request(params, isLoadMore = false, disposableObserver = observer)
            lastRequest = observer
            requests.add(observer)
        }
    }

    /**
     * Uses the category endpoint when the view has a cid and the plain endpoint when it is null;
     * the two chains are otherwise alike.
     */
    private fun request(params: Map<String, String>, isLoadMore: Boolean, disposableObserver: DisposableObserver<BaseResult<VerticalList<WallPaperEntity>>>) {
        val cid = mvpView?.getCid()
        if (cid == null) {
            RetrofitHelper.getInstance().createService(IApiService::class.java)
                    .getWallpapers(params)
                    .compose(DefaultScheduler.getDefaultTransformer())
                    .doOnSubscribe { if (isLoadMore) isLoadingMore = true else isLoading = true }
                    .doOnTerminate { if (isLoadMore) isLoadingMore = false else isLoading = false }
                    .safeSubscribe(disposableObserver)
        } else {
            RetrofitHelper.getInstance().createService(IApiService::class.java)
                    .getWallpapers(cid, params)
                    .compose(DefaultScheduler.getDefaultTransformer())
                    .doOnSubscribe { if (isLoadMore) isLoadingMore = true else isLoading = true }
                    .doOnTerminate { if (isLoadMore) isLoadingMore = false else isLoading = false }
                    .safeSubscribe(disposableObserver)
        }
    }

    fun loadMore() {
        val params = HashMap<String, String>()
        params["order"] = "new"
        params["limit"] = GlobalConst.LIMIT
        // The offset is the view's count of wallpapers with ads excluded: with 60 wallpapers and 2
        // ad items shown, skip is "60". mvpView must be attached here.
        params["skip"] = mvpView!!.getCurrentSkip().toString()
        if (!isLoadingMore) {
            val observer = object : DisposableObserver<BaseResult<VerticalList<WallPaperEntity>>>() {

                override fun onNext(t: BaseResult<VerticalList<WallPaperEntity>>) {
                    LogUtils.d("Newest loadMoreData onNext:msg->${t.msg},code->${t.code},res category size->${t.res.vertical.size}")
                    var list = ArrayList<WallPaperEntity>()
                    if (!t.res.vertical.isNullOrEmpty()) {
                        // only a full page is followed by an ad placeholder item
                        list.addAll(t.res.vertical)
                        // LIMIT is a string parameter, so it is parsed for the comparison; with a
                        // LIMIT of "30", a 30-item page gets the ad and a 12-item page does not.
                        if (t.res.vertical.size == GlobalConst.LIMIT.toInt()) {
                            var ad = WallPaperEntity()
                            ad.isAdFlag = true
                            list.add(ad)
                        }
                    }
                    // hasMore is true for any non-empty page, even a short one; the next loadMore
                    // then gets an empty page and reports false, which ends load-more.
                    mvpView?.onLoadMoreWallPaper(!t.res.vertical.isNullOrEmpty(), list)

                }

                override fun onError(e: Throwable) {
                    LogUtils.e("Newest loadMoreData onError:$e")
                    mvpView?.onLoadFail(true)
                }

                override fun onComplete() {

                }
            }
            request(params, isLoadMore = true, disposableObserver = observer)
            lastRequest = observer
            requests.add(observer)
        }
    }

    /**
     * Cancels the pending requests so no callback reaches a detached view.
     */
    override fun onDetachMvpView() {
        super.onDetachMvpView()
        requests.clear()
    }

    fun stopRequest() {
        // The flag of the disposed request is not cleared here, so reloadIfNull has to reset the
        // flags before a new load can start.
        lastRequest?.dispose()
    }

    /**
     * Clears both flags in case a disposed request left one stuck; reloads only while nothing has
     * been shown.
     */
    fun reloadIfNull() {
        isLoading = false
        isLoadingMore = false
        LogUtils.i("reloadIfNull-->${mvpView!!.getCurrentSkip()}")
        // A skip of 0 means the adapter holds no wallpaper, so the first page is fetched again;
        // otherwise the shown list is kept.
        if (mvpView!!.getCurrentSkip() <= 0) {
            loadData()
        }
    }
}
