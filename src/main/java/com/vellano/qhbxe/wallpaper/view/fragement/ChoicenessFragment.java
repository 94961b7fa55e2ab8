/*
 * Fills a three-column grid with Constants.Choiceness wallpaper tiles named "jingxuan1",
 * "jingxuan2" and so on, which MoreAdapter renders. A tap looks the item up in the same list the
 * adapter shows. It then opens WallpaperActivity with three extras: the item's icon name, the
 * FLAG_JINGXUAN marker and the item's lock flag.
 */
package com.vellano.qhbxe.wallpaper.view.fragement;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.vellano.qhbxe.wallpaper.R;
import com.vellano.qhbxe.wallpaper.ad.util.Constants;
import com.vellano.qhbxe.wallpaper.news.BaseFragment;
import com.vellano.qhbxe.wallpaper.view.activity.WallpaperActivity;
import com.vellano.qhbxe.wallpaper.view.adapter.MoreAdapter;
import com.vellano.qhbxe.wallpaper.view.entity.Wallpaper;

import java.util.ArrayList;

public class ChoicenessFragment extends BaseFragment {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private ArrayList<Wallpaper> mWallpaperList = new ArrayList<>();

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // addWallpaper only appends, so each further call to initData adds another full set of
        // entries to the list.
        addWallpaper();
    }


    private void addWallpaper() {
        // The range is 1 to Choiceness inclusive: with a value of 3 the names are jingxuan1,
        // jingxuan2 and jingxuan3, and a value below 1 leaves the list empty.
        for (int i = 1; i <= Constants.Choiceness; i++) {
            Wallpaper wallpaper = new Wallpaper();
            wallpaper.setIcon("jingxuan"+i);
            mWallpaperList.add(wallpaper);
        }
    }
    @Override
    protected void initWidget(Bundle root) {
        super.initWidget(root);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        // Every position spans one of the three columns, giving a uniform grid.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);

        // The adapter holds this same list object, so the position it reports indexes
        // mWallpaperList directly.
        MoreAdapter wallpaperAdapter = new MoreAdapter(getContext(), mWallpaperList);
        recyclerView.setAdapter(wallpaperAdapter);
        wallpaperAdapter.setOnItemClickListener(
                position -> {
                    Wallpaper wallpaper = mWallpaperList.get(position);
                    String icon = wallpaper.getIcon();
                    // Items built by addWallpaper never have their lock set, so this is false for
                    // each of them.
                    boolean lock = wallpaper.getLock();
                    Intent intent = new Intent(getContext(), WallpaperActivity.class);
                    intent.putExtra("icon", icon);
                    intent.putExtra("flg", Constants.FLAG_JINGXUAN);
                    intent.putExtra("lock", lock);
                    startActivity(intent);
                }
        );
    }


    @Override
    protected int getContentId() {
        return R.layout.fragment_choiceness;
    }
}
