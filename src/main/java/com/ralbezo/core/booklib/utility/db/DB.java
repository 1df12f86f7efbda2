/*
 * Lazily builds one shared instance that opens or creates the private SQLite file "LeDu.db" and
 * then brings its tables up to the current column layout. The constructor first tries to add each
 * newer column with ALTER TABLE and then runs CREATE TABLE IF NOT EXISTS for all five tables. The
 * SQLiteDatabase handle lives in a static field that openDB reuses, and close() is empty, so the
 * handle stays open for the life of the process.
 */
package com.ralbezo.core.booklib.utility.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class DB {
    private Context ctx;
    /**
     * Single instance published through volatile so the double-checked lock in getInstance sees a
     * fully built object.
     */
    private volatile static DB dao;
    /**
     * Static handle shared by every caller; openDB replaces it only when it is null or has been
     * closed.
     */
    private volatile static SQLiteDatabase db;

    /**
     * Only the first call's context is kept; contexts passed on later calls are ignored.
     */
    public static DB getInstance(Context context) {

        if (dao == null) {
            // The lock is taken only while no instance exists, and the second null check stops two
            // racing threads from both running the constructor.
            synchronized (DB.class) {
                if (dao == null) {
                    dao = new DB(context);
                }
            }
        }
        return dao;

    }

    private DB(Context context) {
        ctx = context;
        // The database must be open before any ALTER or CREATE statement below can run.
        db = openDB();

        //升级数据表
        try {
            // Each ALTER sits in its own try, so one failure (column already present, or table not
            // yet created on a fresh install) does not skip the rest; the CREATE statements below
            // already include these columns.
            db.execSQL("ALTER TABLE " + Const_TableName_ASK_BookInfo + " add 'orderno' TEXT");
        } catch (Exception exc) {
            //已存在
        }
        try {
            db.execSQL("ALTER TABLE " + Const_TableName_ASK_BookInfo + " add 'isupdate' INTEGER");
        } catch (Exception exc) {
            //已存在
            exc.printStackTrace();
        }
        try {
            db.execSQL("ALTER TABLE " + Const_TableName_ASK_BookInfo + " add 'bookintro' TEXT");
        } catch (Exception exc) {
            //已存在
            exc.printStackTrace();
        }
        try {
            db.execSQL("ALTER TABLE " + Const_TableName_ASK_BookInfo + " add 'downstatus' TEXT");
        } catch (Exception exc) {
            //已存在
            exc.printStackTrace();
        }
        // Same pattern for the download table's later columns pushid, packagename and downtype.
        try {
            db.execSQL("ALTER TABLE " + Const_TableName_ASK_DownInfo + " add 'pushid' TEXT");
        } catch (Exception exc) {
            //已存在
            exc.printStackTrace();
        }
        try {
            db.execSQL("ALTER TABLE " + Const_TableName_ASK_DownInfo + " add 'packagename' TEXT");
        } catch (Exception exc) {
            //已存在
            exc.printStackTrace();
        }
        try {
            db.execSQL("ALTER TABLE " + Const_TableName_ASK_DownInfo + " add 'downtype' TEXT");
        } catch (Exception exc) {
            //已存在
            exc.printStackTrace();
        }

        //创建数据表
        db.execSQL(SQL_CREATE_ASK_BOOKINFO);
        // IF NOT EXISTS makes each of these a no-op for tables that already exist, so running this
        // on every start is harmless.
        db.execSQL(SQL_CREATE_ASK_BOOKMARK);
        db.execSQL(SQL_CREATE_ASK_BOOKChapter);
        db.execSQL(SQL_CREATE_ASK_DOWNINFO);
        db.execSQL(SQL_CREATE_ASK_GAMECENTER);
        // close() does nothing, so the handle stays open here and openDB returns it later.
        close();
    }

    private static final String DATABASE_NAME = "LeDu.db";
    public static String Const_TableName_ASK_BookInfo = "ASK_BookInfo";
    public static String Const_TableName_ASK_BookMark = "ASK_BookMark";
    public static String Const_TableName_ASK_BookChapter = "ASK_BookChapter";
    public static String Const_TableName_ASK_DownInfo = "ASK_DownInfo";
    /**
     * SQLite table names are case-insensitive, so this name matches the ASK_GAMECENTER table
     * created below.
     */
    public static String Const_TableName_ASK_GameCenter = "ASK_GameCenter";

    private static final String SQL_CREATE_ASK_BOOKINFO = "CREATE TABLE IF NOT EXISTS ASK_BookInfo(objectid INTEGER PRIMARY KEY,booktype INTEGER,bookID TEXT,bookTitle TEXT,bookImg TEXT,bookPath TEXT,lastReadChapterID TEXT,readingPostion TEXT,lastReadingDate TEXT,totleSize TEXT,orderno TEXT,isupdate INTEGER,bookintro TEXT,downstatus TEXT);";
    private static final String SQL_CREATE_ASK_BOOKMARK = "CREATE TABLE IF NOT EXISTS ASK_BookMark(objectid INTEGER PRIMARY KEY,bookInfoID TEXT,bookId TEXT,bookTitle TEXT,chapterId TEXT,chapterName TEXT,readDate TEXT,offset TEXT,offset_keywold TEXT);";
    private static final String SQL_CREATE_ASK_BOOKChapter = "CREATE TABLE IF NOT EXISTS ASK_BookChapter(objectid INTEGER PRIMARY KEY,bookInfoID TEXT,bookid TEXT,chapterid TEXT,chaptertitle TEXT,chaptercontent TEXT,chaptersort INTEGER);";
    private static final String SQL_CREATE_ASK_DOWNINFO = "CREATE TABLE IF NOT EXISTS ASK_DownInfo (objectid INTEGER PRIMARY KEY,guid TEXT,name TEXT,filetype TEXT,filesize TEXT,status INTEGER,fileurl TEXT,localpath TEXT,downtime TEXT,downtaskid TEXT,pushid TEXT,packagename TEXT,downtype TEXT);";
    private static final String SQL_CREATE_ASK_GAMECENTER = "create table if not exists ASK_GAMECENTER(objectid INTEGER PRIMARY KEY,packagename TEXT,gamename TEXT,gameinfo TEXT,lastplaytime TEXT);";

    /**
     * Reopens through the stored context only when there is no handle or it was closed; otherwise
     * it returns the existing one.
     */
    public SQLiteDatabase openDB() {
        if (db == null || !db.isOpen()) {
            db = ctx.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
        }
        return db;
    }

    /**
     * Empty body: callers may invoke it, but the shared handle is never closed.
     */
    public void close() {
    }
}
