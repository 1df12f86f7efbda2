/*
 * Maps DownInfo objects to rows of the ASK_DownInfo SQLite table for greenDAO, which owns the
 * statements and cursors and calls into this class. createTable and dropTable issue the DDL. Each
 * bindValues overload copies an entity's fields into a statement at 1-based positions that follow
 * the column order, and the two readEntity methods turn a cursor row back into an entity. The
 * column order in createTable, the Property ordinals, the bind indexes and the cursor offsets must
 * stay in step, so a column added or moved has to be changed in all of them and in both bindValues
 * overloads. Null fields are left unbound and become NULL, and the row id SQLite assigns on insert
 * is written back into the entity.
 */
package com.ralbezo.core.booklib.utility.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ralbezo.core.booklib.bean.DownInfo;
import com.ralbezo.core.booklib.utility.db.DaoSession;

import java.util.Date;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** * Greendao实现Dao */
public class DownFileInfoDao extends AbstractDao<DownInfo, Long> {
    /**
     * greenDAO's DaoConfig reads this field by reflection to name the table in the SQL it builds,
     * so renaming it points every query at a different table.
     */
    public static final String TABLENAME = "ASK_" + "DownInfo";

    /**
     * greenDAO reads these to build the DAO's config; each ordinal is the column's position in
     * createTable.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property guid = new Property(1, String.class, "guid", false, "guid");
        public final static Property name = new Property(2, String.class, "name", false, "name");
        public final static Property filetype = new Property(3, String.class, "filetype", false, "filetype");
        public final static Property filesize = new Property(4, String.class, "filesize", false, "filesize");
        /**
         * Declared Integer, but the column is TEXT; bindValues stores the number as its decimal
         * string, and both readEntity methods parse it back.
         */
        public final static Property status = new Property(5, Integer.class, "status", false, "status");
        public final static Property fileurl = new Property(6, String.class, "fileurl", false, "fileurl");
        public final static Property localpath = new Property(7, String.class, "localpath", false, "localpath");
        /**
         * The column is TEXT, yet the value written is the Date's epoch milliseconds via bindLong
         * and is read back with getLong, so a Date of 1500 ms round-trips as 1500.
         */
        public final static Property downtime = new Property(8, Date.class, "downtime", false, "downtime");
        public final static Property downtaskid = new Property(9, String.class, "downtaskid", false, "downtaskid");
        public final static Property pushid = new Property(10, String.class, "pushid", false, "pushid");
        public final static Property packagename = new Property(11, String.class, "packagename", false, "packagename");
        public final static Property downtype = new Property(12, String.class, "downtype", false, "downtype");
    }

    public DownFileInfoDao(DaoConfig config) {
        super(config);
    }

    public DownFileInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** 数据库建表语句 */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        StringBuilder builder = new StringBuilder();
        builder.append("CREATE TABLE " + constraint + "\"" + TABLENAME + "\" (");
        // AUTOINCREMENT lets SQLite pick the id when bindValues leaves position 1 unbound, and ids
        // of deleted rows are not handed out again.
        builder.append("\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,");// 0: id
        builder.append("\"guid\" TEXT,");    // 1: guid
        builder.append("\"name\" TEXT,");    // 2: name
        builder.append("\"filetype\" TEXT,");    // 3: filetype
        builder.append("\"filesize\" TEXT,");    // 4: filesize
        builder.append("\"status\" TEXT,");    // 5: status
        builder.append("\"fileurl\" TEXT,");    // 6: fileurl
        builder.append("\"localpath\" TEXT,");    // 7: localpath
        builder.append("\"downtime\" TEXT,");    // 8: downtime
        // Columns 9 to 12 keep the order of Property ordinals 9 to 12; the last one also closes
        // the column list.
        builder.append("\"downtaskid\" TEXT,");
        builder.append("\"pushid\" TEXT,");
        builder.append("\"packagename\" TEXT,");
        builder.append("\"downtype\" TEXT);");
        db.execSQL(builder.toString());

    }

    /** 数据库删除表的语句 */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, IF EXISTS is added so dropping a missing table is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"" + TABLENAME + "\"";
        db.execSQL(sql);
    }

    /** 绑定参数的方法 */
    @Override
    protected final void bindValues(DatabaseStatement stmt, DownInfo entity) {
        // greenDAO reuses compiled statements and bindings persist until cleared, so without this
        // a null field would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();

        Long Id = entity.getId();
        // A null id leaves position 1 unbound, so the INTEGER PRIMARY KEY gets NULL and SQLite
        // assigns the next row id, which updateKeyAfterInsert then copies into the entity.
        if (Id != null) {
            stmt.bindLong(1, Id);
        }

        String guid = entity.getGuid();
        if (guid != null) {
            stmt.bindString(2, guid);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String filetype = entity.getFiletype();
        if (filetype != null) {
            stmt.bindString(4, filetype);
        }

        String filesize = entity.getFilesize();
        if (filesize != null) {
            stmt.bindString(5, filesize);
        }

        int status = entity.getStatus();
        // Status 0 is never written: the column stays NULL and readEntity maps NULL back to 0, so
        // 0 and NULL mean the same; a status of 3 is stored as the text "3".
        if (status != 0) {
            stmt.bindString(6,String.valueOf(status));
        }

        String fileurl = entity.getFileurl();
        if (fileurl != null) {
            stmt.bindString(7, fileurl);
        }

        String localpath = entity.getLocalpath();
        if (localpath != null) {
            stmt.bindString(8, localpath);
        }

        Date downTime = entity.getDowntime();
        if (downTime != null) {
            // Epoch milliseconds, matching the getLong read in readEntity.
            stmt.bindLong(9, downTime.getTime());
        }

        String downtaskid = entity.getDowntaskid();
        if (downtaskid != null) {
            stmt.bindString(10, downtaskid);
        }

        String pushid = entity.getPushid();
        if (pushid != null) {
            stmt.bindString(11, pushid);
        }

        String packagename = entity.getPackagename();
        if (packagename != null) {
            stmt.bindString(12, packagename);
        }

        String downtype = entity.getDowntype();
        if (downtype != null) {
            // Position 13 is the last column; every index here is the Property ordinal plus one.
            stmt.bindString(13, downtype);
        }

    }

    /**
     * 插入数据的时候，根据数据库字段顺序往相应列插入数据
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DownInfo entity) {
        // Same bindings as the DatabaseStatement overload, for Android's SQLiteStatement; the two
        // must bind identical positions or rows written through one path would read back
        // differently from the other.
        stmt.clearBindings();

        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }

        String guid = entity.getGuid();
        if (guid != null) {
            stmt.bindString(2, guid);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String filetype = entity.getFiletype();
        if (filetype != null) {
            stmt.bindString(4, filetype);
        }

        String filesize = entity.getFilesize();
        if (filesize != null) {
            stmt.bindString(5, filesize);
        }

        int status = entity.getStatus();
        if (status != 0) {
            stmt.bindString(6,String.valueOf(status));
        }

        String fileurl = entity.getFileurl();
        if (fileurl != null) {
            stmt.bindString(7, fileurl);
        }

        String localpath = entity.getLocalpath();
        if (localpath != null) {
            stmt.bindString(8, localpath);
        }

        Date downTime = entity.getDowntime();
        if (downTime != null) {
            stmt.bindLong(9, downTime.getTime());
        }

        String downtaskid = entity.getDowntaskid();
        if (downtaskid != null) {
            stmt.bindString(10, downtaskid);
        }

        String pushid = entity.getPushid();
        if (pushid != null) {
            stmt.bindString(11, pushid);
        }

        String packagename = entity.getPackagename();
        if (packagename != null) {
            stmt.bindString(12, packagename);
        }

        String downtype = entity.getDowntype();
        if (downtype != null) {
            stmt.bindString(13, downtype);
        }

    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so offset + 0 is _id; a NULL
        // id gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public DownInfo readEntity(Cursor cursor, int offset) {
        // Arguments follow the DownInfo constructor's parameter order, not the column order, so
        // the offsets jump: status comes from offset + 5 right after filetype, and downtaskid at
        // offset + 9 is passed before downtime at offset + 8. A status text that is not a decimal
        // integer makes Integer.parseInt throw NumberFormatException.
        DownInfo entity = new DownInfo( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
                cursor.getString(offset + 1), // guid
                cursor.getString(offset + 2), // name
                cursor.getString(offset + 3), // filetype
                cursor.isNull(offset + 5) ? 0 : Integer.parseInt(cursor.getString(offset + 5)), // status
                cursor.getString(offset + 6), // fileurl
                null, // downloadsize, which has no column
                cursor.getString(offset + 7), // localpath
                cursor.getString(offset + 9), // downtaskid
                cursor.isNull(offset + 8) ? null : new Date(cursor.getLong(offset + 8)), // downTime
                cursor.getString(offset + 10), // pushid
                cursor.getString(offset + 11), // packagename
                cursor.getString(offset + 12) // downtype
        );
        // The constructor takes no filesize.
        entity.setFilesize(cursor.getString(offset + 4));
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DownInfo entity, int offset) {
        // Fills an existing entity in place, turning each NULL column into a null field, and a
        // NULL status into the 0 that bindValues leaves out.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGuid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFiletype(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFilesize(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setStatus(cursor.isNull(offset + 5) ? 0 : Integer.parseInt(cursor.getString(offset + 5)));
        entity.setFileurl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLocalpath(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // downtaskid and downtime are set out of column order as in the other readEntity; the
        // order of these setters has no effect on the result.
        entity.setDowntaskid(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setDowntime(cursor.isNull(offset + 8) ? null : new Date(cursor.getLong(offset + 8)));
        entity.setPushid(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setPackagename(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setDowntype(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
    }

    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(DownInfo entity, long rowId) {
        // greenDAO passes the row id SQLite returned for the insert; storing it lets later update
        // or delete calls find the same row through getKey.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(DownInfo entity) {
        // Returns null for a null entity, while hasKey below calls getId directly and needs a
        // non-null entity.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(DownInfo entity) {
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
