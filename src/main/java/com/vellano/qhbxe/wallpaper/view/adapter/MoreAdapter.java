/*
 * Shows a list of Wallpaper items as image tiles with a lock badge, and reports taps on a tile's
 * image by adapter position to one registered listener. onCreateViewHolder builds the same
 * OneViewHolder for every view type, and onBindViewHolder relies on that when it casts. The list
 * is kept as passed, so the caller's later edits to it reach the screen once the adapter is
 * notified.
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

public class MoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "WallpaperAdapter";
    private final Context ctx;
    private final List<Wallpaper> wallpaperList;
    private OnClickListener listener;
    public static final int ONE_ITEM = 1;
    public static final int TWO_ITEM = 2;
    private boolean mExpressHasShowDownloadActive = false;

    public MoreAdapter(Context ctx, List<Wallpaper> wallpaperList) {
        this.ctx = ctx;
        this.wallpaperList = wallpaperList;

    }

    /**
     * viewType is ignored: each row inflates item_wallpaper_more, and attachToRoot is false
     * because the RecyclerView adds the view itself.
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

    /**
     * Looks up the image and lock views once per inflated row, so binding a recycled row skips the
     * view-tree search.
     */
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
        // get throws if position is out of range, so every change to the list must be followed by
        // a notify call that keeps it in step with getItemCount.
        final Wallpaper wallpaper = wallpaperList.get(position);
        final OneViewHolder oneViewHolder = (OneViewHolder) holder;
        // The icon name goes through Util.getResourceId with the adapter's context;
        // ChoicenessFragment supplies names such as "jingxuan1".
        oneViewHolder.mIvIcon.setImageResource(Util.getResourceId(ctx, wallpaper.getIcon()));
        // Set both ways, since a recycled holder may still show an earlier item's lock icon.
        oneViewHolder.mIvLock.setVisibility(wallpaper.getLock() ? View.VISIBLE : View.INVISIBLE);
        // The listener is read at click time, so setOnItemClickListener may come after setAdapter.
        // The captured position is the bind-time one and goes stale if items move without a
        // rebind.
        oneViewHolder.mIvIcon.setOnClickListener(v -> {
            if (null != listener) listener.onClick(position);
        });


    }


    @Override
    public int getItemCount() {
        return wallpaperList.size();
    }


    /**
     * Replaces any earlier listener; passing null makes taps do nothing, because the click handler
     * checks for null.
     */
    public void setOnItemClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    public interface OnClickListener {
        void onClick(int position);
    }
}
