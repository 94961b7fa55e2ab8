/*
 * View contract through which ProfilePresenter delivers the stored wallpaper list to
 * NavProfileFragment.
 */
package com.veldedex.hdwallpapers.ui.navigation.profile

import com.cherish.basekit.mvp.view.MvpView
import com.veldedex.hdwallpapers.greendao.WallPaperEntity

interface IProfileView : MvpView {

    fun onWallPaperLoad(list: MutableList<out WallPaperEntity>)
}
