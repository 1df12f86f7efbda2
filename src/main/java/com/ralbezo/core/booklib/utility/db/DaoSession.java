/*
 * Builds one session's DAOs. For each DAO it clones the master's config, sets up an identity scope
 * of the requested type, constructs the DAO on that config and registers it under its entity
 * class. Cloning gives each session its own entity cache, so clear() affects only this session.
 */
package com.ralbezo.core.booklib.utility.db;

import com.ralbezo.core.booklib.bean.DownInfo;
import com.ralbezo.core.booklib.bean.TagBooksInfo;
import com.ralbezo.core.booklib.utility.dao.DownFileInfoDao;
import com.ralbezo.core.booklib.utility.dao.TagBooksInfoDao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig tagBooksInfoDaoConfig;

    private final DaoConfig downFileInfoDaoConfig;

    private final TagBooksInfoDao tagBooksInfoDao;

    private final DownFileInfoDao downFileInfoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloned so this session's identity scope is not shared with other sessions; if DaoMaster
        // did not register the class, get returns null and the clone call throws.
        tagBooksInfoDaoConfig = daoConfigMap.get(TagBooksInfoDao.class).clone();
        tagBooksInfoDaoConfig.initIdentityScope(type);

        // Constructed only after initIdentityScope, so the DAO sees the configured cache.
        tagBooksInfoDao = new TagBooksInfoDao(tagBooksInfoDaoConfig, this);

        downFileInfoDaoConfig = daoConfigMap.get(DownFileInfoDao.class).clone();
        downFileInfoDaoConfig.initIdentityScope(type);

        downFileInfoDao = new DownFileInfoDao(downFileInfoDaoConfig,this);


        // Maps each entity class to its DAO so the generic session methods route an entity to the
        // right table.
        registerDao(TagBooksInfo.class, tagBooksInfoDao);
        registerDao(DownInfo.class,downFileInfoDao);
    }

    /**
     * Empties the identity scopes of both DAOs.
     */
    public void clear() {
        // Drops the cached entities only; the next load reads from the database again.
        tagBooksInfoDaoConfig.clearIdentityScope();
        downFileInfoDaoConfig.clearIdentityScope();
    }

    public TagBooksInfoDao getTagBooksInfoDao() {
        return tagBooksInfoDao;
    }

    public DownFileInfoDao getDownFileInfoDao() {
        return downFileInfoDao;
    }
}
