/*
 * Serializable table of contents for one book, holding its ID, name, image, update time and an
 * ordered list of ChapterListItem entries. Two static helpers save and load the whole object in
 * the same "book" IndexDataCache used for chapters, under the book ID and the fixed key
 * "bookchapterlist".
 */
package com.ralbezo.core.booklib.bean.book;

import android.content.Context;

import com.ralbezo.core.booklib.utility.cache.IndexDataCache;

import java.io.Serializable;
import java.util.List;

public class BookChapterList implements Serializable {
    public String getBookID() {
        return BookID;
    }

    public void setBookID(String bookID) {
        BookID = bookID;
    }

    public String getBookName() {
        return BookName;
    }

    public void setBookName(String bookName) {
        BookName = bookName;
    }

    public String getBookImg() {
        return BookImg;
    }

    public void setBookImg(String bookImg) {
        BookImg = bookImg;
    }

    public List<ChapterListItem> getChapterList() {
        return ChapterList;
    }

    public void setChapterList(List<ChapterListItem> chapterList) {
        ChapterList = chapterList;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }

    /**
     * ID, name and image start as empty strings, while ChapterList and UpdateTime start null.
     */
    private String BookID = "";
    private String BookName = "";
    private String BookImg = "";
    private List<ChapterListItem> ChapterList;
    private String UpdateTime ;

    /**
     * Returns null when the lookup or the cast throws, because every exception is swallowed here.
     */
    public static BookChapterList GetBookChapterListFromCache(Context _context, String _bookid) {
        BookChapterList cbookchapterlist = null;
        try {
            IndexDataCache fdc = new IndexDataCache(_context, "book");
            cbookchapterlist = (BookChapterList) fdc.GetCacheData(_bookid, "bookchapterlist");
        } catch (Exception ex) {
        }
        return cbookchapterlist;
    }

    /**
     * Skips the write when the list is null or empty, so an earlier non-empty cached list stays in
     * place. _bookchapterlist itself must be non-null.
     */
    public static void CacheBookChapterList(Context _context, String _bookid, BookChapterList _bookchapterlist) {
        if (_bookchapterlist.getChapterList() != null && _bookchapterlist.getChapterList().size() > 0) {

            IndexDataCache fdc = new IndexDataCache(_context, "book");
            fdc.CacheIndexData(_bookid, "bookchapterlist", _bookchapterlist, 1);
        }
    }
}
