/*
 * Runs the wallpaper detail screen's actions: saving the selected wallpaper to a fixed folder on
 * external storage, sharing it, setting it as the home-screen wallpaper, and marking it as a
 * favourite in the local database. Each of the three file actions first checks whether the file
 * for the wallpaper's idStr is already on disk. If it is not, the action asks for write-storage
 * permission and then downloads, passing a type code that picks what runs once the download
 * succeeds. Only one download is tracked at a time, in downloadDisposable, which is disposed when
 * a new download starts and when the view detaches.
 */
package com.veldedex.hdwallpapers.ui.detail

import android.Manifest
import android.app.WallpaperManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Environment
import com.cherish.basekit.PermissionKit
import com.cherish.basekit.mvp.presenter.MvpPresenter
import com.cherish.basekit.permisson.RequestListener
import com.cherish.basekit.permisson.RequestOptions
import com.cherish.basekit.utils.AlbumNotifyUtils
import com.cherish.basekit.utils.AppUtils
import com.cherish.basekit.utils.LocalShareHelper
import com.cherish.basekit.utils.LogUtils
import com.cherish.basekit.utils.ToastUtils
import com.cherish.nethelper.DefaultDownloadObserver
import com.cherish.nethelper.RetrofitHelper
import com.veldedex.hdwallpapers.ext.ifNotNull
import com.veldedex.hdwallpapers.greendao.DaoUtils
import com.veldedex.hdwallpapers.greendao.WallPaperEntity
import io.reactivex.disposables.Disposable
import java.io.File
import java.io.IOException

class DetailPresenter: MvpPresenter<IDetail>() {

    /**
     * Type codes passed to download; after a successful download they choose between a toast,
     * sharing, or setting the wallpaper.
     */
    companion object {
        const val DOWNLOAD = 1
        const val SHARE = 2
        const val SET_WALLPAPER_DESKTOP = 3
    }


    /**
     * Created on first use, so the view's activity is read only when a wallpaper is actually set.
     */
    private val wpManager: WallpaperManager by lazy {
        WallpaperManager.getInstance(mvpView.activity)
    }

    /**
     * Both getWallPaperFile and download build paths under this folder, so a file saved here is
     * found again by checkExist.
     */
    private val downloadDir = "${Environment.getExternalStorageDirectory().absolutePath}/veldedex/hdwallpapers/"
    private var downloadDisposable: Disposable? = null
    /**
     * True only when the path names an existing regular file, not a directory.
     */
    internal fun checkExist(wallpaper: WallPaperEntity) : Boolean{
        return getWallPaperFile(wallpaper).isFile && getWallPaperFile(wallpaper).exists()
    }

    internal fun getWallPaperFile(wallpaper: WallPaperEntity): File{
        val fileName = "profile_hd_wallpaper_${wallpaper.idStr}.jpg"
        return File(downloadDir, fileName)
    }

    fun download(url: String, id: String, type: Int){
        // This must match the pattern in getWallPaperFile, or checkExist never finds downloaded
        // files; for example, id "42" gives profile_hd_wallpaper_42.jpg.
        val fileName = "profile_hd_wallpaper_${id}.jpg"
        // Disposing the previous subscription means that starting a new download drops the earlier
        // one's callbacks.
        downloadDisposable?.dispose()
        downloadDisposable = RetrofitHelper.getInstance().downloadFile(url, downloadDir, fileName, object : DefaultDownloadObserver<File>() {
            override fun onDownLoadSuccess(file: File) {

                mvpView?.activity?.let {
                    // The file is registered with the media store using the fixed size 720 by
                    // 1280, whatever the image's real size.
                    AlbumNotifyUtils.insertImageToMediaStore(it, file.absolutePath, System.currentTimeMillis(), 720, 1280)
                    // Any type other than the three codes only gets the media-store insert.
                    when(type) {
                        DOWNLOAD ->  ToastUtils.showShort("保存成功")
                        SHARE ->  shareFile(file)
                        SET_WALLPAPER_DESKTOP -> setDesktopWallpaper(BitmapFactory.decodeFile(file.absolutePath))
                    }

                }


            }

            override fun onDownLoadFail(throwable: Throwable) {
                ToastUtils.showShort("保存失败")
            }

            override fun onProgress(progress: Int, total: Long) {
                LogUtils.d("progress-->${progress}%")
            }

        })
        RetrofitHelper.getInstance().add(downloadDisposable)
    }

    fun downloadWallPaper(){
        mvpView?.activity.ifNotNull(mvpView?.selectWallPaper) {  activity, wallpaper ->
            if(checkExist(wallpaper)) {
                ToastUtils.showShort("壁纸已经存在")
            } else {
                PermissionKit.getInstance(activity)
                    .request(RequestOptions.Builder().setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE).build(), object : RequestListener {
                        override fun onDenied(permissions: MutableList<String>?) {

                        }

                        override fun onGranted() {
                            // If the permission is denied, the request ends with no message and
                            // nothing is downloaded.
                            download(wallpaper.img, wallpaper.idStr, DOWNLOAD)
                        }
                    })
            }

        }
    }

    fun shareSystem() {
        mvpView?.activity.ifNotNull(mvpView?.selectWallPaper) {  activity, wallpaper ->
            if(checkExist(wallpaper)) {
                // An existing file is shared at once, with no permission request.
                shareFile(getWallPaperFile(wallpaper))
            } else {
                PermissionKit.getInstance(activity)
                    .request(RequestOptions.Builder().setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE).build(), object : RequestListener {
                        override fun onDenied(permissions: MutableList<String>?) {

                        }

                        override fun onGranted() {
                            download(wallpaper.img, wallpaper.idStr, SHARE)
                        }
                    })
            }
        }

    }

    fun setWallpaper() {
        mvpView?.activity.ifNotNull(mvpView?.selectWallPaper) {  activity, wallpaper ->
            if(checkExist(wallpaper)) {
                setDesktopWallpaper(BitmapFactory.decodeFile(getWallPaperFile(wallpaper).absolutePath))
            } else {
                PermissionKit.getInstance(activity)
                    .request(RequestOptions.Builder().setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE).build(), object : RequestListener {
                        override fun onDenied(permissions: MutableList<String>?) {

                        }

                        override fun onGranted() {
                            download(wallpaper.img, wallpaper.idStr, SET_WALLPAPER_DESKTOP)
                        }
                    })
            }
        }
    }

    /**
     * 分享文件到其他应用
     */
    private fun shareFile(file: File) {
        mvpView?.activity?.apply {
            LocalShareHelper.getBuilder().from(this).setFileType("image/jpg").to(11)
                .addImageUri(AppUtils.getUriForFile(this, file))
                .launch()

        }
    }


    fun isFav(id: String?): Boolean{
        // Returns false for a null id or for a null or empty lookup result; a wallpaper counts as
        // a favourite when at least one stored row has its idStr.
        return id?.let { DaoUtils.getWallPaperManager().findByIdStr(it)?.isNotEmpty() } ?: false
    }

    /**
     * Inserts or deletes the whole selected entity, and does nothing when no wallpaper is
     * selected.
     */
    fun setFav(isFav: Boolean){
        mvpView?.selectWallPaper?.let {
            if(isFav) {
                DaoUtils.getWallPaperManager().insertObject(it)
            } else DaoUtils.getWallPaperManager().deleteObject(it)
        }
    }



    /**
     * The bitmap is null when the file does not decode, e.g. a partial download; that is reported
     * as a failure.
     */
    private fun setDesktopWallpaper(resource: Bitmap?) {
        val bitmap = resource ?: run {
            ToastUtils.showShort("桌面壁纸设置失败")
            return
        }
        try {
            wpManager.setBitmap(bitmap)
            ToastUtils.showShort("桌面壁纸设置成功")
            // After the wallpaper is set, the home screen is opened so the new wallpaper shows;
            // NEW_TASK lets the intent start a separate task.
            val home = Intent(Intent.ACTION_MAIN)
            home.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            home.addCategory(Intent.CATEGORY_HOME)
            mvpView?.activity?.startActivity(home)
        } catch (e: IOException) {
            LogUtils.e("setDesktopWallpaper-->$e")
            ToastUtils.showShort("桌面壁纸设置失败")
        }

    }

    override fun onDetachMvpView() {
        super.onDetachMvpView()
        // This stops the download callbacks from running after the view has detached.
        downloadDisposable?.dispose()
    }

}
