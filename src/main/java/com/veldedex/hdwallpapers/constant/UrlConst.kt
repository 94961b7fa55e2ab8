/*
 * Maps host keys to base URLs. The key strings match the Domain-Name header values used in
 * IApiService.
 */
package com.veldedex.hdwallpapers.constant

object UrlConst {
    // 独立HOST地址管理
    const val DefaultKey = "default"
    const val DefaultValue = "http://service.picasso.adesk.com/"

    // 独立域名时HOST配置
    const val HOST_URL = "http://service.picasso.adesk.com/"

    // 搜索功能独立Host
    const val SearchKey = "search"
    const val SearchValue = "http://so.picasso.adesk.com/"

    // 搜索请求
    const val Search_URL = "http://so.picasso.adesk.com/"

}
