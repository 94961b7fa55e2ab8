package com.veldedex.hdwallpapers.ui.detail

import android.app.Activity
import com.cherish.basekit.mvp.view.MvpView
import com.veldedex.hdwallpapers.greendao.WallPaperEntity

/**
 * View of the detail screen, read by DetailPresenter.
 */
interface IDetail : MvpView {
    /**
     * Context for permissions, the wallpaper manager, sharing and the home screen.
     */
    val activity: Activity?

    /**
     * The wallpaper on the current page; null when the list is empty.
     */
    val selectWallPaper: WallPaperEntity?
}
