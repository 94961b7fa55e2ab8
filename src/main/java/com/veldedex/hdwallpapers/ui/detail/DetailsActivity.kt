package com.veldedex.hdwallpapers.ui.detail

import android.app.Activity
import android.os.Bundle
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.cherish.basekit.mvp.factory.CreatePresenter
import com.cherish.basekit.mvp.view.MvpAppCompatActivity
import com.veldedex.hdwallpapers.R
import com.veldedex.hdwallpapers.greendao.DaoUtils
import com.veldedex.hdwallpapers.greendao.WallPaperEntity

/**
 * Shows the wallpapers passed as "wallpaper_list" one a page, starting at "wallpaper_pos"; the
 * buttons act on the wallpaper of the current page through DetailPresenter.
 */
@CreatePresenter(DetailPresenter::class)
class DetailsActivity : MvpAppCompatActivity<IDetail, DetailPresenter>(), IDetail {

    private lateinit var vpDetail: ViewPager
    private lateinit var ivFav: ImageView
    private val wallpapers = ArrayList<WallPaperEntity>()
    /**
     * Index of the shown page. selectWallPaper reads it, so it must follow every page change.
     */
    private var currentPos = 0

    override val activity: Activity?
        get() = this

    override val selectWallPaper: WallPaperEntity?
        get() = wallpapers.getOrNull(currentPos)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_details)
        // The favourites tab passes an ArrayList<Any>, the HD tabs a list of WallPaperEntity.
        (intent.getSerializableExtra("wallpaper_list") as? List<*>)?.filterIsInstanceTo(wallpapers)

        vpDetail = findViewById<ViewPager>(R.id.vpDetail)!!
        ivFav = findViewById<ImageView>(R.id.ivFav)!!
        // The adapter is set before currentItem so the start position is checked against the real
        // page count.
        vpDetail.adapter = DetailPagerAdapter()
        vpDetail.currentItem = intent.getIntExtra("wallpaper_pos", 0)
        // ViewPager clamps the position to the page range, so currentPos is read back from it
        // rather than from the extra.
        currentPos = vpDetail.currentItem
        vpDetail.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                currentPos = position
                refreshFav()
            }
        })

        findViewById<View>(R.id.ivBack)!!.setOnClickListener { onBackPressed() }
        findViewById<View>(R.id.ivDownload)!!.setOnClickListener { mvpPresenter.downloadWallPaper() }
        findViewById<View>(R.id.ivShare)!!.setOnClickListener { mvpPresenter.shareSystem() }
        findViewById<View>(R.id.ivSetWallpaper)!!.setOnClickListener { mvpPresenter.setWallpaper() }
        ivFav.setOnClickListener {
            // Favourite state is read before the toggle, and the new state is its opposite.
            val isFav = mvpPresenter.isFav(selectWallPaper?.idStr)
            selectWallPaper?.let {
                // A wallpaper from the server list has no row key, so removing it needs the key of
                // its stored row.
                if (isFav && it.index == null) {
                    it.index = DaoUtils.getWallPaperManager().findByIdStr(it.idStr)?.firstOrNull()?.index
                }
            }
            // setFav gets the opposite of the state read above; refreshFav then shows what the
            // presenter reports.
            mvpPresenter.setFav(!isFav)
            refreshFav()
        }
        refreshFav()
    }

    /**
     * Selected and red while the current wallpaper is a favourite, grey otherwise.
     */
    private fun refreshFav() {
        // Runs after each page change and each toggle, because the icon reflects only the current
        // wallpaper.
        val isFav = mvpPresenter.isFav(selectWallPaper?.idStr)
        ivFav.isSelected = isFav
        ivFav.setImageResource(if (isFav) R.drawable.detail_fav_on else R.drawable.detail_fav_off)
    }

    override fun onBackPressed() {
        // The favourites list reloads on this result, since a favourite may have been removed.
        setResult(Activity.RESULT_OK)
        super.onBackPressed()
    }

    private inner class DetailPagerAdapter : PagerAdapter() {
        /**
         * The page count is fixed: wallpapers is filled once in onCreate, before the adapter is
         * set.
         */
        override fun getCount(): Int = wallpapers.size

        /**
         * Each page's key object is its ImageView itself.
         */
        override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // A new ImageView per page, which destroyItem removes. Glide is tied to the activity,
            // so loads stop when it is destroyed.
            val imageView = ImageView(container.context)
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            Glide.with(this@DetailsActivity).load(wallpapers[position].img).into(imageView)
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            return imageView
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }
    }
}
