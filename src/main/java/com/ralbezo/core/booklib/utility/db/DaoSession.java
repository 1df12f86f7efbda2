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

    private final TagBooksInfoDao tagBooksInfoDao;

    private final DownFileInfoDao downFileInfoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloned so each session gets its own identity scope instead of sharing the master's
        // config.
        tagBooksInfoDaoConfig = daoConfigMap.get(TagBooksInfoDao.class).clone();
        tagBooksInfoDaoConfig.initIdentityScope(type);

        tagBooksInfoDao = new TagBooksInfoDao(tagBooksInfoDaoConfig, this);

        // Built on tagBooksInfoDaoConfig as well, so both DAOs use that one config and its
        // identity scope.
        downFileInfoDao = new DownFileInfoDao(tagBooksInfoDaoConfig,this);


        registerDao(TagBooksInfo.class, tagBooksInfoDao);
        registerDao(DownInfo.class,downFileInfoDao);
    }

    /**
     * Empties the single identity scope in tagBooksInfoDaoConfig, which both DAOs were given.
     */
    public void clear() {
        tagBooksInfoDaoConfig.clearIdentityScope();
    }

    public TagBooksInfoDao getTagBooksInfoDao() {
        return tagBooksInfoDao;
    }

    public DownFileInfoDao getDownFileInfoDao() {
        return downFileInfoDao;
    }
}
