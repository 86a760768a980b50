/*
 * Holds one DAO per entity for a single session over the shared database. The constructor takes
 * the master's config map and gives each cloned config an identity scope of the requested type. It
 * then builds the three DAOs on those configs and registers each one under its entity class, so
 * the generic session methods can find it. clear empties those scopes without touching the
 * database.
 */
package com.mitara.ztq.android.model;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig brandSearchHistoryItemDaoConfig;
    private final DaoConfig favoriteGoodsItemDaoConfig;
    private final DaoConfig sQSearchHistoryItemDaoConfig;

    private final BrandSearchHistoryItemDao brandSearchHistoryItemDao;
    private final FavoriteGoodsItemDao favoriteGoodsItemDao;
    private final SQSearchHistoryItemDao sQSearchHistoryItemDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Each session clones the master's configs so it gets its own identity scope.
        brandSearchHistoryItemDaoConfig = daoConfigMap.get(BrandSearchHistoryItemDao.class).clone();
        // Must run before the DAO is built below, because the DAO takes its identity scope from
        // this config; get returns null, and clone fails, for any DAO class the master did not
        // register.
        brandSearchHistoryItemDaoConfig.initIdentityScope(type);

        favoriteGoodsItemDaoConfig = daoConfigMap.get(FavoriteGoodsItemDao.class).clone();
        favoriteGoodsItemDaoConfig.initIdentityScope(type);

        sQSearchHistoryItemDaoConfig = daoConfigMap.get(SQSearchHistoryItemDao.class).clone();
        sQSearchHistoryItemDaoConfig.initIdentityScope(type);

        brandSearchHistoryItemDao = new BrandSearchHistoryItemDao(brandSearchHistoryItemDaoConfig, this);
        favoriteGoodsItemDao = new FavoriteGoodsItemDao(favoriteGoodsItemDaoConfig, this);
        sQSearchHistoryItemDao = new SQSearchHistoryItemDao(sQSearchHistoryItemDaoConfig, this);

        // Registration is keyed by entity class, so a session call such as insert(entity) is
        // routed to the matching DAO.
        registerDao(BrandSearchHistoryItem.class, brandSearchHistoryItemDao);
        registerDao(FavoriteGoodsItem.class, favoriteGoodsItemDao);
        registerDao(SQSearchHistoryItem.class, sQSearchHistoryItemDao);
    }
    
    /**
     * Empties the cached entities of all three scopes, so later loads read rows from the database
     * again.
     */
    public void clear() {
        brandSearchHistoryItemDaoConfig.clearIdentityScope();
        favoriteGoodsItemDaoConfig.clearIdentityScope();
        sQSearchHistoryItemDaoConfig.clearIdentityScope();
    }

    public BrandSearchHistoryItemDao getBrandSearchHistoryItemDao() {
        return brandSearchHistoryItemDao;
    }

    public FavoriteGoodsItemDao getFavoriteGoodsItemDao() {
        return favoriteGoodsItemDao;
    }

    public SQSearchHistoryItemDao getSQSearchHistoryItemDao() {
        return sQSearchHistoryItemDao;
    }

}
