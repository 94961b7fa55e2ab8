/*
 * Shows one landscape wallpaper full-size above a horizontal strip of every entry loaded from the
 * database, and lets the user switch between entries, unlock them or set one as wallpaper.
 * initData must run before initWidget, because it loads the list and the starting icon name that
 * initWidget displays. Tapping a locked entry stores its icon in lockIcon and opens a LockDialog;
 * a later UnlockEvent from the event bus marks that icon unlocked in the database and reloads the
 * strip. The set button loads the current image on a worker thread and posts the resulting path
 * through mHandler to the main thread, which opens SetWallpaperDialog.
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
import com.vellano.qhbxe.wallpaper.news.entity.FengJing;
import com.vellano.qhbxe.wallpaper.ui.base.BaseActivity;
import com.vellano.qhbxe.wallpaper.ui.dialog.LockDialog;
import com.vellano.qhbxe.wallpaper.ui.dialog.SetWallpaperDialog;
import com.vellano.qhbxe.wallpaper.ui.event.UnlockEvent;
import com.vellano.qhbxe.wallpaper.ui.util.Util;
import com.vellano.qhbxe.wallpaper.view.HorizontalListView;
import com.vellano.qhbxe.wallpaper.view.adapter.FengJingHorizontalListViewAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FengJingWallpaperActivity extends BaseActivity {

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

    private int flg;
    /**
     * Resource name of the wallpaper currently shown; Util.getResourceId turns it into a resource
     * id for display, and Util.loadImage uses it to produce a file path.
     */
    private String icon;
    /**
     * Stays null until a locked entry is tapped; each new tap on a locked entry overwrites it.
     */
    private String lockIcon;
    private boolean lock;


    private DbController mDbController;
    /**
     * The adapter is given this same list object, so onUnlock refreshes it in place with clear and
     * addAll rather than replacing the reference.
     */
    private List<FengJing> fengJingList;
    private FengJingHorizontalListViewAdapter horizontalListViewAdapter;

    @Override
    protected int getContentId() {
        return R.layout.activity_wallpaper;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Paired with unregisterEventBus in onDestroy; registration is what lets onUnlock receive
        // events.
        registerEventBus();
        mDbController = DbController.getInstance(this);

        Intent intent = getIntent();
        flg = intent.getIntExtra("flg", 0);
        icon = intent.getStringExtra("icon");
        lock = intent.getBooleanExtra("lock", false);

        addWallpaper();
    }


    private void addWallpaper() {
        fengJingList = mDbController.searchAllFengJing();
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // The icon passed in the intent is shown first, before any entry in the strip has been
        // tapped.
        ivWallpaper.setImageResource(Util.getResourceId(this, icon));
        horizontalListViewAdapter = new FengJingHorizontalListViewAdapter(this, fengJingList);
        mListView.setAdapter(horizontalListViewAdapter);
        mListView.setOnItemClickListener((parent, view, position, id) -> {
            // The position indexes fengJingList directly, because the adapter was built from that
            // same list.
            FengJing fengJing = fengJingList.get(position);
            if (fengJing.getLock()) {
                new LockDialog(FengJingWallpaperActivity.this, "是否解锁此壁纸").show();
                // The locked entry's icon is remembered apart from the shown one. onUnlock later
                // uses it to unlock and display it.
                lockIcon = fengJing.getIcon();
            } else {
                icon = fengJing.getIcon();
                ivWallpaper.setImageResource(Util.getResourceId(this, icon));
            }
        });
    }

    @OnClick({R.id.iv_close, R.id.iv_set})
    public void onViewClicked(View view) {
        // iv_close only finishes the activity; iv_set loads the current icon's image off the main
        // thread.
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.iv_set:
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // A null or empty path fails the isEmpty check below, so nothing is posted
                        // and no dialog appears.
                        String imagePath = Util.loadImage(FengJingWallpaperActivity.this, icon);
                        // The handler is cleared in onDestroy while loading may still be running
                        Handler handler = mHandler;
                        if (!TextUtils.isEmpty(imagePath) && handler != null) {
                            Message message = handler.obtainMessage();
                            message.obj = imagePath;
                            message.sendToTarget();
                        }
                    }
                }).start();
                break;
        }
    }

    /**
     * Bound to the main looper, so the dialog is created and shown on the UI thread even though
     * the message comes from the worker thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String imagePath = (String) msg.obj;
            SetWallpaperDialog dialog = new SetWallpaperDialog(FengJingWallpaperActivity.this);
            dialog.setPath(imagePath);
            dialog.show();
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
        if (null != mHandler) {
            // Dropping queued messages keeps a late path from opening a dialog on a finished
            // activity; nulling the field makes the worker's check skip posting.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        unregisterEventBus();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnlock(UnlockEvent unlockEvent) {
        // Whatever icon was last picked from a locked entry is the one marked unlocked and shown.
        icon = lockIcon;
        // The database is updated before the reload below, so the refreshed list reflects whatever
        // updateFengJing changed.
        mDbController.updateFengJing(icon);
        ivWallpaper.setImageResource(Util.getResourceId(this, icon));
        fengJingList.clear();
        fengJingList.addAll(mDbController.searchAllFengJing());
        // The adapter holds the same list that was just refilled, so this call is enough to redraw
        // the strip.
        horizontalListViewAdapter.notifyDataSetChanged();
    }
}
