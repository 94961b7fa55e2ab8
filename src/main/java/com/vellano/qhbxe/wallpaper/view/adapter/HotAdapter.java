/*
 * RecyclerView adapter that shows Wallpaper items as image cards without a lock marker and reports
 * taps by position. Every viewType gets the same item_wallpaper card and OneViewHolder, so the
 * cast to OneViewHolder in onBindViewHolder always holds. Taps go to a listener field that is read
 * at click time, so the listener can be set at any point.
 */
package com.vellano.qhbxe.wallpaper.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.vellano.qhbxe.wallpaper.R;
import com.vellano.qhbxe.wallpaper.ad.util.Logger;
import com.vellano.qhbxe.wallpaper.ui.util.Util;
import com.vellano.qhbxe.wallpaper.view.entity.Wallpaper;

import java.util.List;

public class HotAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "WallpaperAdapter";
    private final Context ctx;
    private final List<Wallpaper> wallpaperList;

    private boolean mExpressHasShowDownloadActive = false;

    public HotAdapter(Context ctx, List<Wallpaper> wallpaperList) {
        this.ctx = ctx;
        this.wallpaperList = wallpaperList;
    }

    public static final int ONE_ITEM = 1;
    public static final int TWO_ITEM = 2;


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(ctx).inflate(R.layout.item_wallpaper, parent, false);
        return new OneViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Logger.outPut("onBindViewHolder","onBindViewHolder");
            // Indexes the caller's list directly; edits to it need a notify call before the next
            // bind.
            Wallpaper wallpaper = wallpaperList.get(position);
            OneViewHolder oneViewHolder = (OneViewHolder) holder;
            oneViewHolder.mIvIcon.setImageResource(Util.getResourceId(ctx, wallpaper.getIcon()));
            // position is captured at bind time, so the listener receives the index this card was
            // bound with. That index stays correct only until the list changes and the card is
            // rebound.
            oneViewHolder.mIvIcon.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onClick(position);
                }
            });
    }


    @Override
    public int getItemCount() {
        return wallpaperList.size();

    }

    class OneViewHolder extends RecyclerView.ViewHolder {

        private final ImageView mIvIcon;

        public OneViewHolder(@NonNull View itemView) {
            super(itemView);
            mIvIcon = itemView.findViewById(R.id.iv_wallpaper);
        }
    }

    class TwoViewHolder extends RecyclerView.ViewHolder {
        private final FrameLayout mFrameAdLayout;


        public TwoViewHolder(@NonNull View itemView) {
            super(itemView);

            mFrameAdLayout = itemView.findViewById(R.id.fl_ad);
        }
    }

    /**
     * 列表点击接口
     */
    public interface OnClickListener {
        /**
         * pos is the index into the list passed to the constructor.
         */
        void onClick(int pos);
    }

    /**
     * Null until setOnItemClickListener runs; taps before then do nothing.
     */
    private OnClickListener listener;

    public void setOnItemClickListener(OnClickListener listener) {
        this.listener = listener;
    }

}
