/*
 * Binds WallPaperEntity items to a grid. getDefItemViewType reads each item's ad flag, and
 * onCreateDefViewHolder picks the ad or the image layout by that type. convert then either loads
 * the thumbnail with Glide or starts a fresh ad request into the row's FrameLayout. Each bind of
 * an ad row issues its own request and first clears whatever the container held.
 */
package com.veldedex.hdwallpapers.ui.adapter

import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cherish.basekit.utils.LogUtils
import com.qq.e.ads.cfg.VideoOption
import com.qq.e.ads.nativ.ADSize
import com.qq.e.ads.nativ.NativeExpressAD
import com.qq.e.ads.nativ.NativeExpressADView
import com.qq.e.comm.util.AdError
import com.veldedex.hdwallpapers.R
import com.veldedex.hdwallpapers.constant.GlobalConst
import com.veldedex.hdwallpapers.greendao.WallPaperEntity

/**
 * Grid of wallpaper thumbnails; an item with the ad flag becomes a full-width row holding one
 * Tencent native ad (view type GlobalConst.TYPE_AD).
 */
class SimpleImageAdapter(data: MutableList<WallPaperEntity>) :
        BaseQuickAdapter<WallPaperEntity, BaseViewHolder>(R.layout.item_wallpaper_image, data) {

    /**
     * The type is decided per item, so ad rows can sit at any position in the list.
     */
    override fun getDefItemViewType(position: Int): Int =
            if (mData[position].isAdFlag) GlobalConst.TYPE_AD else GlobalConst.TYPE_DATA

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
            if (viewType == GlobalConst.TYPE_AD) createBaseViewHolder(parent, R.layout.item_wallpaper_ad)
            else createBaseViewHolder(parent, R.layout.item_wallpaper_image)

    override fun convert(helper: BaseViewHolder, item: WallPaperEntity) {
        // Branches on the holder's view type rather than the item flag, so it matches the layout
        // chosen in onCreateDefViewHolder.
        if (helper.itemViewType == GlobalConst.TYPE_AD) {
            showAd(helper.getView(R.id.flAd))
        } else {
            Glide.with(mContext).load(item.thumb).into(helper.getView<ImageView>(R.id.ivWallpaper))
        }
    }

    private fun showAd(container: FrameLayout) {
        // Cleared first so that a recycled row does not keep showing the previous ad while the new
        // one loads.
        container.removeAllViews()
        val ad = NativeExpressAD(mContext, ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT),
                GlobalConst.GDT_APP_ID, GlobalConst.NativePosID, object : NativeExpressAD.NativeExpressADListener {
            override fun onNoAD(error: AdError) {
                LogUtils.e("tencent NoAD : code ${error.errorCode} message = ${error.errorMsg}")
            }

            override fun onADLoaded(list: MutableList<NativeExpressADView>?) {
                // Only one ad is requested below, so a null list or any other count leaves the
                // container empty.
                if (list == null || list.size != 1) {
                    return
                }
                val adView = list[0]
                container.removeAllViews()
                // The ad view is rendered and then attached; a render failure only reaches the
                // log.
                adView.render()
                container.addView(adView)
            }

            override fun onRenderFail(view: NativeExpressADView) {
                LogUtils.e("tencent onRenderFail")
            }

            override fun onRenderSuccess(view: NativeExpressADView) {}

            override fun onADExposure(view: NativeExpressADView) {}

            override fun onADClicked(view: NativeExpressADView) {}

            override fun onADClosed(view: NativeExpressADView) {
                // A closed ad leaves an empty row; the item itself stays in the data.
                container.removeAllViews()
            }

            override fun onADLeftApplication(view: NativeExpressADView) {}

            override fun onADOpenOverlay(view: NativeExpressADView) {}

            override fun onADCloseOverlay(view: NativeExpressADView) {}
        })
        ad.setVideoOption(VideoOption.Builder()
                .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.ALWAYS)
                .setAutoPlayMuted(true)
                .build())
        // Asks for exactly one ad, which is the count onADLoaded accepts.
        ad.loadAD(1)
    }
}
