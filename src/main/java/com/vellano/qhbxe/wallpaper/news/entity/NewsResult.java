package com.vellano.qhbxe.wallpaper.news.entity;

import java.util.List;

/**
 * The feed's answer: {"reason", "result": {"stat", "data": [...]}, "error_code"}. result is null
 * when the feed refuses the request.
 */
public class NewsResult {
    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result {
        /**
         * This is null when the answer has no data array, and addAll in NewsListFragment then
         * throws.
         */
        private List<NewsItem> data;

        public List<NewsItem> getData() {
            return data;
        }
    }
}
