package com.vellano.qhbxe.wallpaper.news.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.cherish.nethelper.DefaultScheduler;
import com.cherish.nethelper.RetrofitHelper;
import com.vellano.qhbxe.wallpaper.R;
import com.vellano.qhbxe.wallpaper.ad.util.Constants;
import com.vellano.qhbxe.wallpaper.ad.util.Logger;
import com.vellano.qhbxe.wallpaper.news.BaseFragment;
import com.vellano.qhbxe.wallpaper.news.adapter.NewsAdapter;
import com.vellano.qhbxe.wallpaper.news.api.NewsApi;
import com.vellano.qhbxe.wallpaper.news.entity.NewsItem;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

/**
 * One news channel: its headlines from the feed, asked for once when the view is created. A failed
 * request is only logged and leaves the list empty.
 */
public abstract class NewsListFragment extends BaseFragment {
    private static final String TAG = "NewsListFragment";

    /**
     * The adapter is handed this same list. It is only changed in place and never replaced, so the
     * adapter always sees the current headlines.
     */
    private final ArrayList<NewsItem> mNewsList = new ArrayList<>();
    private NewsAdapter mAdapter;
    private Disposable mDisposable;

    /**
     * The feed's channel key, e.g. "top".
     */
    protected abstract String getType();

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // rv_news must be in fragment_news_list, the layout named by getContentId.
        RecyclerView recyclerView = mRoot.findViewById(R.id.rv_news);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new NewsAdapter(getContext(), mNewsList);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        // An answer without result throws in onNext, which RxJava hands to the error consumer.
        mDisposable = RetrofitHelper.getInstance().createService(NewsApi.class)
                .getNews(getType(), Constants.NEWS_KEY)
                .compose(DefaultScheduler.getDefaultTransformer())
                .subscribe(newsResult -> {
                    // Clearing first means the list holds only the latest answer rather than
                    // appending to earlier ones.
                    mNewsList.clear();
                    mNewsList.addAll(newsResult.getResult().getData());
                    mAdapter.notifyDataSetChanged();
                }, throwable -> Logger.outPut(TAG, getType() + " failed: " + throwable));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing drops an answer still in flight, so it never reaches the list or the adapter
        // after the view is gone.
        mDisposable.dispose();
    }

    @Override
    protected int getContentId() {
        return R.layout.fragment_news_list;
    }
}
