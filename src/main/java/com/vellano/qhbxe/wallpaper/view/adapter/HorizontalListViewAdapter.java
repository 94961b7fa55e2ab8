/*
 * Adapter that supplies Wallpaper thumbnails to the HorizontalListView in WallpaperActivity, one
 * image per item. It reads the caller's list in place, so the activity's item click handler can
 * index the same list with the position it receives. getView reuses recycled rows through a
 * ViewHolder kept in the row tag and redraws the image for the given position on every call.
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
import com.vellano.qhbxe.wallpaper.ui.util.Util;
import com.vellano.qhbxe.wallpaper.view.entity.Wallpaper;

import java.util.List;

public class HorizontalListViewAdapter extends BaseAdapter {
    private final Context context;
    private static final String TAG = "HorizontalListViewAdapter";
    private LayoutInflater mInflater;
    private List<Wallpaper> wallpaperList;

    public HorizontalListViewAdapter(Context context, List<Wallpaper> wallpaperList) {
        this.wallpaperList = wallpaperList;
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The list must not be null, and later changes to it need notifyDataSetChanged before they
        // show.
        return wallpaperList.size();
    }

    @Override
    public Wallpaper getItem(int position) {
        return wallpaperList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup view) {
        ViewHolder holder;
        if (convertView == null) {
            Log.e("debug", "convertView == null");
            // Only new rows look up the image view. A recycled row gets it back from its tag, so
            // the tag must always hold a ViewHolder.
            convertView = mInflater.inflate(R.layout.item_video_img, view, false);
            holder = new ViewHolder();
            holder.ivData = convertView.findViewById(R.id.iv_video_img);
            convertView.setTag(holder);
        } else {
            Log.e("debug", "convertView != null");
            holder = (ViewHolder) convertView.getTag();
        }
        Wallpaper wallpaper = wallpaperList.get(position);
        // Padding is reset on every bind so the image fills the row whatever padding the reused
        // view had before.
        holder.ivData.setPadding(0,0,0,0);
        holder.ivData.setImageResource(Util.getResourceId(context, wallpaper.getIcon()));
        return convertView;
    }

    private final class ViewHolder {
        ImageView ivData;
    }
}
