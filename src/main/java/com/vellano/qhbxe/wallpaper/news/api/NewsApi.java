package com.vellano.qhbxe.wallpaper.news.api;

import com.vellano.qhbxe.wallpaper.news.entity.NewsResult;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

/**
 * The news feed. The "news" host is Constants.Url_News, mapped by App.
 */
public interface NewsApi {
    /**
     * 获取某频道的头条新闻
     */
    @Headers("Domain-Name: news")
    @GET("toutiao/index")
    Observable<NewsResult> getNews(@Query("type") String type, @Query("key") String key);
}
