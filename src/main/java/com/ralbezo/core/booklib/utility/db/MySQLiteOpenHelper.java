/*
 * Open helper that creates tables through DaoMaster.OpenHelper and, on a schema change, migrates
 * the book table with MigrationHelper instead of dropping it.
 */
package com.ralbezo.core.booklib.utility.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.ralbezo.core.booklib.utility.MigrationHelper;
import com.ralbezo.core.booklib.utility.dao.TagBooksInfoDao;

public   class  MySQLiteOpenHelper extends  DaoMaster.OpenHelper{

    public MySQLiteOpenHelper(Context context, String name,
                              SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }
    /**
     * Android calls this SQLiteDatabase overload directly when the stored version is below
     * SCHEMA_VERSION; only the TagBooksInfo table goes through migration.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        MigrationHelper.migrate(db, TagBooksInfoDao.class);
    }
}
