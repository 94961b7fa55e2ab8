/*
 * Shows one full-size wallpaper above a horizontal strip of thumbnails from one category, and lets
 * the user pick a thumbnail and apply it. initData reads the category flag and the starting icon
 * from the launching intent and fills mWallpaperList. initWidget then shows the starting icon and
 * binds the strip to that same list. Tapping a thumbnail replaces icon. The set button loads the
 * image for the current icon on a worker thread, and mHandler turns the result into a
 * SetWallpaperDialog on the main thread.
 */
package com.vellano.qhbxe.wallpaper.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.vellano.qhbxe.wallpaper.R;
import com.vellano.qhbxe.wallpaper.ad.util.Constants;
import com.vellano.qhbxe.wallpaper.ui.base.BaseActivity;
import com.vellano.qhbxe.wallpaper.ui.dialog.SetWallpaperDialog;
import com.vellano.qhbxe.wallpaper.ui.util.Util;
import com.vellano.qhbxe.wallpaper.view.HorizontalListView;
import com.vellano.qhbxe.wallpaper.view.adapter.HorizontalListViewAdapter;
import com.vellano.qhbxe.wallpaper.view.entity.Wallpaper;

import java.util.ArrayList;

public class WallpaperActivity extends BaseActivity {
    @BindView(R.id.iv_wallpaper)
    ImageView ivWallpaper;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_lock)
    TextView tvLock;
    @BindView(R.id.iv_set)
    ImageView ivSet;
    @BindView(R.id.hl)
    HorizontalListView mListView;

    /**
     * Shared by the strip's adapter and the item click handler, so a strip position indexes
     * straight into this list.
     */
    private  ArrayList<Wallpaper> mWallpaperList = new ArrayList<>();
    /**
     * Category chosen by the caller; it is 0 when the intent carries no "flg" extra.
     */
    private int flg ;
    private boolean lock;
    /**
     * Resource name of the wallpaper now shown; it starts as the intent's "icon" extra and changes
     * on each thumbnail tap.
     */
    private String icon;
    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        Intent intent = getIntent();
        flg = intent.getIntExtra("flg",0);
        icon = intent.getStringExtra("icon");
        lock = intent.getBooleanExtra("lock",false);
        // Runs once per activity instance; a second call would append the same names again, since
        // the list is never cleared.
        addWallpaper();


    }
    /**
     * Builds names as the category prefix plus 1 through that category's count from Constants;
     * with a count of 3 under FLAG_FENGJING the list gets fengjing1, fengjing2, fengjing3. A flag
     * that matches no case leaves the list empty.
     */
    private void addWallpaper() {
        switch (flg){
            case Constants.FLAG_MORE:
                for(int i=1;i<=Constants.Hot;i++) {
                    Wallpaper wallpaper = new Wallpaper();
                    wallpaper.setIcon("hot"+i);
                    mWallpaperList.add(wallpaper);
                }
                break;
            case Constants.FLAG_FENGJING:
                for(int i=1;i<=Constants.FengJing;i++) {
                    Wallpaper wallpaper = new Wallpaper();
                    wallpaper.setIcon("fengjing"+i);
                    mWallpaperList.add(wallpaper);
                }
                break;
            case Constants.FLAG_JIANZHU:
                for(int i=1;i<=Constants.JianZhu;i++) {
                    Wallpaper wallpaper = new Wallpaper();
                    wallpaper.setIcon("jianzhu"+i);
                    mWallpaperList.add(wallpaper);
                }
                break;
            case Constants.FLAG_RENWU:
                for(int i=1;i<=Constants.RenWu;i++) {
                    Wallpaper wallpaper = new Wallpaper();
                    wallpaper.setIcon("renwu"+i);
                    mWallpaperList.add(wallpaper);
                }
                break;
            case Constants.FLAG_JINGXUAN:
                for(int i=1;i<=Constants.Choiceness;i++) {
                    Wallpaper wallpaper = new Wallpaper();
                    wallpaper.setIcon("jingxuan"+i);
                    mWallpaperList.add(wallpaper);
                }
                break;
            default:break;
        }
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_wallpaper;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // Relies on initData having set icon and filled the list before this runs.
        ivWallpaper.setImageResource(Util.getResourceId(this,icon));
        HorizontalListViewAdapter hadapter = new HorizontalListViewAdapter(this, mWallpaperList);
        mListView.setAdapter(hadapter);
        // Stores the chosen name in icon, so a later tap on the set button applies this thumbnail
        // rather than the starting one.
        mListView.setOnItemClickListener((parent, view, position, id) -> {
            icon = mWallpaperList.get(position).getIcon();
            ivWallpaper.setImageResource(Util.getResourceId(this,icon));
        });
    }

    @OnClick({R.id.iv_close, R.id.iv_set})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.iv_set:
                // Loading runs off the main thread. The worker reads icon when it starts, and a
                // null or empty path from Util.loadImage ends it without showing any dialog.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        String path = Util.loadImage(WallpaperActivity.this,icon);
                        if (!TextUtils.isEmpty(path)) {
                            // obtainMessage targets mHandler, so sendToTarget delivers the path to
                            // handleMessage on the main looper.
                            Message message = mHandler.obtainMessage();
                            message.obj = path;
                            message.sendToTarget();
                        }
                    }
                }).start();
                break;
            default:
                break;
        }
    }
    /**
     * Bound to the main looper, so the dialog is built on the UI thread whichever thread sends the
     * message.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The screen may have been closed while the image loaded.
            if (isFinishing() || isDestroyed()) {
                return;
            }
            // obj holds the non-empty path string posted by the worker in onViewClicked.
            String path = (String) msg.obj;
            SetWallpaperDialog dialog = new SetWallpaperDialog(WallpaperActivity.this);
            dialog.setPath(path);
            dialog.show();
        }

    };
}
