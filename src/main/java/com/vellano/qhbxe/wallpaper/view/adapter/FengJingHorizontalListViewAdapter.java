/*
 * Adapter that feeds FengJing items to an adapter-backed list, one image row with a lock marker
 * per item. getView inflates a row only when no recycled view is offered and stores a ViewHolder
 * in the row's tag. Later calls reuse that holder. Each call then redraws the image and the lock
 * marker from the item at the given position.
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
import com.vellano.qhbxe.wallpaper.news.entity.FengJing;
import com.vellano.qhbxe.wallpaper.ui.util.Util;

import java.util.List;

public class FengJingHorizontalListViewAdapter extends BaseAdapter {
    private final Context context;
    private static final String TAG = "HorizontalListViewAdapter";
    private LayoutInflater mInflater;
    private List<FengJing> wallpaperList;

    public FengJingHorizontalListViewAdapter(Context context, List<FengJing> wallpaperList) {
        this.wallpaperList = wallpaperList;
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // wallpaperList is read directly without copying, so it must not be null, and changes to it
        // need notifyDataSetChanged.
        return wallpaperList.size();
    }

    @Override
    public FengJing getItem(int position) {
        return wallpaperList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift whenever items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup view) {
        ViewHolder holder;
        // The tag set here is what the else branch casts back, so a recycled row must have come
        // from this adapter.
        if (convertView == null) {
            Log.e("debug", "convertView == null");
            convertView = mInflater.inflate(R.layout.item_video_img, view, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            Log.e("debug", "convertView != null");
            holder = (ViewHolder) convertView.getTag();
        }
        FengJing wallpaper = wallpaperList.get(position);
        // Both branches set visibility because a recycled row keeps the state of its last item;
        // INVISIBLE keeps the marker's space in the layout.
        if(wallpaper.getLock()){
            holder.ivLock.setVisibility(View.VISIBLE);
        }else {
            holder.ivLock.setVisibility(View.INVISIBLE);
        }
        holder.ivData.setPadding(0,0,0,0);
        holder.ivData.setImageResource(Util.getResourceId(context, wallpaper.getIcon()));
        return convertView;
    }

    private final class ViewHolder {
        ImageView ivData;
        ImageView ivLock;

        public ViewHolder(View view) {
            ivData = view.findViewById(R.id.iv_video_img);
            ivLock = view.findViewById(R.id.iv_lock);
        }
    }
}
