/*
 * Holds one DAO per wallpaper table for a single session. The constructor takes the configuration
 * map from DaoMaster and clones each entry. It gives each clone an identity scope of the requested
 * type and builds the DAO on it. It then registers the DAO under its entity class so that generic
 * session calls find it.
 */
package com.vellano.qhbxe.wallpaper.gen;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.vellano.qhbxe.wallpaper.news.entity.FengJing;
import com.vellano.qhbxe.wallpaper.news.entity.JianZhu;
import com.vellano.qhbxe.wallpaper.news.entity.RenWu;

/**
 * @see AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig fengJingDaoConfig;
    private final DaoConfig jianZhuDaoConfig;
    private final DaoConfig renWuDaoConfig;

    private final FengJingDao fengJingDao;
    private final JianZhuDao jianZhuDao;
    private final RenWuDao renWuDao;

    /**
     * Session holding the three local wallpaper DAOs, built from the shared configuration map.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig>daoConfigMap) {
        super(db);

        // Cloned so that each session owns its identity scope; calling initIdentityScope on the
        // shared entry would make sessions share cached entities.
        fengJingDaoConfig = daoConfigMap.get(FengJingDao.class).clone();
        fengJingDaoConfig.initIdentityScope(type);

        jianZhuDaoConfig = daoConfigMap.get(JianZhuDao.class).clone();
        jianZhuDaoConfig.initIdentityScope(type);

        renWuDaoConfig = daoConfigMap.get(RenWuDao.class).clone();
        renWuDaoConfig.initIdentityScope(type);

        fengJingDao = new FengJingDao(fengJingDaoConfig, this);
        jianZhuDao = new JianZhuDao(jianZhuDaoConfig, this);
        renWuDao = new RenWuDao(renWuDaoConfig, this);

        // Maps the entity class to its DAO, so a session-level insert or load for a FengJing goes
        // to fengJingDao.
        registerDao(FengJing.class, fengJingDao);
        registerDao(JianZhu.class, jianZhuDao);
        registerDao(RenWu.class, renWuDao);
    }
    
    /**
     * Drops the cached entities, so later loads read rows from the database again instead of
     * returning held objects.
     */
    public void clear() {
        fengJingDaoConfig.clearIdentityScope();
        jianZhuDaoConfig.clearIdentityScope();
        renWuDaoConfig.clearIdentityScope();
    }

    public FengJingDao getFengJingDao() {
        return fengJingDao;
    }

    public JianZhuDao getJianZhuDao() {
        return jianZhuDao;
    }

    public RenWuDao getRenWuDao() {
        return renWuDao;
    }

}
