/*
 * Opens one greenDAO session over the database with a HistorySearchDao whose identity scope is
 * private to the session. The constructor clones the master's config, gives it the requested scope
 * type and registers the DAO under the HistorySearch class.
 */
package com.melrofen.persimmon.bean;

import com.melrofen.persimmon.db.HistorySearch;
import com.melrofen.persimmon.db.HistorySearchDao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * Session of the local database, in the form greenDAO 3's generator gives: holds one DAO per
 * entity (only HistorySearch here). Made by DaoMaster.newSession().
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig historySearchDaoConfig;

    private final HistorySearchDao historySearchDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning stops the scope set up next from being shared with other sessions made from the
        // same config map.
        historySearchDaoConfig = daoConfigMap.get(HistorySearchDao.class).clone();
        // Session-type scopes keep one cached object per key for this session; other types change
        // that caching.
        historySearchDaoConfig.initIdentityScope(type);

        historySearchDao = new HistorySearchDao(historySearchDaoConfig, this);

        // Registers the DAO under the entity class so the generic session methods can find it for
        // HistorySearch objects.
        registerDao(HistorySearch.class, historySearchDao);
    }

    public void clear() {
        // Empties only the cached entities of this session; no table rows are removed.
        historySearchDaoConfig.clearIdentityScope();
    }

    public HistorySearchDao getHistorySearchDao() {
        return historySearchDao;
    }

}
