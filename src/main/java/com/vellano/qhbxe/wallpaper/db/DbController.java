/*
 * Wraps the generated DaoMaster and DaoSession over the SQLite file paint.db and offers the same
 * operations for the FengJing, JianZhu and RenWu tables. Each table gets insert-or-replace, a full
 * list ordered by Id ascending, a lookup by icon, and an unlock by icon that clears the lock flag.
 * The constructor opens the database and takes all three DAOs from one session, and every later
 * method works through those DAOs. getInstance shares one instance, while the public constructor
 * still allows separate ones.
 */
package com.vellano.qhbxe.wallpaper.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.vellano.qhbxe.wallpaper.gen.DaoMaster;
import com.vellano.qhbxe.wallpaper.gen.DaoSession;
import com.vellano.qhbxe.wallpaper.gen.FengJingDao;
import com.vellano.qhbxe.wallpaper.gen.JianZhuDao;
import com.vellano.qhbxe.wallpaper.gen.RenWuDao;
import com.vellano.qhbxe.wallpaper.news.entity.FengJing;
import com.vellano.qhbxe.wallpaper.news.entity.JianZhu;
import com.vellano.qhbxe.wallpaper.news.entity.RenWu;

import java.util.List;

/**
 * 用于操作数据库的类
 */
public class DbController {
    /**
     * 数据库名称
     */
    private String dbName = "paint.db";
    /**
     * 上下文对象
     */
    private Context context;
    /**
     * 数据库辅助类对象
     */
    private DaoMaster.DevOpenHelper mHelper;
    /**
     * 数据库对象
     */
    private SQLiteDatabase db;

    /**
     * 数据库管理者
     */
    private DaoMaster mDaoMaster;

    /**
     * 数据库回话
     */
    private DaoSession mDaoSession;

    /**
     * 操作风景图的Dao
     */
    private FengJingDao fengJingDao;
    /**
     * 操作建筑图的Dao
     */
    private JianZhuDao jianZhuDao;
    /**
     * 操作人物图的Dao
     */
    private RenWuDao renWuDao;
    /**
     * 静态对象，用于保存Controller
     */
    private static volatile DbController dbController;

    /**
     * Double-checked lazy singleton on a volatile field. Whatever context arrives first is held for
     * the life of the app.
     */
    public static DbController getInstance(Context context) {
        if (dbController == null) {
            synchronized (DbController.class) {
                if (dbController == null) {
                    dbController = new DbController(context);
                }
            }
        }
        return dbController;
    }

    /**
     * 构造函数，用于创建DbController
     *
     * @param context
     */
    public DbController(Context context) {
        // Order matters here: the helper must exist before getWritableDatabase is called for the
        // DaoMaster, and the session must exist before the three DAO getters run.
        this.context = context;
        // 创建辅助类对象
        mHelper = new DaoMaster.DevOpenHelper(context, dbName, null);
        // 创建DaoMaster对象
        mDaoMaster = new DaoMaster(getWritableDatabase());
        // 创建回话
        mDaoSession = mDaoMaster.newSession();

        // 获得操作三种数据的Dao对象
        fengJingDao = mDaoSession.getFengJingDao();
        jianZhuDao = mDaoSession.getJianZhuDao();
        renWuDao = mDaoSession.getRenWuDao();
    }


    /**
     * 获取可读数据库
     */
    private SQLiteDatabase getReadableDatabase() {
        // Recreates the helper only when it is null, then opens the database for reading.
        if (mHelper == null) {
            mHelper = new DaoMaster.DevOpenHelper(context, dbName, null);
        }
        return mHelper.getReadableDatabase();
    }

    /**
     * 获取可写数据库
     */
    private SQLiteDatabase getWritableDatabase() {
        // When a helper already exists, as it does when the constructor calls this, a new
        // DevOpenHelper replaces it before the writable database is opened.
        if (mHelper != null) {
            mHelper = new DaoMaster.DevOpenHelper(context, dbName, null);
        }
        return mHelper.getWritableDatabase();
    }

    /**
     * 新增或替换一个风景数据
     *
     * @param fengJing 风景数据
     */
    public void insertOrReplace(FengJing fengJing) {
        // On a key conflict the existing row is replaced instead of a second row being added.
        fengJingDao.insertOrReplace(fengJing);
    }

    /**
     * 查询所有的风景数据
     *
     * @return 所有风景的集合
     */
    public List<FengJing> searchAllFengJing() {
        // Rows come back in ascending Id order; an empty table gives an empty list.
        return fengJingDao.queryBuilder().orderAsc(FengJingDao.Properties.Id).list();
    }

    /**
     * 查询一个风景数据
     *
     * @return 风景对象
     */
    public FengJing searchFengJing(String icon) {
        // unique() returns null when no row has this icon and throws when more than one does, so
        // icon is expected to identify at most one row.
        return fengJingDao.queryBuilder()
                .where(FengJingDao.Properties.Icon.eq(icon))
                .build().unique();
    }

    /**
     * 通过图片链接解锁风景对象
     *
     * @param icon 图片链接
     */
    public void updateFengJing(String icon) {
        // Unlocking clears the lock flag and writes the row back; update() must follow setLock or
        // the change stays in memory, and an unknown icon does nothing.
        FengJing unique = fengJingDao.queryBuilder()
                .where(FengJingDao.Properties.Icon.eq(icon))
                .build().unique();
        if (unique != null) {
            unique.setLock(false);
            fengJingDao.update(unique);
        }
    }

    /**
     * 新增或替换一个建筑数据
     *
     * @param jianZhu 建筑数据
     */
    public void insertOrReplace(JianZhu jianZhu) {
        jianZhuDao.insertOrReplace(jianZhu);
    }

    /**
     * 查询所有的建筑数据
     *
     * @return 所有建筑的集合
     */
    public List<JianZhu> searchAllJianZhu() {
        return jianZhuDao.queryBuilder().orderAsc(JianZhuDao.Properties.Id).list();
    }

    /**
     * 查询一个建筑数据
     *
     * @return 建筑对象
     */
    public JianZhu searchJianZhu(String icon) {
        // Same one-row rule as searchFengJing: more than one match throws, and no match returns
        // null.
        return jianZhuDao.queryBuilder()
                .where(JianZhuDao.Properties.Icon.eq(icon))
                .build().unique();
    }

    /**
     * 通过图片链接解锁建筑对象
     *
     * @param icon 图片链接
     */
    public void updateJianZhu(String icon) {
        // Same unlock flow as updateFengJing, applied to the JianZhu table.
        JianZhu unique = jianZhuDao.queryBuilder()
                .where(JianZhuDao.Properties.Icon.eq(icon))
                .build().unique();
        if (unique != null) {
            unique.setLock(false);
            jianZhuDao.update(unique);
        }
    }

    /**
     * 新增或替换一个人物数据
     *
     * @param renWu 人物数据
     */
    public void insertOrReplace(RenWu renWu) {
        renWuDao.insertOrReplace(renWu);
    }

    /**
     * 查询所有的人物数据
     *
     * @return 所有人物的集合
     */
    public List<RenWu> searchAllRenWu() {
        return renWuDao.queryBuilder().orderAsc(RenWuDao.Properties.Id).list();
    }

    /**
     * 查询一个人物数据
     *
     * @return 人物对象
     */
    public RenWu searchRenWu(String icon) {
        // Same one-row rule as searchFengJing, applied to the RenWu table.
        return renWuDao.queryBuilder()
                .where(RenWuDao.Properties.Icon.eq(icon))
                .build().unique();
    }

    /**
     * 通过图片链接解锁人物对象
     *
     * @param icon 图片链接
     */
    public void updateRenWu(String icon) {
        // Same unlock flow as updateFengJing, applied to the RenWu table.
        RenWu unique = renWuDao.queryBuilder()
                .where(RenWuDao.Properties.Icon.eq(icon))
                .build().unique();
        if (unique != null) {
            unique.setLock(false);
            renWuDao.update(unique);
        }
    }
}
