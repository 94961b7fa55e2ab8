/*
 * Declares the REST endpoints that Retrofit turns into calls. Each call returns an RxJava
 * Observable that emits one BaseResult envelope, and the envelope's res holds the decoded payload.
 * Every method carries a Domain-Name header whose value matches a key in UrlConst: search for
 * searchWallpaper and default for all the others. Paging and filter options go in as a string map
 * that becomes query parameters, so string constants such as GlobalConst.LIMIT fit it directly.
 */
package com.veldedex.hdwallpapers.api

import com.veldedex.hdwallpapers.entity.BaseResult
import com.veldedex.hdwallpapers.entity.CategoryList
import com.veldedex.hdwallpapers.entity.HotSearchList
import com.veldedex.hdwallpapers.entity.VerticalList
import com.veldedex.hdwallpapers.greendao.WallPaperEntity
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.QueryMap

/**
 * Both getWallpapers overloads and searchWallpaper return the same type, so one
 * VerticalList<WallPaperEntity> handler can serve all three.
 */
interface IApiService {
    /**
     * 获取分类信息
     */
    @Headers("Domain-Name: default")
    @GET("v1/lightwp/category")
    fun getCategory(): Observable<BaseResult<CategoryList>>

    /**
     * 获取热搜关键词
     */
    @Headers("Domain-Name: default")
    @GET("/v1/push/keyword")
    fun getHotTag(): Observable<BaseResult<HotSearchList>>

    /**
     * 获取分类下的壁纸
     */
    @Headers("Domain-Name: default")
    @GET("/v1/vertical/category/{cid}/vertical")
    fun getWallpapers(@Path("cid") cid: String, @QueryMap map: Map<String, String>): Observable<BaseResult<VerticalList<WallPaperEntity>>>

    /**
     * 获取壁纸列表
     */
    @Headers("Domain-Name: default")
    @GET("/v1/lightwp/vertical")
    fun getWallpapers(@QueryMap map: Map<String, String>): Observable<BaseResult<VerticalList<WallPaperEntity>>>

    /**
     * 搜索壁纸
     */
    @Headers("Domain-Name: search")
    @GET("/v1/search/vertical/resource/{key}")
    fun searchWallpaper(@Path("key") key: String, @QueryMap map: Map<String, String>): Observable<BaseResult<VerticalList<WallPaperEntity>>>
}
