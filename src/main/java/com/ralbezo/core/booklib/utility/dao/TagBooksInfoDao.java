/*
 * Maps TagBooksInfo objects to rows of the ASK_BookInfo SQLite table for greenDAO: createTable and
 * dropTable issue DDL, the two bindValues overloads copy non-null fields to 1-based positions that
 * follow the column order, and the readEntity methods rebuild entities from a cursor. Before
 * building the table, createTable stores the given Context in a static field and runs clearcache.
 * clearcache probes the existing table and, if the probe throws, drops the table, resets several
 * values on the application object and passes the app folder to FileUtility.DeleteFoldOrFile. That
 * Context is shared static state, so clearcache only works after createTable has set it.
 */
package com.ralbezo.core.booklib.utility.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ralbezo.core.base.CustumApplication;
import com.ralbezo.core.booklib.bean.TagBooksInfo;
import com.ralbezo.core.booklib.utility.FileUtility;
import com.ralbezo.core.booklib.utility.db.DaoSession;

import java.util.Date;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** * Greendao实现Dao */
public class TagBooksInfoDao extends AbstractDao<TagBooksInfo, Long> {
    /**
     * Set only by createTable and read by clearcache; it stays null until createTable has run.
     */
    private static Context mcontext;
    /**
     * greenDAO's DaoConfig reads this field by reflection to name the table.
     */
    public static final String TABLENAME = "ASK_" + "BookInfo";


    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property booktype = new Property(1, String.class, "booktype", false, "booktype");
        public final static Property bookid = new Property(2, String.class, "bookid", false, "bookid");
        public final static Property booktitle = new Property(3, String.class, "booktitle", false, "booktitle");
        public final static Property bookimg = new Property(4, String.class, "bookimg", false, "bookimg");
        public final static Property bookpath = new Property(5, String.class, "bookpath", false, "bookpath");
        public final static Property lastreadchapterid = new Property(6, String.class, "lastreadchapterid", false, "lastreadchapterid");
        public final static Property readingpostion = new Property(7, String.class, "readingpostion", false, "readingpostion");
        /**
         * Declared String, but both bindValues overloads write a Date as epoch milliseconds, and
         * both readEntity methods read it back as a Date.
         */
        public final static Property lastreadingdate = new Property(8, String.class, "lastreadingdate", false, "lastreadingdate");
        public final static Property totlesize = new Property(9, String.class, "totlesize", false, "totlesize");
        public final static Property orderno = new Property(10, String.class, "orderno", false, "orderno");
        public final static Property isupdate = new Property(11, String.class, "isupdate", false, "isupdate");
        public final static Property bookintro = new Property(12, String.class, "bookintro", false, "bookintro");
        public final static Property downstatus = new Property(13, String.class, "downstatus", false, "downstatus");
    }

    public TagBooksInfoDao(DaoConfig config) {
        super(config);
    }

    public TagBooksInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** 数据库建表语句 */
    public static void createTable(Context context, Database db, boolean ifNotExists) {
        // Must come before clearcache, which reads mcontext and would throw NullPointerException
        // if it were still null.
        TagBooksInfoDao.mcontext=context;
        // Runs before CREATE TABLE so a table dropped here is recreated in the same call; on a
        // database without this table the probe also throws, so the cleanup runs there too.
        clearcache(db);
        // With ifNotExists true, a table that passed the probe does not make CREATE TABLE fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        StringBuilder builder = new StringBuilder();
        builder.append("CREATE TABLE " + constraint + "\"" + TABLENAME + "\" (");
        // Fourteen columns in Property ordinal order 0 to 13; AUTOINCREMENT lets SQLite assign the
        // id when position 1 is left unbound.
        builder.append("\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,");// 0: id
        builder.append("\"booktype\" TEXT,");    // 1: booktype
        builder.append("\"bookid\" TEXT,");    // 2: bookid
        builder.append("\"booktitle\" TEXT,");    // 3: booktitle
        builder.append("\"bookimg\" TEXT,");    // 4: bookimg
        builder.append("\"bookpath\" TEXT,");    // 5: bookpath
        builder.append("\"lastreadchapterid\" TEXT,");    // 6: lastreadchapterid
        builder.append("\"readingpostion\" TEXT,");    // 7: readingpostion
        builder.append("\"lastreadingdate\" TEXT,");    // 8: lastreadingdate
        builder.append("\"totlesize\" TEXT,");
        builder.append("\"orderno\" TEXT,");
        builder.append("\"isupdate\" TEXT,");
        builder.append("\"bookintro\" TEXT,");
        builder.append("\"downstatus\" TEXT);");
        db.execSQL(builder.toString());

    }

    /** 表结构不可用时删除表并清除用户缓存 */
    private static void clearcache(Database db){
        // The cast runs on every call, before the probe, so the application context must be a
        // CustumApplication or ClassCastException is thrown even when nothing needs clearing.
        CustumApplication mcustumapplication=(CustumApplication) mcontext.getApplicationContext();
        // Selecting _id from at most one row throws if the table is missing or has no _id column;
        // the cursor is closed at once because only the exception matters. Any Exception, not only
        // SQL errors, takes the cleanup branch.
        try{db.rawQuery("select _id from " + TABLENAME + " limit 1", null).close();}
        catch (Exception e){
            // IF EXISTS keeps the drop from failing when the probe failed because the table was
            // not there.
            TagBooksInfoDao.dropTable(db, true);
            // Once the table is dropped, the values held on the application through these four
            // setters are reset to null, or to 0 for setChangDuEndTime, and the folder from
            // FileUtility.GetAppFold is passed to DeleteFoldOrFile.
            mcustumapplication.SetUserInfo(null);
            mcustumapplication.setChangDuEndTime(0L);
            mcustumapplication.setChangDuURL(null);
            mcustumapplication.setUserRecom(null);
            FileUtility.DeleteFoldOrFile(FileUtility.GetAppFold(mcontext));
        }
    }

    /** 数据库删除表的语句 */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, IF EXISTS is added; clearcache calls it that way.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"" + TABLENAME + "\"";
        db.execSQL(sql);
    }

    /** 绑定参数的方法 */
    @Override
    protected final void bindValues(DatabaseStatement stmt, TagBooksInfo entity) {
        // Bindings persist on reused statements until cleared, so this keeps a null field from
        // inheriting the previous entity's value.
        stmt.clearBindings();

        Long Id = entity.getId();
        // A null id leaves _id NULL so SQLite assigns one, which updateKeyAfterInsert writes back
        // into the entity.
        if (Id != null) {
            stmt.bindLong(1, Id);
        }

        String booktype = entity.getBookType();
        if (booktype != null) {
            stmt.bindString(2, booktype);
        }

        String bookid = entity.getBookID();
        if (bookid != null) {
            stmt.bindString(3, bookid);
        }

        String booktitle = entity.getBookTitle();
        if (booktitle != null) {
            stmt.bindString(4, booktitle);
        }

        String bookimg = entity.getBookImg();
        if (bookimg != null) {
            stmt.bindString(5, bookimg);
        }

        String bookpath = entity.getBookPath();
        if (bookpath != null) {
            stmt.bindString(6, bookpath);
        }

        String lastreadchapterid = entity.getLastReadChapterID();
        if (lastreadchapterid != null) {
            stmt.bindString(7, lastreadchapterid);
        }

        String readingpostion = entity.getLastReadPostion();
        if (readingpostion != null) {
            stmt.bindString(8, readingpostion);
        }

        Date lastreadingdate = entity.getLastReadDate();
        if (lastreadingdate != null) {
            // Stored as epoch milliseconds: a Date of 86400000 ms is bound as 86400000 and read
            // back via getLong.
            stmt.bindLong(9, lastreadingdate.getTime());
        }

        String totlesize = entity.getTotalsize();
        if (totlesize != null) {
            stmt.bindString(10, totlesize);
        }

        String orderno = entity.getOrderNO();
        if (orderno != null) {
            stmt.bindString(11, orderno);
        }

        String isupdate = entity.getIsUpdate();
        if (isupdate != null) {
            stmt.bindString(12, isupdate);
        }

        String bookintro = entity.getBookIntro();
        if (bookintro != null) {
            stmt.bindString(13, bookintro);
        }

        String downstatus = entity.getDownstatus();
        if (downstatus != null) {
            // Position 14 is the last column; each index is the Property ordinal plus one.
            stmt.bindString(14, downstatus);
        }
    }

    /**
     * 插入数据的时候，根据数据库字段顺序往相应列插入数据
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TagBooksInfo entity) {
        // Mirrors the DatabaseStatement overload for Android's SQLiteStatement; both must bind the
        // same positions or the two write paths would store rows differently.
        stmt.clearBindings();

        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }

        String booktype = entity.getBookType();
        if (booktype != null) {
            stmt.bindString(2, booktype);
        }

        String bookid = entity.getBookID();
        if (bookid != null) {
            stmt.bindString(3, bookid);
        }

        String booktitle = entity.getBookTitle();
        if (booktitle != null) {
            stmt.bindString(4, booktitle);
        }

        String bookimg = entity.getBookImg();
        if (bookimg != null) {
            stmt.bindString(5, bookimg);
        }

        String bookpath = entity.getBookPath();
        if (bookpath != null) {
            stmt.bindString(6, bookpath);
        }

        String lastreadchapterid = entity.getLastReadChapterID();
        if (lastreadchapterid != null) {
            stmt.bindString(7, lastreadchapterid);
        }

        String readingpostion = entity.getLastReadPostion();
        if (readingpostion != null) {
            stmt.bindString(8, readingpostion);
        }

        Date lastreadingdate = entity.getLastReadDate();
        if (lastreadingdate != null) {
            stmt.bindLong(9, lastreadingdate.getTime());
        }

        String totlesize = entity.getTotalsize();
        if (totlesize != null) {
            stmt.bindString(10, totlesize);
        }

        String orderno = entity.getOrderNO();
        if (orderno != null) {
            stmt.bindString(11, orderno);
        }

        String isupdate = entity.getIsUpdate();
        if (isupdate != null) {
            stmt.bindString(12, isupdate);
        }

        String bookintro = entity.getBookIntro();
        if (bookintro != null) {
            stmt.bindString(13, bookintro);
        }

        String downstatus = entity.getDownstatus();
        if (downstatus != null) {
            stmt.bindString(14, downstatus);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset + 0 is _id; NULL yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public TagBooksInfo readEntity(Cursor cursor, int offset) {
        // Here the constructor's parameter order matches the column order, so the offsets run 0 to
        // 13 in sequence; only the id and the date are checked for NULL, and the strings are
        // passed as getString returns them.
        TagBooksInfo entity = new TagBooksInfo( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
                cursor.getString(offset + 1), // booktype
                cursor.getString(offset + 2), // bookid
                cursor.getString(offset + 3), // booktitle
                cursor.getString(offset + 4), // bookimg
                cursor.getString(offset + 5), // bookpath
                cursor.getString(offset + 6), // lastreadchapterid
                cursor.getString(offset + 7), // readingpostion
                cursor.isNull(offset + 8) ? null : new Date(cursor.getLong(offset + 8)), // lastreadingdate
                cursor.getString(offset + 9), // totlesize
                cursor.getString(offset + 10), // orderno
                cursor.getString(offset + 11), // isupdate
                cursor.getString(offset + 12), // bookintro
                cursor.getString(offset + 13) // downstatus
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TagBooksInfo entity, int offset) {
        // Refills an existing entity in place; every NULL column becomes a null field, the date
        // included.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBookType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBookID(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBookTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBookImg(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBookPath(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLastReadChapterID(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLastReadPostion(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLastReadDate(cursor.isNull(offset + 8) ? null : new Date(cursor.getLong(offset + 8)));
        entity.setTotalsize(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setOrderNO(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setIsUpdate(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setBookIntro(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setDownstatus(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
    }

    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(TagBooksInfo entity, long rowId) {
        // Copies the id SQLite assigned on insert into the entity, so getKey and later updates or
        // deletes address that row.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(TagBooksInfo entity) {
        // Returns null for a null entity; hasKey has no such check and needs a non-null entity.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(TagBooksInfo entity) {
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
