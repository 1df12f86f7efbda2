/*
 * Keeps reading bookmarks both as rows of the DB bookmark table and as sortable, serializable
 * objects. Every database method opens a connection through DB.getInstance(context).openDB(), runs
 * one query, insert, update or delete, and closes that connection before it returns. Rows become
 * objects only through LoadElement(Cursor), which reads columns by position, so the list, lookup
 * and keyword methods all depend on that column order. Lists are sorted with compareTo so that the
 * most recent readDate comes first. Failures are swallowed, so callers get false or an empty list
 * instead of an exception.
 */
package com.ralbezo.core.booklib.bean;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ralbezo.core.booklib.utility.db.DB;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BookMark implements Comparable<BookMark>, Serializable {
    private static final long serialVersionUID = -4492289201433100129L;
    /**
     * Matched against the objectid column by the load, update and delete methods. UpdateElement
     * treats a stored id of 0 or less as a bookmark that is not yet in the table.
     */
    private int id; //id

    private String bookInfoID = "";
    private String bookID = "";//书籍id
    private String bookTitle = "";//书籍标题
    private String chapterID = "";//章节id
    private String chapterTitle = "";//章节开头文字

    /**
     * Expected to hold epoch milliseconds as text, because compareTo parses it as a long.
     * UpdateElement overwrites the stored column with System.currentTimeMillis() whatever this
     * field holds.
     */
    private String readDate = "";//阅读日期

    private String offset_keywords = "";//搜索关键字
    private String offset = "";//阅读记录偏移

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBookID() {
        return bookID;
    }

    public String getBookInfoID() {
        return bookInfoID;
    }

    public void setBookInfoID(String bookInfoID) {
        this.bookInfoID = bookInfoID;
    }

    public void setBookID(String bookID) {
        this.bookID = bookID;
    }

    public String getBookTitle() {
        return bookTitle;
    }

    public void setBookTitle(String bookTitle) {
        this.bookTitle = bookTitle;
    }

    public String getChapterID() {
        return chapterID;
    }

    public void setChapterID(String chapterID) {
        this.chapterID = chapterID;
    }

    public String getChapterTitle() {
        return chapterTitle;
    }

    public void setChapterTitle(String chapterTitle) {
        this.chapterTitle = chapterTitle;
    }

    public String getReadDate() {
        return readDate;
    }

    public void setReadDate(String readDate) {
        this.readDate = readDate;
    }

    public String getOffset_keywords() {
        return offset_keywords;
    }

    public void setOffset_keywords(String offset_keywords) {
        this.offset_keywords = offset_keywords;
    }

    public String getOffset() {
        return offset;
    }

    public void setOffset(String offset) {
        this.offset = offset;
    }

    @Override
    public int compareTo(BookMark entityBookMark) {
        long l1 = 0, l2 = 0;
        long m;
        try {
            l1 = Long.parseLong(this.readDate.trim());
            l2 = Long.parseLong(entityBookMark.getReadDate().trim());
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
        m = l1 - l2;
        if (m > 0) {
            return -1;
        } else if (m == 0) {
            return 0;
        } else {
            return 1;
        }

    }

    /**
     * Reads the current cursor row by column index: 0 id, 1 bookInfoID, 2 bookID, 3 bookTitle, 4
     * chapterID, 5 chapterTitle, 6 readDate, 7 offset, 8 offset keywords. A table with its columns
     * in another order fills the wrong fields. Each string is trimmed, and the method returns
     * false in every case.
     */
    public boolean LoadElement(Cursor cursor) {
        setId(cursor.getInt(0));
        setBookInfoID(cursor.getString(1).trim());
        setBookID(cursor.getString(2).trim());
        setBookTitle(cursor.getString(3).trim());
        setChapterID(cursor.getString(4).trim());
        setChapterTitle(cursor.getString(5).trim());
        setReadDate(cursor.getString(6).trim());
        setOffset(cursor.getString(7).trim());
        setOffset_keywords(cursor.getString(8).trim());
        return false;
    }

    /**
     * Returns true whenever the query runs, even when no row has this objectid. A miss shows only
     * as getId() still being 0, which is what UpdateElement checks. Any exception, including one
     * thrown inside LoadElement, gives false.
     */
    public boolean LoadElement(Context context, int objectId) {
        try {
            SQLiteDatabase db;
            db = DB.getInstance(context).openDB();

            Cursor cursor = db.query(DB.Const_TableName_ASK_BookMark, null,
                    "objectid=" + objectId, null, null, null, null);

            if (cursor.moveToFirst()) {
                LoadElement(cursor);
            }
            cursor.close();
            db.close();
            return true;
        } catch (Exception ex) {
            return false;
        }

    }

    /**
     * Saves this bookmark. A fresh BookMark is loaded with this id; if nothing came back (id 0 or
     * less), the values are inserted as a new row, and otherwise the row whose objectid equals
     * this id is updated. Both paths write the same columns, and readDate is always set to the
     * current time. The result is true when insert returned a positive row id or update changed at
     * least one row; exceptions give false.
     */
    public boolean UpdateElement(Context context) {
        boolean bGetRet = false;
        try {
            ContentValues values = new ContentValues();
            BookMark bookMark = new BookMark();
            // Loading into a separate object checks whether this id is already stored without
            // touching this bookmark's own fields.
            bookMark.LoadElement(context, getId());
            if (bookMark.getId() <= 0) {
                bookMark = null;
            }
            SQLiteDatabase db;
            db = DB.getInstance(context).openDB();
            long lGetRet = 0;
            if (bookMark == null) {
                values.put("bookInfoID", this.getBookInfoID());
                values.put("bookId", this.getBookID());
                values.put("bookTitle", this.getBookTitle());
                values.put("chapterId", this.getChapterID());
                values.put("chapterName", this.getChapterTitle());
                values.put("readDate", System.currentTimeMillis() + "");
                values.put("offset", this.getOffset());
                // The table names this column offset_keywold, and LoadElement reads it back as
                // column 8.
                values.put("offset_keywold", this.getOffset_keywords());
                lGetRet = db.insert(DB.Const_TableName_ASK_BookMark, null, values);
            } else {
                values.put("bookInfoID", this.getBookInfoID());
                values.put("bookId", this.getBookID());
                values.put("bookTitle", this.getBookTitle());
                values.put("chapterId", this.getChapterID());
                values.put("chapterName", this.getChapterTitle());
                values.put("readDate", System.currentTimeMillis() + "");
                values.put("offset", this.getOffset());
                values.put("offset_keywold", this.getOffset_keywords());
                lGetRet = db.update(DB.Const_TableName_ASK_BookMark, values, "objectid='" + String.valueOf(this.getId()) + "'", null);
            }

            db.close();
            if (lGetRet > 0) {
                bGetRet = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bGetRet;
    }

    /**
     * Deletes the row whose objectid equals this id. Returns true only if at least one row was
     * removed, and any exception becomes false.
     */
    public boolean DeleteElement(Context context) {
        boolean bGetRet = false;
        try {
            SQLiteDatabase db;
            db = DB.getInstance(context).openDB();
            long lGetRet = db.delete(DB.Const_TableName_ASK_BookMark, "objectid=" + String.valueOf(this.id), null);
            db.close();
            if (lGetRet > 0) {
                bGetRet = true;
            }
        } catch (Exception e) {
        }
        return bGetRet;
    }

    /**
     * 通过BookInfoID删除
     *
     * @param context
     * @param BookInfoID
     * @return
     */
    public static boolean DeleteBookMarksByBookInfoID(Context context, int BookInfoID) {
        boolean bGetRet = false;
        try {
            SQLiteDatabase db;
            db = DB.getInstance(context).openDB();
            long lGetRet = db.delete(DB.Const_TableName_ASK_BookMark, "bookInfoID='" + String.valueOf(BookInfoID) + "'", null);
            db.close();
            if (lGetRet > 0) {
                bGetRet = true;
            }
        } catch (Exception e) {
        }
        return bGetRet;
    }

    /**
     * 根据BookInfoID得到书签
     *
     * @param context
     * @param BookInfoID
     * @return
     */
    public static List<BookMark> GetBookMarksByBookInfoID(Context context, String BookInfoID) {
        List<BookMark> lstEntityBookMark = new ArrayList<BookMark>();
        SQLiteDatabase db;
        try {
            db = DB.getInstance(context).openDB();
            Cursor cursor = db.query(DB.Const_TableName_ASK_BookMark, null,
                    "bookInfoID=?", new String[]{BookInfoID}, null, null,
                    null);
            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                BookMark entityBookMark = new BookMark();
                entityBookMark.LoadElement(cursor);
                lstEntityBookMark.add(entityBookMark);
            }
            cursor.close();
            db.close();
            Collections.sort(lstEntityBookMark);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lstEntityBookMark;
    }

    /**
     * 根据BookID得到书签
     *
     * @param context
     * @param BookID
     * @return
     */
    public static List<BookMark> GetBookMarksByBookID(Context context, String BookID) {
        List<BookMark> lstEntityBookMark = new ArrayList<BookMark>();
        SQLiteDatabase db;
        try {
            db = DB.getInstance(context).openDB();
            Cursor cursor = db.query(DB.Const_TableName_ASK_BookMark, null,
                    "bookID=?", new String[]{BookID}, null, null,
                    null);
            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                BookMark entityBookMark = new BookMark();
                entityBookMark.LoadElement(cursor);
                lstEntityBookMark.add(entityBookMark);
            }
            cursor.close();
            db.close();
            Collections.sort(lstEntityBookMark);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lstEntityBookMark;
    }

    /**
     * 通过BookID删除
     *
     * @param context
     * @param BookID
     * @return
     */
    public static boolean DeleteBookMarksByBookID(Context context, String BookID) {
        boolean bGetRet = false;
        try {
            SQLiteDatabase db;
            db = DB.getInstance(context).openDB();
            long lGetRet = db.delete(DB.Const_TableName_ASK_BookMark, "bookID=?", new String[]{BookID});
            db.close();
            if (lGetRet > 0) {
                bGetRet = true;
            }
        } catch (Exception e) {
        }
        return bGetRet;
    }

    /**
     * Returns true if at least one stored row's offset_keywold equals offsetKeyword exactly. The
     * loop loads every match, but the result depends only on whether any row was read. Errors give
     * false.
     */
    public static boolean isBookMarkExist(Context context, String offsetKeyword) {
        boolean bGetRet = false;
        SQLiteDatabase db;
        try {
            db = DB.getInstance(context).openDB();
            Cursor cursor = db.query(DB.Const_TableName_ASK_BookMark, null,
                    "offset_keywold=?", new String[]{offsetKeyword}, null, null,
                    null);
            BookMark entityBookMark = null;
            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                entityBookMark = new BookMark();
                entityBookMark.LoadElement(cursor);
            }
            cursor.close();
            db.close();
            if (entityBookMark != null) {
                bGetRet = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bGetRet;
    }

    /**
     * Walks the bookmarks of bookID and deletes each one whose offset keywords equal keyword,
     * ignoring case, with one DeleteElement call and connection per match. The result is that of
     * the last matching deletion, or false when nothing matched. An exception also gives false,
     * even if earlier rows were already removed.
     */
    public static boolean DeleteBookMarksByKeyword(Context context, String bookID, String keyword) {
        boolean bGetRet = false;
        SQLiteDatabase db;
        try {
            db = DB.getInstance(context).openDB();
            Cursor cursor = db.query(DB.Const_TableName_ASK_BookMark, null,
                    "bookID=?", new String[]{bookID}, null, null,
                    null);
            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                BookMark entityBookMark = new BookMark();
                entityBookMark.LoadElement(cursor);
                if (entityBookMark.getOffset_keywords().equalsIgnoreCase(keyword)) {
                    bGetRet = entityBookMark.DeleteElement(context);
                }
            }
            cursor.close();
            db.close();
        } catch (Exception e) {
            return false;
        }
        return bGetRet;
    }
}
