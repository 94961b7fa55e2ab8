/*
 * Shows a list of RenWu items in the same tile layout as the wallpaper grid. Each tile's image
 * comes from the item's icon name, and the item's lock flag drives the lock badge. Every row is a
 * OneViewHolder, which onBindViewHolder casts to without checking. A tap on the image passes the
 * bind-time position to the one listener set through setOnItemClickListener.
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
import com.vellano.qhbxe.wallpaper.news.entity.RenWu;
import com.vellano.qhbxe.wallpaper.ui.util.Util;

import java.util.List;

public class RenWuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "WallpaperAdapter";
    private final Context ctx;
    private final List<RenWu> wallpaperList;
    private OnClickListener listener;
    public static final int ONE_ITEM = 1;
    public static final int TWO_ITEM = 2;
    private boolean mExpressHasShowDownloadActive = false;

    /**
     * The list reference is stored as given, so later changes to it appear only after the adapter
     * is notified.
     */
    public RenWuAdapter(Context ctx, List<RenWu> wallpaperList) {
        this.ctx = ctx;
        this.wallpaperList = wallpaperList;

    }

    /**
     * viewType is not consulted: each row inflates item_wallpaper_more and becomes a
     * OneViewHolder.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View oneView = LayoutInflater.from(ctx).inflate(R.layout.item_wallpaper_more, parent, false);

        return new OneViewHolder(oneView);
    }

    class TwoViewHolder extends RecyclerView.ViewHolder {


        private final FrameLayout mFrameAdLayout;

        public TwoViewHolder(@NonNull View itemView) {
            super(itemView);
            mFrameAdLayout = itemView.findViewById(R.id.fl_ad);
        }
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

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        Logger.outPut("onBindViewHolder", "onBindViewHolder");
        final RenWu wallpaper = wallpaperList.get(position);
        // The cast holds because onCreateViewHolder never returns any other holder type.
        final OneViewHolder oneViewHolder = (OneViewHolder) holder;
        oneViewHolder.mIvIcon.setImageResource(Util.getResourceId(ctx, wallpaper.getIcon()));
        // Both branches are needed, since a reused holder keeps whatever visibility its last item
        // left on the lock view.
        if (wallpaper.getLock()) {
            oneViewHolder.mIvLock.setVisibility(View.VISIBLE);
        } else {
            oneViewHolder.mIvLock.setVisibility(View.INVISIBLE);
        }
        // listener is read when the tap happens, so it may be set after the adapter is attached; a
        // null listener means the tap does nothing.
        oneViewHolder.mIvIcon.setOnClickListener(v -> {
            if (null != listener) listener.onClick(position);
        });


    }


    @Override
    public int getItemCount() {
        return wallpaperList.size();
    }


    public void setOnItemClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    public interface OnClickListener {
        void onClick(int position);
    }
}
