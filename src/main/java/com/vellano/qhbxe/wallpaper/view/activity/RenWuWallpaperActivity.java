/*
 * Shows one RenWu wallpaper at full size with a horizontal strip of every RenWu entry, and lets
 * the user pick, unlock or apply one. initData reads icon, flg and lock from the Intent and loads
 * the list from DbController; initWidget shows the icon and wires up the strip. Tapping an
 * unlocked entry swaps the shown image, and a locked one opens LockDialog so that onUnlock can
 * unlock it later. The set button loads the image on a worker thread and hands the path to
 * mHandler, which opens SetWallpaperDialog on the main thread.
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
import com.vellano.qhbxe.wallpaper.db.DbController;
import com.vellano.qhbxe.wallpaper.news.entity.RenWu;
import com.vellano.qhbxe.wallpaper.ui.base.BaseActivity;
import com.vellano.qhbxe.wallpaper.ui.dialog.LockDialog;
import com.vellano.qhbxe.wallpaper.ui.dialog.SetWallpaperDialog;
import com.vellano.qhbxe.wallpaper.ui.event.UnlockEvent;
import com.vellano.qhbxe.wallpaper.ui.util.Util;
import com.vellano.qhbxe.wallpaper.view.HorizontalListView;
import com.vellano.qhbxe.wallpaper.view.adapter.RenWuHorizontalListViewAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RenWuWallpaperActivity extends BaseActivity {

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

    private RenWuHorizontalListViewAdapter horizontalListViewAdapter;
    private List<RenWu> renWuList;
    private int flg;
    private DbController dbController;
    /**
     * Name of the wallpaper currently shown; the set button loads this one.
     */
    private String icon;
    /**
     * Name of the last locked entry tapped, kept until onUnlock uses it.
     */
    private String lockIcon;
    private boolean lock;

    @Override
    protected int getContentId() {
        return R.layout.activity_wallpaper;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        registerEventBus();

        dbController = DbController.getInstance(this);

        Intent intent = getIntent();
        flg = intent.getIntExtra("flg", 0);
        icon = intent.getStringExtra("icon");
        lock = intent.getBooleanExtra("lock", false);

        addWallpaper();

    }

    private void addWallpaper() {
        renWuList = dbController.searchAllRenWu();

    }

    @Override
    protected void initWidget() {
        super.initWidget();

        // The icon name is turned into a drawable id by Util.getResourceId.
        ivWallpaper.setImageResource(Util.getResourceId(this, icon));

        horizontalListViewAdapter = new RenWuHorizontalListViewAdapter(this, renWuList);
        mListView.setAdapter(horizontalListViewAdapter);
        mListView.setOnItemClickListener((parent, view, pos, id) -> {
            // pos indexes renWuList, the same instance passed to the adapter and refilled in place
            // by onUnlock.
            RenWu renWu = renWuList.get(pos);
            if (renWu.getLock()) {
                // The locked icon is recorded apart from the shown one before the dialog opens;
                // onUnlock unlocks and shows it when the event arrives.
                this.lockIcon = renWu.getIcon();
                LockDialog lockDialog = new LockDialog(RenWuWallpaperActivity.this, "是否解锁此壁纸");
                lockDialog.show();
            } else {
                this.icon = renWu.getIcon();
                ivWallpaper.setImageResource(Util.getResourceId(this, icon));
            }

        });

    }

    @OnClick({R.id.iv_close, R.id.iv_set})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.iv_set:

                // Loading runs off the main thread; icon is read inside run, so the image loaded
                // is the one shown when the thread starts. A null or empty path sends nothing, so
                // no dialog appears.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        String path = Util.loadImage(RenWuWallpaperActivity.this, icon);
                        // The handler is cleared in onDestroy while loading may still be running
                        Handler handler = mHandler;
                        if (!TextUtils.isEmpty(path) && handler != null) {
                            Message message = handler.obtainMessage();
                            message.obj = path;
                            message.sendToTarget();
                        }
                    }
                }).start();
                break;
        }
    }

    /**
     * Bound to the main looper, so handleMessage can build dialogs even though messages come from
     * the loading thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String path = (String) msg.obj;
            SetWallpaperDialog setWallpaperDialog = new SetWallpaperDialog(RenWuWallpaperActivity.this);
            setWallpaperDialog.setPath(path);
            setWallpaperDialog.show();
        }
    };

    private void registerEventBus() {
        EventBus.getDefault().register(this);

    }

    private void unregisterEventBus() {
        EventBus.getDefault().unregister(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Drops any pending path so no dialog opens on a destroyed screen; the loading thread
            // checks the nulled field before sending.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        unregisterEventBus();

    }


    /**
     * Main-thread delivery is needed because this updates ivWallpaper and the strip's adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnlock(UnlockEvent event) {

        // The locked entry becomes the shown one and is unlocked in the database, then the shared
        // list is refilled in place so the adapter sees the new state.
        icon = lockIcon;
        dbController.updateRenWu(icon);

        ivWallpaper.setImageResource(Util.getResourceId(this, icon));

        renWuList.clear();
        renWuList.addAll(dbController.searchAllRenWu());
        horizontalListViewAdapter.notifyDataSetChanged();

    }


}
