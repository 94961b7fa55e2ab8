/*
 * Supplies RenWu items to an AdapterView as image cells with a lock badge, using the convertView
 * reuse pattern. getView inflates item_video_img only when no recycled view is offered, and stores
 * a ViewHolder in the view's tag. On later calls it takes the holder back from the tag before
 * binding the item at that position.
 */
package com.vellano.qhbxe.wallpaper.view.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.vellano.qhbxe.wallpaper.R;
import com.vellano.qhbxe.wallpaper.news.entity.RenWu;
import com.vellano.qhbxe.wallpaper.ui.util.Util;

import java.util.List;

public class RenWuHorizontalListViewAdapter extends BaseAdapter {
    private static final String TAG = "HorizontalListViewAdapter";
    private final Context context;
    private LayoutInflater mInflater;
    private List<RenWu> wallpaperList;

    public RenWuHorizontalListViewAdapter(Context context, List<RenWu> wallpaperList) {
        this.wallpaperList = wallpaperList;
        this.context = context;
        mInflater = LayoutInflater.from(context); // Cached inflater reused in getView
    }

    @Override
    public int getCount() {
        return wallpaperList.size();
    }

    @Override
    public RenWu getItem(int position) {
        return wallpaperList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an id does not follow its item if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Any view passed back in carries the ViewHolder tag set in this branch, which makes the
        // cast in the else branch hold.
        if (convertView == null) {
            Log.e("debug", "convertView == null");
            convertView = mInflater.inflate(R.layout.item_video_img, parent, false);
            holder = new ViewHolder(convertView);
            // This repeats the lookup already done in the ViewHolder constructor.
            holder.ivData = convertView.findViewById(R.id.iv_video_img);
            convertView.setTag(holder);
        } else {
            Log.e("debug", "convertView != null");
            holder = (ViewHolder) convertView.getTag();
        }
        RenWu video = wallpaperList.get(position);
        // Set in both branches because a reused view keeps the previous item's lock visibility.
        if (video.getLock()) {
            holder.ivLock.setVisibility(View.VISIBLE);
        } else {
            holder.ivLock.setVisibility(View.INVISIBLE);
        }
        holder.ivData.setPadding(0, 0, 0, 0);
        holder.ivData.setImageResource(Util.getResourceId(context, video.getIcon()));
        return convertView;
    }


    /**
     * Caches the image and lock views of one inflated cell, so reuse avoids repeated lookups.
     */
    private final class ViewHolder {

        public ImageView ivData, ivLock;

        public ViewHolder(View view) {
            ivData = view.findViewById(R.id.iv_video_img);
            ivLock = view.findViewById(R.id.iv_lock);
        }

    }
}
