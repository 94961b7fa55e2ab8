/*
 * Holds app-wide constants for the page size, the database file name, request codes, list item
 * types and ad ids.
 */
package com.veldedex.hdwallpapers.constant

object GlobalConst {

    // 分页默认显示条数
    const val LIMIT = "30"
    // 数据库名称
    const val DB_NAME = "hdwallpaper.db"

    const val REQUEST_CODE_DETAIL = 233

    // 数据标记
    const val TYPE_AD = 333
    /**
     * TYPE_DATA must differ from TYPE_AD so the two item kinds can be told apart.
     */
    const val TYPE_DATA = 234

    const val KEY_SEARCH = "key_search"

    /**
     * 广点通广告
     */
    const val GDT_APP_ID = "YOUR_GDT_APP_ID"
    const val SplashPosID = "YOUR_SPLASH_POS_ID"
    const val NativePosID = "YOUR_NATIVE_POS_ID"
}
