/*
 * Represents a bookshelf book both as a row of the local table and as an item of server shelf
 * data. Static helpers reach the table through the DAO from DatabaseManager's session, which must
 * be ready before any of them runs. Add, Update and Delete all find rows by BookID rather than by
 * the primary key, and that is what keeps one row per book. Update copies the stored row's key
 * into the incoming object so that insertOrReplace overwrites that row instead of adding a second
 * one.
 */
package com.ralbezo.core.booklib.bean;

import com.ralbezo.core.booklib.utility.dao.TagBooksInfoDao;
import com.ralbezo.core.booklib.utility.db.DatabaseManager;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 书架上的书：本地存于 ASK_BookInfo 表（TagBooksInfoDao），也是服务器书架数据的条目。
 * Type、Typename、EndStatus 只来自服务器（Type 为 1 的是推荐位，带标签 Typename），
 * isselected 只用于书架管理时的勾选。同一本书（BookID）在表中只存一行。
 */
public class TagBooksInfo implements Serializable {
    /**
     * Local row key only; book identity is BookID, which every static helper matches on.
     */
    private Long id;
    private String BookType;
    private String BookID;
    private String BookTitle;
    private String BookImg;
    private String BookPath;
    private String LastReadChapterID;
    private String LastReadPostion;
    private Date LastReadDate;
    private String Totalsize;
    private String OrderNO;
    private String IsUpdate;
    private String BookIntro;
    private String Downstatus;
    private int Type;
    private String Typename;
    /**
     * Starts as an empty string, so an object built locally returns "" from getEndStatus instead
     * of null.
     */
    private String EndStatus = "";
    /**
     * Defaults to false; it only marks a book as ticked while the shelf is being managed.
     */
    private boolean isselected;

    public TagBooksInfo() {
    }

    /**
     * Takes only the fourteen stored fields, so Type, Typename, EndStatus and isselected keep
     * their defaults of 0, null, "" and false.
     */
    public TagBooksInfo(Long id, String bookType, String bookID, String bookTitle, String bookImg, String bookPath,
                        String lastReadChapterID, String lastReadPostion, Date lastReadDate, String totalsize,
                        String orderNO, String isUpdate, String bookIntro, String downstatus) {
        this.id = id;
        this.BookType = bookType;
        this.BookID = bookID;
        this.BookTitle = bookTitle;
        this.BookImg = bookImg;
        this.BookPath = bookPath;
        this.LastReadChapterID = lastReadChapterID;
        this.LastReadPostion = lastReadPostion;
        this.LastReadDate = lastReadDate;
        this.Totalsize = totalsize;
        this.OrderNO = orderNO;
        this.IsUpdate = isUpdate;
        this.BookIntro = bookIntro;
        this.Downstatus = downstatus;
    }

    /**
     * Fetched again on every call rather than kept, so each helper uses whatever session
     * DatabaseManager returns at that moment.
     */
    private static TagBooksInfoDao GetDao() {
        return DatabaseManager.getDaoSession().getTagBooksInfoDao();
    }

    /**
     * 书架上的书。ordertype 为 0 时最近阅读的在前（未读过的排在最后），否则按 OrderNO 排序。
     */
    public static List<TagBooksInfo> GetBookInfoList(int ordertype) {
        // Id is the tie-breaker: two books with the same read date come out with the larger Id
        // first. Any ordertype other than 0, such as 1 or -1, takes the OrderNO branch below.
        if (ordertype == 0) {
            return GetDao().queryBuilder()
                    .orderDesc(TagBooksInfoDao.Properties.lastreadingdate, TagBooksInfoDao.Properties.Id).list();
        }
        return GetDao().queryBuilder().orderAsc(TagBooksInfoDao.Properties.orderno).list();
    }

    /** 按书籍 ID 取书架上的书，没有时为 null */
    public static TagBooksInfo GetBookInfo(String bookid) {
        // Only the first match is fetched, and no order is given, so if duplicates ever existed,
        // which one comes back is not fixed.
        List<TagBooksInfo> list = GetDao().queryBuilder()
                .where(TagBooksInfoDao.Properties.bookid.eq(bookid)).limit(1).list();
        return list.size() > 0 ? list.get(0) : null;
    }

    /** 书架上还没有这本书时加入，已有时不变（保留阅读进度） */
    public static void Add(TagBooksInfo info) {
        // Because the lookup is by BookID, an info whose id is null is still inserted as a new row
        // when its book is not yet stored.
        if (GetBookInfo(info.getBookID()) == null) {
            GetDao().insert(info);
        }
    }

    /** 保存这本书（如阅读进度），书架上还没有时加入 */
    public static void Update(TagBooksInfo info) {
        // Without copying the stored key, insertOrReplace would insert a second row with the same
        // BookID. Every stored column is taken from info, so a field left unset on info replaces
        // the stored value.
        TagBooksInfo old = GetBookInfo(info.getBookID());
        if (old != null) {
            info.setId(old.getId());
        }
        GetDao().insertOrReplace(info);
    }

    /** 从书架删除这本书 */
    public static void Delete(TagBooksInfo info) {
        // Deletes every row with this BookID in one transaction, so any duplicates go too; info's
        // own id is ignored, and with no match nothing is deleted.
        GetDao().deleteInTx(GetDao().queryBuilder()
                .where(TagBooksInfoDao.Properties.bookid.eq(info.getBookID())).list());
    }

    /** 上次阅读的章节 ID 的数值，没有或不是数字时为 0 */
    public Integer getBookLastReadChapterIDInteger() {
        // Null throws NumberFormatException, which is caught. For example "1052" gives 1052, while
        // "", "12a" or a value outside the int range gives 0.
        try {
            return Integer.valueOf(LastReadChapterID);
        } catch (Exception e) {
            return 0;
        }
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getBookType() {
        return BookType;
    }

    public void setBookType(String bookType) {
        BookType = bookType;
    }

    public String getBookID() {
        return BookID;
    }

    public void setBookID(String bookID) {
        BookID = bookID;
    }

    public String getBookTitle() {
        return BookTitle;
    }

    public void setBookTitle(String bookTitle) {
        BookTitle = bookTitle;
    }

    public String getBookImg() {
        return BookImg;
    }

    public void setBookImg(String bookImg) {
        BookImg = bookImg;
    }

    public String getBookPath() {
        return BookPath;
    }

    public void setBookPath(String bookPath) {
        BookPath = bookPath;
    }

    public String getLastReadChapterID() {
        return LastReadChapterID;
    }

    public void setLastReadChapterID(String lastReadChapterID) {
        LastReadChapterID = lastReadChapterID;
    }

    public String getLastReadPostion() {
        return LastReadPostion;
    }

    public void setLastReadPostion(String lastReadPostion) {
        LastReadPostion = lastReadPostion;
    }

    public Date getLastReadDate() {
        return LastReadDate;
    }

    public void setLastReadDate(Date lastReadDate) {
        LastReadDate = lastReadDate;
    }

    public String getTotalsize() {
        return Totalsize;
    }

    public void setTotalsize(String totalsize) {
        Totalsize = totalsize;
    }

    public String getOrderNO() {
        return OrderNO;
    }

    public void setOrderNO(String orderNO) {
        OrderNO = orderNO;
    }

    public String getIsUpdate() {
        return IsUpdate;
    }

    public void setIsUpdate(String isUpdate) {
        IsUpdate = isUpdate;
    }

    public String getBookIntro() {
        return BookIntro;
    }

    public void setBookIntro(String bookIntro) {
        BookIntro = bookIntro;
    }

    public String getDownstatus() {
        return Downstatus;
    }

    public void setDownstatus(String downstatus) {
        Downstatus = downstatus;
    }

    public int getType() {
        return Type;
    }

    public String getTypename() {
        return Typename;
    }

    public String getEndStatus() {
        return EndStatus;
    }

    public boolean isIsselected() {
        return isselected;
    }

    public void setIsselected(boolean isselected) {
        this.isselected = isselected;
    }
}
