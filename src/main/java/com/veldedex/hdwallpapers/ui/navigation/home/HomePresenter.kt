/*
 * Empty MvpPresenter typed on IHomeView, named by NavHomeFragment's CreatePresenter annotation.
 */
package com.veldedex.hdwallpapers.ui.navigation.home

import com.cherish.basekit.mvp.presenter.MvpPresenter

class HomePresenter : MvpPresenter<IHomeView>()
