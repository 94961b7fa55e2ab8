/*
 * Adapter that feeds JianZhu items to an adapter-backed list, one image row with a lock marker per
 * item. A row is inflated only when no recycled view is offered, and its ViewHolder rides in the
 * row tag. Each getView call redraws the image and the marker from the item at the given position.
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
import com.vellano.qhbxe.wallpaper.news.entity.JianZhu;
import com.vellano.qhbxe.wallpaper.ui.util.Util;

import java.util.List;

public class JianZhuHorizontalListViewAdapter extends BaseAdapter {
    private final Context context;
    private static final String TAG = "HorizontalListViewAdapter";
    private LayoutInflater mInflater;
    private List<JianZhu> wallpaperList;

    public JianZhuHorizontalListViewAdapter(Context context, List<JianZhu> wallpaperList) {
        this.wallpaperList = wallpaperList;
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return wallpaperList.size();
    }

    @Override
    public JianZhu getItem(int position) {
        return wallpaperList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as the id, so an item's id changes if earlier items are added or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup view) {
        ViewHolder holder;
        if (convertView == null) {
            Log.e("debug", "convertView == null");
            convertView = mInflater.inflate(R.layout.item_video_img, view, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            Log.e("debug", "convertView != null");
            holder = (ViewHolder) convertView.getTag();
        }
        JianZhu wallpaper = wallpaperList.get(position);
        // Both cases are set because a recycled row still shows its previous item's marker;
        // INVISIBLE rather than GONE keeps the marker's space reserved.
        if(wallpaper.getLock()){
            holder.ivLock.setVisibility(View.VISIBLE);
        }else {
            holder.ivLock.setVisibility(View.INVISIBLE);
        }
        // Cleared on every bind so the image fills the row whatever padding the reused view had.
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
