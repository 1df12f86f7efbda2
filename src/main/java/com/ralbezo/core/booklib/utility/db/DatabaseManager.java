/*
 * Holds one shared greenDAO session in a static field. initDB must run before any getDaoSession
 * call, which returns null until then; calling initDB again opens a fresh helper and replaces the
 * session.
 */
package com.ralbezo.core.booklib.utility.db;

import android.content.Context;

/**
 * 数据库管理：应用启动时打开 greenDAO 数据库，其余代码通过 getDaoSession 读写。
 */
public class DatabaseManager {
    private static final String DATABASE_NAME = "LeDu.db";
    private static DaoSession daoSession;

    public static void initDB(Context context) {
        MySQLiteOpenHelper helper = new MySQLiteOpenHelper(context, DATABASE_NAME, null);
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public static DaoSession getDaoSession() {
        return daoSession;
    }
}
