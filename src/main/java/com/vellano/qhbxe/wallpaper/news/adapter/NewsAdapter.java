/*
 * Shows NewsItem entries as item_news rows in a RecyclerView. Each holder looks up its four views
 * once, and each bind fills them from the item at that position, loading the picture through
 * Glide. The adapter keeps the caller's list reference rather than a copy, so changes to that list
 * appear only after the caller notifies the adapter.
 */
package com.vellano.qhbxe.wallpaper.news.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.vellano.qhbxe.wallpaper.R;
import com.vellano.qhbxe.wallpaper.news.entity.NewsItem;

import java.util.List;

/**
 * Headlines of one channel: title, source, date and picture.
 */
public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.NewsViewHolder> {
    /**
     * Used both to inflate rows and as Glide's context.
     */
    private final Context ctx;
    private final List<NewsItem> newsList;

    public NewsAdapter(Context ctx, List<NewsItem> newsList) {
        this.ctx = ctx;
        this.newsList = newsList;
    }

    @NonNull
    @Override
    public NewsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        View view = LayoutInflater.from(ctx).inflate(R.layout.item_news, parent, false);
        return new NewsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NewsViewHolder holder, int position) {
        NewsItem item = newsList.get(position);
        holder.mTvTitle.setText(item.getTitle());
        holder.mTvSource.setText(item.getAuthorName());
        holder.mTvDate.setText(item.getDate());
        // Glide loads the picture asynchronously, and a new load into a recycled ImageView
        // replaces the earlier request for that view.
        Glide.with(ctx).load(item.getThumbnailPicS()).into(holder.mIvPic);
    }

    @Override
    public int getItemCount() {
        // The row count follows the list's current size.
        return newsList.size();
    }

    /**
     * Holds the four views of one row, looked up once when the row is inflated rather than on
     * every bind.
     */
    static class NewsViewHolder extends RecyclerView.ViewHolder {
        private final ImageView mIvPic;
        private final TextView mTvTitle;
        private final TextView mTvSource;
        private final TextView mTvDate;

        NewsViewHolder(@NonNull View itemView) {
            super(itemView);
            mIvPic = itemView.findViewById(R.id.iv_news_pic);
            mTvTitle = itemView.findViewById(R.id.tv_news_title);
            mTvSource = itemView.findViewById(R.id.tv_news_source);
            mTvDate = itemView.findViewById(R.id.tv_news_date);
        }
    }
}
