/*
 * Shows one wallpaper category as a three-column grid and sends each tap either to a lock dialog
 * or to a detail screen. initData reads the flg extra and, through addWallpaper, loads that
 * category's entries from DbController, seeding the database with numbered defaults when nothing
 * is stored. initWidget then binds the matching adapter, so it expects initData to have filled the
 * lists first. A tap records the item's icon in the shared icon field, and onUnlock later uses
 * that field to unlock the entry in the database and reload the list. The screen stays subscribed
 * to EventBus from initData until onDestroy.
 */
package com.vellano.qhbxe.wallpaper.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.vellano.qhbxe.wallpaper.R;
import com.vellano.qhbxe.wallpaper.ad.util.Constants;
import com.vellano.qhbxe.wallpaper.ad.util.Logger;
import com.vellano.qhbxe.wallpaper.db.DbController;
import com.vellano.qhbxe.wallpaper.news.entity.FengJing;
import com.vellano.qhbxe.wallpaper.news.entity.JianZhu;
import com.vellano.qhbxe.wallpaper.news.entity.RenWu;
import com.vellano.qhbxe.wallpaper.ui.base.BaseActivity;
import com.vellano.qhbxe.wallpaper.ui.dialog.LockDialog;
import com.vellano.qhbxe.wallpaper.ui.event.UnlockEvent;
import com.vellano.qhbxe.wallpaper.view.adapter.FengjingAdapter;
import com.vellano.qhbxe.wallpaper.view.adapter.JianzhuAdapter;
import com.vellano.qhbxe.wallpaper.view.adapter.MoreAdapter;
import com.vellano.qhbxe.wallpaper.view.adapter.RenWuAdapter;
import com.vellano.qhbxe.wallpaper.view.entity.Wallpaper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MoreWallpaperActivity extends BaseActivity {

    @BindView(R.id.toolbar_onBack)
    ImageView toolbarOnBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Filled only for FLAG_MORE; it is built in memory and never written to the database.
     */
    private ArrayList<Wallpaper> mWallpaperList = new ArrayList<>();

    private List<FengJing> fengJingList;

    private List<JianZhu> jianZhuList;

    private List<RenWu> renWuList;

    /**
     * Icon of the most recently tapped item; onUnlock relies on it naming the entry whose lock
     * dialog was shown.
     */
    private String icon;

    /**
     * Category selector from the launching Intent; both switch statements and onUnlock branch on
     * it.
     */
    private int flg;

    private FengjingAdapter fengjingAdapter;

    private JianzhuAdapter jianzhuAdapter;

    private RenWuAdapter renWuAdapter;

    private DbController mDbController;

    @Override
    protected int getContentId() {
        return R.layout.activity_more_wallpaper;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Registering here lets onUnlock be delivered for the whole life of the screen; onDestroy
        // undoes it.
        registerEventBus();

        mDbController = DbController.getInstance(this);

        // -1 is used when the extra is absent.
        flg = getIntent().getIntExtra("flg", -1);

        addWallpaper(flg);

    }

    // On first run the category is empty, so default entries are created and stored
    private void addWallpaper(int flg) {
        // A flg that matches no case does nothing and leaves every list untouched, so initWidget's
        // default branch then shows an empty grid.
        switch (flg) {
            case Constants.FLAG_FENGJING:
                toolbarTitle.setText("风景");
                // A null result and an empty result are treated the same way: both trigger
                // seeding.
                fengJingList = mDbController.searchAllFengJing();

                if (fengJingList == null || fengJingList.size() <= 0) {
                    fengJingList = new ArrayList<>();
                    // Seeds entries fengjing1 to fengjingN with N = Constants.FengJing; with N =
                    // 5, for example, entries 1 and 2 are unlocked and 3, 4 and 5 are locked.
                    for (int i = 1; i <= Constants.FengJing; i++) {
                        FengJing fengJing = new FengJing();
                        fengJing.setIcon("fengjing" + i);
                        if (i >= 3) {
                            fengJing.setLock(true);
                        } else {
                            fengJing.setLock(false);
                        }
                        // Each entry is stored as soon as it is built, so the next visit finds a
                        // non-empty table and skips seeding; the same objects go into the list the
                        // adapter shows.
                        mDbController.insertOrReplace(fengJing);
                        fengJingList.add(fengJing);
                    }
                }
                break;
            case Constants.FLAG_JIANZHU:
                toolbarTitle.setText("建筑");

                jianZhuList = mDbController.searchAllJianZhu();
                if (jianZhuList == null || jianZhuList.size() <= 0) {
                    jianZhuList = new ArrayList<>();
                    for (int i = 1; i <= Constants.JianZhu; i++) {
                        JianZhu jianZhu = new JianZhu();
                        jianZhu.setIcon("jianzhu" + i);
                        // Only entries 7 and up are locked explicitly; entries 1 to 6 keep
                        // whatever lock value a new JianZhu starts with, unlike the FengJing
                        // branch, which sets false.
                        if (i >= 7) {
                            jianZhu.setLock(true);
                        }
                        mDbController.insertOrReplace(jianZhu);
                        jianZhuList.add(jianZhu);
                    }
                }
                break;
            case Constants.FLAG_RENWU:
                toolbarTitle.setText("人物");

                renWuList = mDbController.searchAllRenWu();

                if (renWuList == null || renWuList.size() <= 0) {
                    renWuList = new ArrayList<>();
                    for (int i = 1; i <= Constants.RenWu; i++) {
                        RenWu renWu = new RenWu();
                        renWu.setIcon("renwu" + i);
                        // Same rule as the JianZhu branch: renwu7 onward are locked, and earlier
                        // ones keep the entity's initial lock value.
                        if (i >= 7) {
                            renWu.setLock(true);
                        }
                        mDbController.insertOrReplace(renWu);
                        renWuList.add(renWu);
                    }
                }
                break;
            case Constants.FLAG_MORE:
                toolbarTitle.setText("更多");
                // Builds hot1 to hotN for N = Constants.Hot without calling setLock and without
                // touching the database, so these entries are rebuilt on every launch.
                for (int i = 1; i <= Constants.Hot; i++) {
                    Wallpaper wallpaper = new Wallpaper();
                    wallpaper.setIcon("hot" + i);

                    mWallpaperList.add(wallpaper);
                }

                break;
        }
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        // Three columns; the lookup gives every position a span of 1, so each row holds exactly
        // three cells.
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(this, 3);
        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });
        recyclerView.setLayoutManager(mGridLayoutManager);

        switch (flg) {
            case Constants.FLAG_FENGJING:
                fengjingAdapter = new FengjingAdapter(this, fengJingList);
                recyclerView.setAdapter(fengjingAdapter);

                // position indexes fengJingList directly, so the adapter has to show the same list
                // in the same order.
                fengjingAdapter.setOnItemClickListener(position -> {
                    FengJing fengJing = fengJingList.get(position);
                    // Stored before the dialog opens so that onUnlock knows which entry to unlock.
                    icon = fengJing.getIcon();
                    boolean lock = fengJing.getLock();
                    if (lock) {
                        LockDialog lockDialog = new LockDialog(MoreWallpaperActivity.this, "是否解锁此壁纸");
                        lockDialog.show();
                    } else {
                        // Only unlocked entries reach the detail screen, so lock is always false
                        // here; RenWuWallpaperActivity reads the same icon, flg and lock keys.
                        Intent intent = new Intent(this, FengJingWallpaperActivity.class);
                        intent.putExtra("icon", icon);
                        intent.putExtra("flg", flg);
                        intent.putExtra("lock", lock);
                        startActivity(intent);
                    }

                });

                break;
            case Constants.FLAG_JIANZHU:

                jianzhuAdapter = new JianzhuAdapter(this, jianZhuList);
                recyclerView.setAdapter(jianzhuAdapter);

                jianzhuAdapter.setOnItemClickListener(position -> {
                    JianZhu jianZhu = jianZhuList.get(position);
                    icon = jianZhu.getIcon();
                    boolean lock = jianZhu.getLock();

                    if (lock) {
                        LockDialog lockDialog = new LockDialog(MoreWallpaperActivity.this, "是否解锁此壁纸");
                        lockDialog.show();
                    } else {
                        // Same contract as the FengJing branch: an unlocked entry opens
                        // JianZhuWallpaperActivity with the icon, flg and lock extras.
                        Intent intent = new Intent(this, JianZhuWallpaperActivity.class);
                        intent.putExtra("icon", icon);
                        intent.putExtra("flg", flg);
                        intent.putExtra("lock", lock);
                        startActivity(intent);
                    }


                });
                break;
            case Constants.FLAG_RENWU:

                renWuAdapter = new RenWuAdapter(this, renWuList);
                recyclerView.setAdapter(renWuAdapter);

                renWuAdapter.setOnItemClickListener(position -> {
                    RenWu renWu = renWuList.get(position);
                    icon = renWu.getIcon();
                    boolean lock = renWu.getLock();
                    if (lock) {
                        LockDialog lockDialog = new LockDialog(MoreWallpaperActivity.this, "是否解锁此壁纸");
                        lockDialog.show();
                    } else {
                        // RenWuWallpaperActivity reads icon, flg and lock under these keys and
                        // reloads the RenWu table itself.
                        Intent intent = new Intent(this, RenWuWallpaperActivity.class);
                        intent.putExtra("icon", icon);
                        intent.putExtra("flg", flg);
                        intent.putExtra("lock", lock);
                        startActivity(intent);
                    }

                });
                break;
            // Reached for FLAG_MORE and for any flg that matched no case in addWallpaper, in which
            // case mWallpaperList stays empty.
            default:
                MoreAdapter moreAdapter = new MoreAdapter(this, mWallpaperList);
                recyclerView.setAdapter(moreAdapter);

                moreAdapter.setOnItemClickListener(position -> {
                    Wallpaper wallpaper = mWallpaperList.get(position);
                    icon = wallpaper.getIcon();
                    // No lock is set on these entries and no dialog is shown: every tap opens
                    // WallpaperActivity with the entity's lock value passed through.
                    boolean lock = wallpaper.getLock();

                    Intent intent = new Intent(this, WallpaperActivity.class);
                    intent.putExtra("icon", icon);
                    intent.putExtra("flg", flg);
                    intent.putExtra("lock", lock);

                    startActivity(intent);

                });

                break;
        }


    }

    @OnClick(R.id.toolbar_onBack)
    public void onViewClicked() {
        // Bound to the toolbar back icon through the view binding.
        finish();
    }

    private void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    private void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pairs with registerEventBus in initData; without it EventBus would keep a reference to
        // the destroyed activity and keep delivering to it.
        unregisterEventBus();
    }

    /**
     * Delivered on the main thread because it changes lists bound to the RecyclerView and calls
     * notifyDataSetChanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnlock(UnlockEvent event) {

        // EventBus delivers to every registered subscriber, so this runs for any UnlockEvent
        // posted while this screen is alive, including while a detail screen is on top.
        Logger.outPut("debug","onUnlock");
        Logger.outPut("debug","icon = "+icon);
        // Unlocks the entry named by icon, then clears and refills the same list instance the
        // adapter holds, so notifyDataSetChanged shows the new lock state without a new adapter;
        // FLAG_MORE and unmatched flg values do nothing.
        switch (flg) {
            case Constants.FLAG_FENGJING:
                mDbController.updateFengJing(icon);
                fengJingList.clear();
                fengJingList.addAll(mDbController.searchAllFengJing());
                fengjingAdapter.notifyDataSetChanged();
                break;
            case Constants.FLAG_JIANZHU:
                mDbController.updateJianZhu(icon);
                jianZhuList.clear();
                jianZhuList.addAll(mDbController.searchAllJianZhu());
                jianzhuAdapter.notifyDataSetChanged();
                break;
            case Constants.FLAG_RENWU:
                mDbController.updateRenWu(icon);
                renWuList.clear();
                renWuList.addAll(mDbController.searchAllRenWu());
                renWuAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }

    }

}
