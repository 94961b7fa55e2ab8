/*
 * Wallpaper-specific DAO helper that inherits BaseDao's generic operations and adds a lookup by
 * idStr. Because ID_STR has a unique index, a non-null str matches at most one row.
 */
package com.veldedex.hdwallpapers.greendao;

import android.content.Context;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class WallPaperManager extends BaseDao<WallPaperEntity> {
    public WallPaperManager(Context context) {
        super(context);
    }
    public List<WallPaperEntity> findByIdStr(String str) {
        QueryBuilder<WallPaperEntity> queryBuilder = daoSession.getWallPaperEntityDao().queryBuilder();
        queryBuilder.where(
                WallPaperEntityDao.Properties.IdStr.eq(str));
        // list() runs the query twice, once for the count and once for the returned list. No match
        // gives null rather than an empty list.
        int listSize = queryBuilder.list().size();
        return listSize > 0 ? queryBuilder.list(): null;
    }
}
