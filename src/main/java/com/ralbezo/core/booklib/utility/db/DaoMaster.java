/*
 * greenDAO entry point for schema version 3 that registers TagBooksInfoDao and DownFileInfoDao and
 * hands out DaoSession objects sharing its DAO config map. The open helpers create the tables when
 * the file is first created, and DevOpenHelper rebuilds on upgrade by dropping and recreating.
 * Every helper constructor and newDevSession store the context in the static mcontext, which
 * createAllTables passes to TagBooksInfoDao.createTable, so a helper must be built before any
 * table creation runs.
 */
package com.ralbezo.core.booklib.utility.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ralbezo.core.booklib.utility.dao.DownFileInfoDao;
import com.ralbezo.core.booklib.utility.dao.TagBooksInfoDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 3): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * The helper compares this with the version stored in the file; a lower stored version
     * triggers onUpgrade.
     */
    public static final int SCHEMA_VERSION = 3;
    /**
     * Static and overwritten by each helper or newDevSession, so the most recent context wins.
     */
    private static Context mcontext;

    /**
     * Creates underlying database table using DAOs.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Depends on mcontext having been set by a helper constructor or newDevSession beforehand.
        TagBooksInfoDao.createTable(mcontext,db, ifNotExists);
        // Kept through an upgrade, which drops and migrates only the book table.
        DownFileInfoDao.createTable(db, true);
    }

    /**
     * Drops underlying database table using DAOs.
     */
    public static void dropAllTables(Database db, boolean ifExists) {
        // Drops only the book table; the download table survives, which is why createAllTables
        // creates it with ifNotExists forced to true.
        TagBooksInfoDao.dropTable(db, ifExists);
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
            mcontext = context;
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
            mcontext = context;
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Drop before create, so all rows in the book table are lost on any version change.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    /**
     * Handles creation only; subclasses supply onUpgrade, as DevOpenHelper and MySQLiteOpenHelper
     * do.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
            mcontext = context;
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
            mcontext = context;
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // ifNotExists is false here, but on a new file no table exists yet, so plain CREATE
            // succeeds.
            createAllTables(db, false);
        }
    }

    /**
     * Creates a new database or connects to an existing database, and returns a new session.
     * 创建一个新的数据库或连接到一个现有的数据库，并返回一个新的会话。
     */
    public static DaoSession newDevSession(Context context, String nameOfDb) {
        // Set before the helper exists so onCreate, triggered by getWritableDb, already has a
        // context.
        mcontext = context;
        DevOpenHelper helper = new DevOpenHelper(context, nameOfDb);
        // Opening the database writable is what makes the helper run onCreate or onUpgrade.
        Database db = helper.getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the Android database in greenDAO's Database type and delegates to the other
        // constructor.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Every DAO registered here must also be looked up by class in DaoSession, which reads its
        // config from this map.
        registerDaoClass(TagBooksInfoDao.class);
        registerDaoClass(DownFileInfoDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Session identity scope: within one session, loading the same key returns the cached
        // entity object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

}
