/*
 * Shows the recommend page: a looping banner of three drawables, a three-column grid of six
 * wallpapers and a floating GIF, and sends each kind of tap to a different activity. The lists
 * filled in initData are the same objects handed to the banner and to HotAdapter in initWidget, so
 * they must hold their items before initWidget runs. Banner taps open MoreWallpaperActivity with a
 * category flag, grid taps open WallpaperActivity for one wallpaper, and the "more" text shows
 * LookMoreDialog. onMore reacts to a LookMoreEvent on the default EventBus; the registration made
 * in initData is removed in onDestroy.
 */
package com.vellano.qhbxe.wallpaper.view.fragement;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.vellano.qhbxe.wallpaper.R;
import com.vellano.qhbxe.wallpaper.ad.activity.TuiaActivity;
import com.vellano.qhbxe.wallpaper.ad.util.Constants;
import com.vellano.qhbxe.wallpaper.ad.util.Tool;
import com.vellano.qhbxe.wallpaper.news.BaseFragment;
import com.vellano.qhbxe.wallpaper.ui.dialog.LookMoreDialog;
import com.vellano.qhbxe.wallpaper.ui.event.LookMoreEvent;
import com.vellano.qhbxe.wallpaper.view.activity.MoreWallpaperActivity;
import com.vellano.qhbxe.wallpaper.view.activity.WallpaperActivity;
import com.vellano.qhbxe.wallpaper.view.adapter.HotAdapter;
import com.vellano.qhbxe.wallpaper.view.entity.Wallpaper;
import com.vellano.qhbxe.wallpaper.view.loader.YouthBannerImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.droidsonroids.gif.GifImageView;

public class RecommendFragment extends BaseFragment implements OnBannerListener {

    @BindView(R.id.banner)
    Banner mYouthBanner;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_xuanfu)
    GifImageView ivXuanfu;

    /**
     * Banner pages in display order; OnBannerClick maps positions 0, 1 and 2 to categories by this
     * order, so reordering here changes where each page leads.
     */
    private ArrayList<Integer> mImageList = new ArrayList<>();
    private ArrayList<Integer> mBannerImageList = new ArrayList<>();


    /**
     * Shared with HotAdapter; the item click handler uses the adapter position directly as an
     * index into this list, so the adapter must show items in this exact order.
     */
    private ArrayList<Wallpaper> mWallpaperList = new ArrayList<>();

    public RecommendFragment() {
        // Required empty public constructor
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        //注册EventBus
        registerEventBus();
        //加载banner数据
        initBannerList();
        addWallpaper();
    }

    /**
     * 添加item
     */
    private void initBannerList() {
        mImageList.add(R.drawable.icon_banner_one);
        mImageList.add(R.drawable.icon_banner_two);
        mImageList.add(R.drawable.icon_banner_three);
    }

    private void addWallpaper() {
        // Runs for i = 1 through 6, giving icons "hot1" to "hot6"; no lock value is set, so
        // getLock later returns whatever a new Wallpaper holds.
        for (int i = 1; i < 7; i++) {
            Wallpaper wallpaper = new Wallpaper();
            wallpaper.setIcon("hot" + i);
            mWallpaperList.add(wallpaper);
        }
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        initBanner();
        // Every position spans 1 of the 3 columns, so the six wallpapers fill two full rows.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });
        // The floating GIF is shown only while Tool.isDatePass() returns true; GONE also frees its
        // layout space.
        if (Tool.isDatePass()) {
            ivXuanfu.setVisibility(View.VISIBLE);
        } else {
            ivXuanfu.setVisibility(View.GONE);
        }
        ivXuanfu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), TuiaActivity.class));
            }
        });

        recyclerView.setLayoutManager(manager);
        HotAdapter adapter = new HotAdapter(getContext(), mWallpaperList);
        recyclerView.setAdapter(adapter);
        // Passes the tapped wallpaper's icon name and lock flag, plus the FLAG_MORE mode, to
        // WallpaperActivity.
        adapter.setOnItemClickListener(position -> {
            //动态判断解锁
            Wallpaper wallpaper = mWallpaperList.get(position);
            String icon = wallpaper.getIcon();
            boolean lock = wallpaper.getLock();
            Intent intent = new Intent(getContext(), WallpaperActivity.class);
            intent.putExtra("icon", icon);
            intent.putExtra("flg", Constants.FLAG_MORE);
            intent.putExtra("lock", lock);
            startActivity(intent);
        });
    }

    /**
     * Reads mImageList, so initBannerList must already have added the three drawables when this
     * runs.
     */
    private void initBanner() {
        //设置banner样式
        mYouthBanner.setBannerStyle(1);
        //设置自定义图片加载器
        mYouthBanner.setImageLoader(new YouthBannerImageLoader());
        //设置图片集合
        mYouthBanner.setImages(mImageList);
        //设置banner动画效果
        mYouthBanner.setBannerAnimation(Transformer.Default);
        //设置自动轮播，默认为true
        //设置轮播时间
        mYouthBanner.setDelayTime(3000);
        // With a 3000 ms delay, each page shows for about three seconds before the banner
        // advances.
        mYouthBanner.isAutoPlay(true);
        //设置指示器位置（当banner模式中有指示器时）
        mYouthBanner.setIndicatorGravity(6)
                //banner设置方法全部调用完毕时最后调用
                .setOnBannerListener(this).start();
    }


    @Override
    public void OnBannerClick(int position) {
        Intent intent = new Intent(getContext(), MoreWallpaperActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (position == 0) {
            intent.putExtra("flg", Constants.FLAG_FENGJING);
        } else if (position == 1) {
            intent.putExtra("flg", Constants.FLAG_JIANZHU);
        } else if (position == 2) {
            intent.putExtra("flg", Constants.FLAG_RENWU);
        }
        getActivity().startActivity(intent);
    }

    @OnClick(R.id.tv_more)
    public void onViewClicked() {
        // Only shows the dialog; opening the wallpaper list happens in onMore.
        new LookMoreDialog(getContext(), "是否查看更多壁纸").show();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterEventBus();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMore(LookMoreEvent more) {
        Intent intent = new Intent(getContext(), MoreWallpaperActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("flg", Constants.FLAG_MORE);
        getActivity().startActivity(intent);
    }

    /**
     * 注册eventBus
     */
    private void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    private void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Handle from ButterKnife.bind, kept so onDestroyView can clear the view fields.
     */
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields and the tv_more click to the view returned by the base class.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields after the view is destroyed, while the fragment itself may
        // live on.
        unbinder.unbind();
    }

    @Override
    protected int getContentId() {
        return R.layout.fragment_recommend;
    }
}
