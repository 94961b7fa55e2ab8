package com.veldedex.hdwallpapers.greendao;

import android.content.Context;

import com.veldedex.hdwallpapers.constant.GlobalConst;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Single holder of the wallpaper database; init must run before getDaoSession opens it.
 */
public class DaoManager {
    /**
     * Created eagerly, so getInstance never returns null.
     */
    private static final DaoManager manager = new DaoManager();

    private Context context;
    private DaoMaster.DevOpenHelper mHelper;
    private DaoSession mDaoSession;

    public static DaoManager getInstance() {
        return manager;
    }

    /**
     * The singleton keeps this context for the life of the process.
     */
    public void init(Context context) {
        this.context = context;
    }

    /**
     * Opens the database GlobalConst.DB_NAME on first use; closeDataBase lets the next call open it
     * again.
     */
    public synchronized DaoSession getDaoSession() {
        // synchronized, so two threads never open two helpers.
        if (mDaoSession == null) {
            mHelper = new DaoMaster.DevOpenHelper(context, GlobalConst.DB_NAME, null);
            mDaoSession = new DaoMaster(mHelper.getWritableDatabase()).newSession();
        }
        return mDaoSession;
    }

    /**
     * Logs the SQL of every QueryBuilder query and its values.
     */
    public void setDebug(boolean debug) {
        QueryBuilder.LOG_SQL = debug;
        QueryBuilder.LOG_VALUES = debug;
    }

    /**
     * Closes the helper, then clears the session; the next getDaoSession opens both again. A
     * second call does nothing.
     */
    public synchronized void closeDataBase() {
        if (mHelper != null) {
            mHelper.close();
            mHelper = null;
        }
        if (mDaoSession != null) {
            mDaoSession.clear();
            mDaoSession = null;
        }
    }
}
