/*
 * RecyclerView adapter that shows FengJing items as image cards with a lock marker and reports
 * taps by position. onCreateViewHolder inflates the same card layout and OneViewHolder for every
 * viewType, which is why onBindViewHolder can cast each holder to OneViewHolder. The click
 * listener is stored in a field and read at tap time, so it can be set before or after binding.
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
import com.vellano.qhbxe.wallpaper.news.entity.FengJing;
import com.vellano.qhbxe.wallpaper.ui.util.Util;

import java.util.List;

public class FengjingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "WallpaperAdapter";
    private final Context ctx;
    private final List<FengJing> wallpaperList;

    private boolean mExpressHasShowDownloadActive = false;

    public FengjingAdapter(Context ctx, List<FengJing> wallpaperList) {
        this.ctx = ctx;
        this.wallpaperList = wallpaperList;
    }

    public static final int ONE_ITEM = 1;
    public static final int TWO_ITEM = 2;


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(ctx).inflate(R.layout.item_wallpaper_more, parent, false);
        return new OneViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Logger.outPut("onBindViewHolder","onBindViewHolder");
            // Reads the list given to the constructor directly, so changes to it must be followed
            // by a notify call to keep position within range.
            FengJing wallpaper = wallpaperList.get(position);
            OneViewHolder oneViewHolder = (OneViewHolder) holder;
            oneViewHolder.mIvIcon.setImageResource(Util.getResourceId(ctx, wallpaper.getIcon()));
            // Visibility is set in both branches, since a recycled holder keeps the lock state of
            // its last item.
            if(wallpaper.getLock()){
                oneViewHolder.mIvLock.setVisibility(View.VISIBLE);
            }else {
                oneViewHolder.mIvLock.setVisibility(View.INVISIBLE);
            }
            // The lambda captures position as bound; the index passed to the listener is current
            // only until the list changes and the card is rebound.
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

        private ImageView mIvIcon;
        private ImageView mIvLock;

        public OneViewHolder(@NonNull View itemView) {
            super(itemView);
            mIvIcon = itemView.findViewById(R.id.iv_wallpaper);
            mIvLock = itemView.findViewById(R.id.iv_lock);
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
         * pos is the adapter position the tapped card was bound at.
         */
        void onClick(int pos);
    }

    /**
     * Null until setOnItemClickListener is called; taps before then are ignored.
     */
    private OnClickListener listener;

    /**
     * Sets the item click listener, which fires for locked and unlocked items alike.
     */
    public void setOnItemClickListener(OnClickListener listener) {
        this.listener = listener;
    }

}
