/*
 * greenDAO session that owns the single DAO for WallPaperEntity. The constructor clones that DAO's
 * configuration from the shared map and gives the copy the requested identity-scope type. It then
 * builds the DAO on that copy and registers it under the entity class, so generic lookups by class
 * find it.
 */
package com.veldedex.hdwallpapers.greendao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * @see AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig wallPaperEntityDaoConfig;

    private final WallPaperEntityDao wallPaperEntityDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig>daoConfigMap) {
        super(db);

        // The clone gives this session its own identity scope, so the config kept in the map is
        // never altered.
        wallPaperEntityDaoConfig = daoConfigMap.get(WallPaperEntityDao.class).clone();
        wallPaperEntityDaoConfig.initIdentityScope(type);

        wallPaperEntityDao = new WallPaperEntityDao(wallPaperEntityDaoConfig, this);

        // Registering is what makes getDao(WallPaperEntity.class), as used by BaseDao, return this
        // DAO.
        registerDao(WallPaperEntity.class, wallPaperEntityDao);
    }
    
    public void clear() {
        // Empties the identity scope, so later loads build entities from the rows again instead of
        // returning cached objects.
        wallPaperEntityDaoConfig.clearIdentityScope();
    }

    public WallPaperEntityDao getWallPaperEntityDao() {
        return wallPaperEntityDao;
    }

}
