/*
 * Reads every stored WallPaperEntity through DaoUtils, reverses the query order and passes the
 * list to the attached view, all on the caller's thread.
 */
package com.veldedex.hdwallpapers.ui.navigation.profile

import com.cherish.basekit.mvp.presenter.MvpPresenter
import com.veldedex.hdwallpapers.greendao.DaoUtils
import com.veldedex.hdwallpapers.greendao.WallPaperEntity

class ProfilePresenter : MvpPresenter<IProfileView>() {

    fun getAllProfileWallPapers() {
        val dbList = DaoUtils.getWallPaperManager().QueryAll(WallPaperEntity::class.java)
        val mList = ArrayList<WallPaperEntity>()
        // A null or empty result still sends an empty list, so the view's refresh ends.
        if (dbList != null && dbList.isNotEmpty()) {
            mList.addAll(dbList.asReversed())
        }
        getMvpView()?.onWallPaperLoad(mList)

    }

}
