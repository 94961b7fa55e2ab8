/*
 * Gson fills one headline from the feed's JSON: title and date match their keys by name, the two
 * annotated fields take the snake_case keys, and there are only getters.
 */
package com.vellano.qhbxe.wallpaper.news.entity;

import com.google.gson.annotations.SerializedName;

/**
 * One headline of the news feed.
 */
public class NewsItem {
    private String title;
    private String date;
    @SerializedName("author_name")
    private String authorName;
    @SerializedName("thumbnail_pic_s")
    private String thumbnailPicS;

    public String getTitle() {
        return title;
    }

    public String getDate() {
        return date;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getThumbnailPicS() {
        return thumbnailPicS;
    }
}
