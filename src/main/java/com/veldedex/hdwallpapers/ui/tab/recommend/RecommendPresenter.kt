/*
 * Fetches pages of wallpapers for the recommend tab and hands them to the view. loadData asks for
 * the first page at skip 0, and loadMore asks for the next page, offset by the view's currentSkip.
 * Both build the same query map and go through request, which raises the matching busy flag on
 * subscribe and lowers it when the request terminates. Each result is copied into a new list,
 * sometimes with an ad marker item appended, and passed to the view. lastRequest and requests
 * track live observers so that stopRequest and detaching can cancel them.
 */
package com.veldedex.hdwallpapers.ui.tab.recommend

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
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.observers.DisposableObserver

class RecommendPresenter : MvpPresenter<RecommendView>() {
    /**
     * Holds whichever request started last, so stopRequest cancels only that one; an earlier
     * request still running keeps its own subscription.
     */
    private var lastRequest: DisposableObserver<BaseResult<VerticalList<WallPaperEntity>>>? = null
    /**
     * Every request started, so detaching cancels a refresh and a load-more alike.
     */
    private val requests = CompositeDisposable()
    /**
     * Busy flag for first-page requests; a second loadData call is ignored while it is true.
     */
    private var isLoading = false
    /**
     * Busy flag for next-page requests; it is kept apart from isLoading so a refresh and a
     * load-more can run at the same time.
     */
    private var isLoadingMore = false
    fun loadData() {
        val map = HashMap<String, String>()
        map["order"] = "mixin"
        map["limit"] = GlobalConst.LIMIT
        map["skip"] = "0"
        // Skipped while a first-page request is in flight; the flag is set on subscribe and
        // cleared when the request completes or fails.
        if (!this@RecommendPresenter.isLoading) {
            val disposableObserver = object : DisposableObserver<BaseResult<VerticalList<WallPaperEntity>>>() {
                override fun onComplete() {
                }

                override fun onNext(t: BaseResult<VerticalList<WallPaperEntity>>) {
                    LogUtils.d("Recommend loadData onNext:msg->" + t.msg + ",code->" + t.code + ",res category size->" + t.res.vertical.size)
                    var list = ArrayList<WallPaperEntity>()
                    // An empty page yields an empty list with no ad item, and the view still
                    // receives it through onFetchWallPaper.
                    if (!t.res.vertical.isEmpty()) {
                        list.addAll(t.res.vertical)
                        // ad placeholder item
                        list.add(WallPaperEntity().apply {
                            this.setIsAdFlag(true)
                        })
                    }
                    this@RecommendPresenter.mvpView?.onFetchWallPaper(list)
                }

                override fun onError(e: Throwable) {
                    LogUtils.e("Recommend loadData onError:$e")
                    this@RecommendPresenter.mvpView?.onLoadFail(false)
                }
            }
            // The observer is passed before being stored in lastRequest, so lastRequest points at the
            // new request even if the call completes at once.
            request(map, false, disposableObserver)
            lastRequest = disposableObserver
            requests.add(disposableObserver)
        }
    }

    /**
     * isLoadMore picks which busy flag this call raises on subscribe and clears when the request
     * completes or fails.
     */
    private fun request(map: Map<String, String>, isLoadMore: Boolean,
                        disposableObserver: DisposableObserver<BaseResult<VerticalList<WallPaperEntity>>>) {
        // doOnTerminate runs just before onComplete or onError reaches the observer, so the flag
        // is already clear when the view hears of a failure. A disposed request never terminates,
        // so its flag stays set.
        RetrofitHelper.getInstance().createService(IApiService::class.java)
                .getWallpapers(map).compose(DefaultScheduler.getDefaultTransformer())
                .doOnSubscribe(object : Consumer<Disposable> {
                    override fun accept(t: Disposable?) {
                        if (isLoadMore) {
                            this@RecommendPresenter.isLoadingMore = true
                        } else {
                            this@RecommendPresenter.isLoading = true
                        }
                    }
                }).doOnTerminate(object : Action {
                    override fun run() {
                        if (isLoadMore) {
                            this@RecommendPresenter.isLoadingMore = false
                        } else {
                            this@RecommendPresenter.isLoading = false
                        }
                    }
                }).safeSubscribe(disposableObserver)
    }

    fun loadMore() {
        val map = HashMap<String, String>()
        map["order"] = "mixin"
        map["limit"] = GlobalConst.LIMIT
        // The offset is the count of real wallpapers already shown, so ad items don't shift
        // paging; for example, 30 loaded wallpapers plus one ad give skip 30.
        map["skip"] = "${mvpView.currentSkip}"
        if (!this@RecommendPresenter.isLoadingMore) {
            val disposableObserver = object : DisposableObserver<BaseResult<VerticalList<WallPaperEntity>>>() {
                override fun onComplete() {
                }

                override fun onNext(t: BaseResult<VerticalList<WallPaperEntity>>) {
                    LogUtils.d("Recommend loadMoreData onNext:msg->" + t.msg + ",code->" + t.code + ",res category size->" + t.res.vertical.size)

                    var list = ArrayList<WallPaperEntity>()
                    if (!t.res.vertical.isEmpty()) {
                        list.addAll(t.res.vertical)
                        // An ad item follows only a full page. With a LIMIT of 30, a 30-item page
                        // gets one, and a 12-item last page does not.
                        if (t.res.vertical.size == GlobalConst.LIMIT.toInt()) {
                            list.add(WallPaperEntity().apply {
                                this.setIsAdFlag(true)
                            })
                        }
                    }
                    // hasMore is true for any non-empty page, so a short page still leaves
                    // load-more on; only an empty page ends it.
                    this@RecommendPresenter.mvpView?.onLoadMoreWallPaper(!t.res.vertical.isEmpty(), list)
                }

                override fun onError(e: Throwable) {
                    LogUtils.e("Recommend loadMoreData onError:$e")
                    this@RecommendPresenter.mvpView?.onLoadFail(true)
                }

            }
            request(map, true, disposableObserver)
            lastRequest = disposableObserver
            requests.add(disposableObserver)
        }
    }

    override fun onDetachMvpView() {
        super.onDetachMvpView()
        // clear disposes every tracked request but leaves the container usable, so requests
        // started after a later attach are still tracked.
        requests.clear()
    }

    fun stopRequest() {
        // Only the most recent request is disposed, and its busy flag is not cleared, because
        // disposing skips doOnTerminate.
        lastRequest?.dispose()
    }

    fun reloadIfNull() {
        // Both flags are reset because a request cancelled by stopRequest leaves its flag set, and
        // that flag would block later calls.
        isLoading = false
        isLoadingMore = false
        LogUtils.i("reloadIfNull-->" + mvpView.currentSkip)
        // A fresh first page is fetched only when no wallpaper is loaded; otherwise the list
        // already shown is kept.
        if (mvpView.currentSkip <= 0) {
            loadData()
        }
    }
}
