/*
 * View contract adding nothing to MvpView; NavHomeFragment implements it for HomePresenter.
 */
package com.veldedex.hdwallpapers.ui.navigation.home

import com.cherish.basekit.mvp.view.MvpView

interface IHomeView : MvpView
