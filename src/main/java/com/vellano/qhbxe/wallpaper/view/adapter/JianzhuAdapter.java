/*
 * RecyclerView adapter that shows JianZhu items as image cards with a lock marker and passes taps
 * on a card's image to a listener by position. onCreateViewHolder returns an item_wallpaper_more
 * card in a OneViewHolder for every viewType, so the cast in onBindViewHolder matches. The
 * listener lives in a field and is read when a tap happens, so setting it after cards are bound
 * still takes effect.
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
import com.vellano.qhbxe.wallpaper.news.entity.JianZhu;
import com.vellano.qhbxe.wallpaper.ui.util.Util;

import java.util.List;

public class JianzhuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "WallpaperAdapter";
    private final Context ctx;
    private final List<JianZhu> wallpaperList;

    private boolean mExpressHasShowDownloadActive = false;

    public JianzhuAdapter(Context ctx, List<JianZhu> wallpaperList) {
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
            // The caller's list is read in place; it must stay non-null, and any change to it
            // needs a notify call.
            JianZhu wallpaper = wallpaperList.get(position);
            OneViewHolder oneViewHolder = (OneViewHolder) holder;
            oneViewHolder.mIvIcon.setImageResource(Util.getResourceId(ctx, wallpaper.getIcon()));
            // Set in both branches so a reused holder drops the lock state of its earlier item.
            if(wallpaper.getLock()){
                oneViewHolder.mIvLock.setVisibility(View.VISIBLE);
            }else {
                oneViewHolder.mIvLock.setVisibility(View.INVISIBLE);
            }
            // The captured position is the bound one; the listener's index matches the list only
            // until items shift and the card is rebound.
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
         * pos is the position the tapped card was last bound at.
         */
        void onClick(int pos);
    }

    /**
     * Taps that arrive while this is null are dropped.
     */
    private OnClickListener listener;

    public void setOnItemClickListener(OnClickListener listener) {
        this.listener = listener;
    }

}
