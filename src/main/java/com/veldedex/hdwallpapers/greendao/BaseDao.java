/*
 * Generic greenDAO helper that wraps insert, update, delete and query calls on the session held by
 * DaoManager. The constructor initializes the manager with the given context, caches its session
 * in daoSession and sets debug mode; every later call depends on that setup. Each write method
 * catches exceptions, logs them through LogUtils and returns false instead of throwing, and the
 * list queries return null on failure. The batch methods first reject a null or empty list with
 * false. They then run all of their work in one transaction, so it either applies to every element
 * or to none.
 */
package com.veldedex.hdwallpapers.greendao;

import android.content.Context;

import com.cherish.basekit.utils.LogUtils;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;

public class BaseDao<T> {
    /**
     * Passed to the manager's setDebug on every construction.
     */
    public static final boolean DEBUG = true;
    public DaoSession daoSession;
    public DaoManager manager = DaoManager.getInstance();

    public BaseDao(Context context) {
        manager.init(context);
        daoSession = manager.getDaoSession();
        manager.setDebug(DEBUG);
    }


    /**
     * Uses the session returned by the manager at call time, not the cached field. insertOrReplace
     * returns the new row id, so -1 yields false, and so does any caught exception.
     */
    public boolean insertObject(final T obj) {
        boolean flag = false;
        try {
            long r = manager.getDaoSession().insertOrReplace(obj);
            flag = r != -1;
        } catch (Exception e) {
            LogUtils.e("insertObject" + e.toString());
        }

        return flag;
    }

    public boolean insertMultiObject(final List<T> objects) {
        boolean flag = false;
        if (null == objects || objects.isEmpty()) {
            return flag;
        }

        try {
            // All inserts share one transaction. If one of them throws, the whole batch is rolled
            // back and the method returns false.
            manager.getDaoSession().runInTx(new Runnable() {
                @Override
                public void run() {
                    for (T obj : objects)
                        manager.getDaoSession().insertOrReplace(obj);
                }
            });
            flag = true;
        } catch (Exception e) {
            flag = false;
            LogUtils.e("insertMultiObject" + e.toString());
        }

        return flag;
    }


    public boolean updateObject(T obj) {
        boolean flag = false;
        // A null object returns false without touching the database. An entity whose row does not
        // exist makes update throw, and the catch turns that into false.
        if (obj == null) {
            return flag;
        }
        try {
            manager.getDaoSession().update(obj);
            flag = true;
        } catch (Exception e) {
            LogUtils.e("updateObject" + e.toString());
        }

        return flag;
    }


    public boolean updateMultiObject(final List<T> list, Class cla) {
        boolean flag = false;
        if (null == list || list.isEmpty()) {
            return flag;
        }
        try {
            // Runs in one transaction: one failing update rolls back the batch and returns false.
            daoSession.runInTx(new Runnable() {
                @Override
                public void run() {
                    for (T obj : list) {
                        daoSession.update(obj);
                    }
                }
            });
            flag = true;
        } catch (Exception e) {
            LogUtils.e("updateMultiObject" + e.toString());
        }

        return flag;
    }


    public boolean deleteAll(Class obj) {
        boolean flag = false;
        try {
            // Removes every row of the table mapped to the given entity class; it returns true
            // even if the table was already empty.
            manager.getDaoSession().deleteAll(obj);
            flag = true;
        } catch (Exception e) {
            LogUtils.e("deleteAll" + e.toString());
        }
        return flag;
    }

    public boolean deleteObject(T o) {
        boolean flag = false;
        try {
            // Unlike updateObject, there is no null check here. Any exception from the delete ends
            // up as false.
            daoSession.delete(o);
            flag = true;
        } catch (Exception e) {
            LogUtils.e("deleteObject" + e.toString());
        }

        return flag;
    }


    public boolean deleteMultiObject(final List<T> list, Class cla) {
        boolean flag = false;
        if (null == list || list.isEmpty()) {
            return flag;
        }

        try {
            daoSession.runInTx(new Runnable() {
                @Override
                public void run() {
                    for (T obj : list) {
                        daoSession.delete(obj);
                    }
                }
            });
            flag = true;
        } catch (Exception e) {
            LogUtils.e("deleteMultiObject" + e.toString());
        }

        return flag;
    }

    public String getTableName(Class cla) {
        // Looks up the DAO that the session registered for this entity class.
        return daoSession.getDao(cla).getTablename();
    }

    public T QueryById(long key, Class cla) {
        // Reads by SQLite rowid. Nothing is caught here, so errors reach the caller.
        return (T) daoSession.getDao(cla).loadByRowId(key);
    }


    /**
     * sql is the clause that greenDAO appends after its own generated SELECT, with its ?
     * placeholders filled from selectionArg. The result is null both when the query fails and when
     * no DAO is found, which differs from an empty list.
     */
    public List<T> QueryObject(Class cla, String sql, String... selectionArg) {

        List<T> list = null;
        try {

            AbstractDao dao = daoSession.getDao(cla);
            if (null == dao) {
                return list;
            }

            list = (List<T>) daoSession.getDao(cla).queryRaw(sql, selectionArg);
        } catch (Exception e) {
            LogUtils.e("QueryObject" + e.toString());
        }

        return list;

    }

    public List<T> QueryAll(Class cla) {

        List<T> list = null;
        try {
            // Returns every row of the class's table; the result is null only when an exception
            // was caught.
            list = (List<T>) daoSession.getDao(cla).loadAll();
        } catch (Exception e) {
            LogUtils.e("QueryAll" + e.toString());
        }

        return list;

    }



    public void CloseDataBase() {
        manager.closeDataBase();
    }

}
