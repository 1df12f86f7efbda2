package com.ralbezo.core.booklib.utility.entitydao;

import com.ralbezo.core.booklib.bean.DownInfo;
import com.ralbezo.core.booklib.utility.dao.DownFileInfoDao;
import com.ralbezo.core.booklib.utility.db.DatabaseManager;

import java.util.List;

/**
 * 下载记录的查询和保存 (ASK_DownInfo)。where 为完整的 "where ..." 条件。
 */
public class DownInfoEntityDao {
    private final DownFileInfoDao dao = DatabaseManager.getDaoSession().getDownFileInfoDao();

    /** The first record that matches, or null. */
    public DownInfo queryEntityByWhere(String where) {
        List<DownInfo> list = dao.queryRaw(where);
        return list.isEmpty() ? null : list.get(0);
    }

    /** Whether any record matches. */
    public boolean queryByEntity(String where) {
        return !dao.queryRaw(where).isEmpty();
    }

    public void insertEntity(DownInfo downInfo) {
        dao.insert(downInfo);
    }
}
