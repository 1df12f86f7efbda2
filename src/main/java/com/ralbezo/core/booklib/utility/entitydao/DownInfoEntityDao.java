/*
 * Maps download records to and from one table through raw SQL on the shared greenDAO database. The
 * constructor takes the database from DatabaseManager, so initDB must already have run, and
 * creates the table if it is absent. queryByEntity is built on queryEntityByWhere, and
 * insertEntity writes the same columns that the query reads back, apart from the id.
 */
package com.ralbezo.core.booklib.utility.entitydao;

import android.database.Cursor;

import com.ralbezo.core.booklib.bean.DownInfo;
import com.ralbezo.core.booklib.utility.dao.DownFileInfoDao;
import com.ralbezo.core.booklib.utility.db.DatabaseManager;

import org.greenrobot.greendao.database.Database;

import java.util.Date;

/**
 * Reads and writes DownInfo rows in the greenDAO database's download table (the columns that
 * DownFileInfoDao.createTable lays out). Callers pass the where clause ("where ...").
 */
public class DownInfoEntityDao {
    private final Database db;

    public DownInfoEntityDao() {
        db = DatabaseManager.getDaoSession().getDatabase();
        // The true flag makes this create-if-absent, so every new instance can run it without
        // failing on a table that already exists.
        DownFileInfoDao.createTable(db, true);
    }

    /** The first row the where clause selects, or null. */
    public DownInfo queryEntityByWhere(String where) {
        // The clause is appended after one space: "where guid='a'" gives SELECT * FROM <table>
        // where guid='a'. An empty clause selects every row, and only the first of them is read.
        Cursor cursor = db.rawQuery("SELECT * FROM " + DownFileInfoDao.TABLENAME + " " + where, null);
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            DownInfo info = new DownInfo();
            info.setId(cursor.getLong(cursor.getColumnIndex("_id")));
            info.setGuid(cursor.getString(cursor.getColumnIndex("guid")));
            info.setName(cursor.getString(cursor.getColumnIndex("name")));
            info.setFiletype(cursor.getString(cursor.getColumnIndex("filetype")));
            info.setFilesize(cursor.getString(cursor.getColumnIndex("filesize")));
            info.setStatus(cursor.getInt(cursor.getColumnIndex("status")));
            info.setFileurl(cursor.getString(cursor.getColumnIndex("fileurl")));
            info.setLocalpath(cursor.getString(cursor.getColumnIndex("localpath")));
            info.setDowntime(new Date(cursor.getLong(cursor.getColumnIndex("downtime"))));
            info.setDowntaskid(cursor.getString(cursor.getColumnIndex("downtaskid")));
            info.setPushid(cursor.getString(cursor.getColumnIndex("pushid")));
            info.setPackagename(cursor.getString(cursor.getColumnIndex("packagename")));
            info.setDowntype(cursor.getString(cursor.getColumnIndex("downtype")));
            return info;
        } finally {
            // Runs on both the empty path and the found path, so the cursor is closed before the
            // method returns.
            cursor.close();
        }
    }

    /** Whether the where clause selects any row. */
    public boolean queryByEntity(String where) {
        return queryEntityByWhere(where) != null;
    }

    /** Adds the download as a new row; the row id is chosen by the database. */
    public void insertEntity(DownInfo info) {
        // The _id column is left out so SQLite assigns it. downtime goes in as epoch milliseconds,
        // matching the Date(long) read in the query, or as NULL when it is unset.
        db.execSQL("INSERT INTO " + DownFileInfoDao.TABLENAME
                        + " (guid,name,filetype,filesize,status,fileurl,localpath,downtime,downtaskid,pushid,packagename,downtype)"
                        + " VALUES (?,?,?,?,?,?,?,?,?,?,?,?)",
                new Object[]{info.getGuid(), info.getName(), info.getFiletype(), info.getFilesize(), info.getStatus(),
                        info.getFileurl(), info.getLocalpath(), info.getDowntime() == null ? null : info.getDowntime().getTime(),
                        info.getDowntaskid(), info.getPushid(), info.getPackagename(), info.getDowntype()});
    }
}
