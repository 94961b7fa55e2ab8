/*
 * Fetches wallpapers in "hot" order from the API through Retrofit and hands each page to the IHot
 * view. loadData asks for the first page at skip 0, and loadMore asks for the page at the view's
 * current skip. Each of them builds an observer, adds it to the shared composite and passes it to
 * request, which sets and clears the loading flag for that kind of call. On success the page is
 * copied into a new list, an ad placeholder may be appended, and the list goes to the view.
 * stopRequest cancels the latest request, onDetachMvpView cancels all of them, and reloadIfNull
 * clears both flags and reloads only when the view shows no wallpapers.
 */
package com.veldedex.hdwallpapers.ui.tab.hot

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

class HotPresenter : MvpPresenter<IHot>() {
    /**
     * The two flags are separate because loadData checks only isLoading and loadMore checks only
     * isLoadingMore, so a refresh and a load-more can run at the same time.
     */
    private var isLoading: Boolean = false
    private var isLoadingMore: Boolean = false

    /**
     * Holds the observer of the latest request of either kind, and it is the only one stopRequest
     * can dispose.
     */
    private var lastRequest: DisposableObserver<BaseResult<VerticalList<WallPaperEntity>>>? = null
    // Every request started, so detaching cancels a first page and a load-more alike.
    private val requests = CompositeDisposable()

    fun loadData() {
        val params = HashMap<String, String>()
        params["order"] = "hot"
        params["limit"] = GlobalConst.LIMIT
        // Skip 0 asks for the first page, and the view replaces its whole list with the result.
        params["skip"] = "0"
        // A second call while a first page request is running is ignored; the flag is set on
        // subscribe and cleared when the request completes or fails.
        if (!isLoading) {
            lastRequest = object : DisposableObserver<BaseResult<VerticalList<WallPaperEntity>>>() {
                override fun onNext(response: BaseResult<VerticalList<WallPaperEntity>>) {
                    LogUtils.d("Hot loadData onNext:msg->${response.msg},code->${response.code},res category size->${response.res.vertical.size}")
                    val result = ArrayList<WallPaperEntity>()
                    // An empty page adds no ad, so the view gets an empty list and its current
                    // items are replaced by nothing.
                    if (!response.res.vertical.isNullOrEmpty()) {
                        result.addAll(response.res.vertical)
                        // Placeholder entry that the adapter renders as an ad
                        val ad = WallPaperEntity()
                        ad.isAdFlag = true
                        result.add(ad)
                    }
                    // The safe call skips delivery when no view is attached.
                    mvpView?.onFetchWallPaper(result)
                }

                override fun onComplete() {
                }

                override fun onError(e: Throwable) {
                    LogUtils.e("Hot loadData onError:${e.toString()}")
                    // false marks a first-page failure, so the view only stops its refresh
                    // animation and keeps its old list.
                    mvpView?.onLoadFail(false)
                }
            }

            // Reassigning lastRequest drops the reference to any earlier observer, so stopRequest
            // disposes only the latest request.
            requests.add(lastRequest!!)
            request(params, false, lastRequest!!)
        }
    }

    private fun request(
        params: Map<String, String>,
        isLoadMore: Boolean,
        disposableObserver: DisposableObserver<BaseResult<VerticalList<WallPaperEntity>>>
    ) {
        // A service is created on every call and the default transformer is applied. safeSubscribe
        // then delivers to the given observer, which is already in the composite and so can be
        // cancelled.
        RetrofitHelper.getInstance()
            .createService(IApiService::class.java)
            .getWallpapers(params)
            .compose(DefaultScheduler.getDefaultTransformer())
            .doOnSubscribe {
                // Only the flag chosen by isLoadMore is touched, so a running first-page load
                // never blocks a load-more, or the other way round.
                if (isLoadMore) {
                    isLoadingMore = true
                } else {
                    isLoading = true
                }
            }
            .doOnTerminate {
                if (isLoadMore) {
                    isLoadingMore = false
                } else {
                    isLoading = false
                }
            }
            .safeSubscribe(disposableObserver)
    }

    fun loadMore() {
        val params = HashMap<String, String>()
        params["order"] = "hot"
        params["limit"] = GlobalConst.LIMIT
        // The skip is the number of non-ad items the view holds. For example, if LIMIT were "20",
        // after two full pages the view reports 40 and the next page starts there.
        params["skip"] = mvpView.currentSkip.toString()
        if (!isLoadingMore) {
            lastRequest = object : DisposableObserver<BaseResult<VerticalList<WallPaperEntity>>>() {
                override fun onNext(response: BaseResult<VerticalList<WallPaperEntity>>) {
                    LogUtils.d("Hot loadMoreData onNext:msg->${response.msg},code->${response.code},res category size->${response.res.vertical.size}")
                    val result = ArrayList<WallPaperEntity>()
                    if (!response.res.vertical.isNullOrEmpty()) {
                        result.addAll(response.res.vertical)
                        // Only a full page gets a trailing ad placeholder
                        if (response.res.vertical.size == GlobalConst.LIMIT.toInt()) {
                            val ad = WallPaperEntity()
                            ad.isAdFlag = true
                            result.add(ad)
                        }
                    }
                    // hasMore is false only for an empty page, so a short page that is not empty
                    // still lets the adapter ask for more.
                    mvpView?.onLoadMoreWallPaper(!response.res.vertical.isNullOrEmpty(), result)
                }

                override fun onComplete() {
                }

                override fun onError(e: Throwable) {
                    LogUtils.e("Hot loadMoreData onError:${e.toString()}")
                    // true sends the failure to the adapter's load-more footer rather than to the
                    // refresh layout.
                    mvpView?.onLoadFail(true)
                }
            }

            requests.add(lastRequest!!)
            request(params, true, lastRequest!!)
        }
    }

    override fun onDetachMvpView() {
        super.onDetachMvpView()
        // clear disposes every request added so far and leaves the composite open for requests
        // started after a later attach.
        requests.clear()
    }

    fun stopRequest() {
        // Called when the fragment is hidden. Any loading flag the request set stays set until
        // reloadIfNull clears it.
        lastRequest?.dispose()
    }

    fun reloadIfNull() {
        // Both flags are forced clear because a disposed request never resets them.
        isLoading = false
        isLoadingMore = false
        LogUtils.i("reloadIfNull-->${mvpView.currentSkip}")
        // Reloads only when the view holds no wallpapers. Otherwise the existing list is kept and
        // nothing is fetched here.
        if (mvpView.currentSkip <= 0) {
            loadData()
        }
    }
}
