/*
 * Keeps user data through a greenDAO schema change. Every table listed is copied to a "_TEMP"
 * table, all DAO tables are dropped and recreated, the columns shared by old and new schemas are
 * copied back, and the temp tables are dropped. It must run before any new-schema access, inside
 * the upgrade callback.
 */
package com.ralbezo.core.booklib.utility;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ralbezo.core.booklib.utility.db.DaoMaster;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Arrays;
import java.util.List;

/**
 * 数据库升级时保留数据：旧表复制到临时表，重建各表，再把新旧表都有的列复制回来，最后删除临时表。
 */
public class MigrationHelper {

    @SafeVarargs
    public static void migrate(SQLiteDatabase sqlitedb, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        Database db = new StandardDatabase(sqlitedb);
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            String table = new DaoConfig(db, daoClass).tablename;
            // Removes a temp table left over from an earlier interrupted run, so the CREATE below
            // does not fail.
            db.execSQL("DROP TABLE IF EXISTS \"" + table + "_TEMP\"");
            // CREATE … AS SELECT copies the rows and column names but no keys or constraints,
            // which is enough for copying back.
            db.execSQL("CREATE TABLE \"" + table + "_TEMP\" AS SELECT * FROM \"" + table + "\"");
        }
        // Drops every DAO table, not only those passed in. Any table left out of daoClasses comes
        // back empty.
        DaoMaster.dropAllTables(db, true);
        DaoMaster.createAllTables(db, false);
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            DaoConfig config = new DaoConfig(db, daoClass);
            String temp = config.tablename + "_TEMP";
            List<String> oldcolumns = GetColumns(db, temp);
            StringBuilder columns = new StringBuilder();
            for (String column : config.allColumns) {
                // Keeps only columns present in both schemas, e.g. old A,B,C and new A,C,D →
                // "A","C". D gets its default, and B is lost.
                if (oldcolumns.contains(column)) {
                    columns.append(columns.length() > 0 ? "," : "").append("\"").append(column).append("\"");
                }
            }
            // With no shared column there is nothing to copy, and the new table stays empty.
            if (columns.length() > 0) {
                db.execSQL("INSERT INTO \"" + config.tablename + "\" (" + columns + ") SELECT " + columns + " FROM \"" + temp + "\"");
            }
            db.execSQL("DROP TABLE \"" + temp + "\"");
        }
    }

    private static List<String> GetColumns(Database db, String table) {
        // LIMIT 0 returns the column names without reading any rows.
        Cursor cursor = db.rawQuery("SELECT * FROM \"" + table + "\" LIMIT 0", null);
        try {
            return Arrays.asList(cursor.getColumnNames());
        } finally {
            cursor.close();
        }
    }
}
