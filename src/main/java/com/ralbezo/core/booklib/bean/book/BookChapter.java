/*
 * Serializable model of one book chapter, with static helpers that keep chapters in a device-local
 * cache and decode downloaded chapter text. Chapters are stored in an IndexDataCache named "book",
 * keyed by book ID and chapter ID. A separate "lastcachechapterid" cache keeps one chapter ID
 * string per book, and "0" there means none. DecodeDownloadChapter builds its AES password from a
 * seed and a per-device value, so decoding needs the same seed and a device that returns the same
 * value. The VIP and purchase flags are strings where only "1" counts as true, and CheckHasBuy
 * combines them into a read-access check.
 */
package com.ralbezo.core.booklib.bean.book;

import android.content.Context;

import com.ralbezo.core.booklib.utility.DeviceUtility;
import com.ralbezo.core.booklib.utility.StringUtility;
import com.ralbezo.core.booklib.utility.cache.IndexDataCache;
import com.ralbezo.core.booklib.utility.encrypt.AES;
import com.ralbezo.core.booklib.utility.encrypt.Md5Utility;

import java.io.Serializable;

public class BookChapter implements Serializable {
    private Integer objectID = 0;
    private String ChapterID;
    private String ChapterTitle;
    private String ChapterContent;
    private String ChapterWordNum;
    private String IsVIP;
    private String HasBuy;
    private String PreChapterID;
    private String NextChapterID;
    /**
     * PreURL, NextURL and ChangduURL start as empty strings, while the other string fields start
     * null.
     */
    private String PreURL = "";
    private String NextURL = "";
    /**
     * CacheBookChapterInfo resets ChangduSeconds to 0 and ChangduURL to null before storing, so a
     * chapter stored through it comes back from the cache without them.
     */
    private int ChangduSeconds = 0;
    private String ChangduURL = "";
    /**
     * A fixed serial version lets chapters written to the cache still deserialize after class
     * changes that keep the serialized fields compatible.
     */
    private static final long serialVersionUID = -1559056146648377174L;
    private String BookImg;
    private String BookWordNum;
    private String ReadSex;
    private String BookName;
    private String ChapterMoney;

    public Integer getObjectID() {
        return objectID;
    }

    public void setObjectID(Integer objectID) {
        this.objectID = objectID;
    }


    public String getChapterID() {
        return ChapterID;
    }

    public void setChapterID(String chapterID) {
        ChapterID = chapterID;
    }

    public String getChapterTitle() {
        return ChapterTitle;
    }

    public void setChapterTitle(String chapterTitle) {
        ChapterTitle = chapterTitle;
    }

    public String getChapterContent() {
        return ChapterContent;
    }

    public void setChapterContent(String chapterContent) {
        ChapterContent = chapterContent;
    }

    public String getChapterWordNum() {
        return ChapterWordNum;
    }

    public void setChapterWordNum(String chapterWordNum) {
        ChapterWordNum = chapterWordNum;
    }

    public String getIsVIP() {
        return IsVIP;
    }

    public void setIsVIP(String isVIP) {
        IsVIP = isVIP;
    }

    public String getHasBuy() {
        return HasBuy;
    }

    public void setHasBuy(String hasBuy) {
        HasBuy = hasBuy;
    }

    public String getPreChapterID() {
        return PreChapterID;
    }

    public void setPreChapterID(String preChapterID) {
        PreChapterID = preChapterID;
    }

    public String getNextChapterID() {
        return NextChapterID;
    }

    public void setNextChapterID(String nextChapterID) {
        NextChapterID = nextChapterID;
    }


    public String getPreURL() {
        return PreURL;
    }

    public void setPreURL(String preURL) {
        PreURL = preURL;
    }

    public String getNextURL() {
        return NextURL;
    }

    public void setNextURL(String nextURL) {
        NextURL = nextURL;
    }

    public int getChangduSeconds() {
        return ChangduSeconds;
    }

    public void setChangduSeconds(int changduSeconds) {
        ChangduSeconds = changduSeconds;
    }

    public String getChangduURL() {
        return ChangduURL;
    }

    public void setChangduURL(String changduURL) {
        ChangduURL = changduURL;
    }

    public String getBookImg() {
        return BookImg;
    }

    public void setBookImg(String bookImg) {
        BookImg = bookImg;
    }

    public String getBookWordNum() {
        return BookWordNum;
    }

    public void setBookWordNum(String bookWordNum) {
        BookWordNum = bookWordNum;
    }

    public String getReadSex() {
        return ReadSex;
    }

    public void setReadSex(String readSex) {
        ReadSex = readSex;
    }

    public String getBookName() {
        return BookName;
    }

    public void setBookName(String bookName) {
        BookName = bookName;
    }

    public String getChapterMoney() {
        return ChapterMoney;
    }

    public void setChapterMoney(String chapterMoney) {
        ChapterMoney = chapterMoney;
    }

    /**
     * Produces the password from the seed and the value DeviceUtility.getIMEI returns, then
     * decrypts with AES.decrypt. Callers always get a string back: an exception or a null result
     * becomes the fixed failure message, which asks the user to delete the download cache in
     * settings and download again. _data must be non-null.
     */
    public static String DecodeDownloadChapter(Context _context, String _data, String _Seed) {
        String result = "下载数据解密失败，请在设置中删除下载数据缓存后重新下载。";
        // Empty input returns an empty string rather than the failure message, and no key is
        // built.
        if (_data.equalsIgnoreCase("")) return "";
        //密钥
        String password = Md5Utility.md5_32_lower(_Seed) + Md5Utility.md5_32_lower(DeviceUtility.getIMEI(_context));
        // Each part is hashed with Md5Utility.md5_32_lower, the two hashes are concatenated, and
        // the joined string is hashed again, giving md5(md5(seed) + md5(device value)). A change
        // to either input changes the key, and data decrypted under the old key then falls into
        // the failure path.
        password = Md5Utility.md5_32_lower(password);
        try {
            result = AES.decrypt(_data, password);
        } catch (Exception e) {
            e.printStackTrace();
            result = "下载数据解密失败，请在设置中删除下载数据缓存后重新下载。";
        }
        // A null from AES.decrypt is mapped to the same message as an exception.
        if (result == null) result = "下载数据解密失败，请在设置中删除下载数据缓存后重新下载。";

        return result;

    }


    /**
     * Returns null without reading the cache when _chapterid is "0", the sentinel that
     * GetLastCacheChapterId uses for "no chapter". It also returns null when the lookup or the
     * cast to BookChapter throws, because every exception is swallowed.
     */
    public static BookChapter GetChapterInfoFromCache(Context _context, String _bookid, String _chapterid) {
        BookChapter bcmodel = null;
        try {
            if (!_chapterid.equalsIgnoreCase("0")) {
                IndexDataCache fdc = new IndexDataCache(_context, "book");
                bcmodel = (BookChapter) fdc.GetCacheData(_bookid, _chapterid);
            }
        } catch (Exception ex) {

        }
        return bcmodel;
    }

    /**
     * Overwrites the single per-book entry under the key "lastcachechapterid" in its own cache,
     * apart from the "book" cache that holds chapters.
     */
    public static void CacheLastChapterId(Context _context, String _bookid, String _lastcachechapterid) {
        IndexDataCache fdc = new IndexDataCache(_context, "lastcachechapterid");
        fdc.CacheIndexData(_bookid, "lastcachechapterid", _lastcachechapterid, 0);
    }


    /**
     * Reads back what CacheLastChapterId stored and turns null or empty into "0", which
     * GetChapterInfoFromCache treats as no chapter. Unlike the chapter lookup, this method does
     * not catch exceptions from the cache.
     */
    public static String GetLastCacheChapterId(Context _context, String _bookid) {
        String result = "0";
        IndexDataCache fdc = new IndexDataCache(_context, "lastcachechapterid");
        result = (String) fdc.GetCacheData(_bookid, "lastcachechapterid");
        if (StringUtility.isNullOrEmpty(result)) result = "0";
        return result;
    }

    /**
     * Does nothing for null. It clears ChangduSeconds and ChangduURL on the caller's own object
     * before storing it under book ID and chapter ID, so the caller also sees those fields reset
     * afterwards.
     */
    public static void CacheBookChapterInfo(Context _context, String _bookid, String _chapterid, BookChapter _cbookchapter) {
        if (_cbookchapter != null) {
            _cbookchapter.setChangduSeconds(0);
            _cbookchapter.setChangduURL(null);
            IndexDataCache fdc = new IndexDataCache(_context, "book");
            fdc.CacheIndexData(_bookid, _chapterid, _cbookchapter, 0);
        }
    }

    /**
     * True only when ChapterID parses to a positive integer and the content is neither empty nor
     * the placeholder "未知" ("unknown"). ChapterID must be numeric and the content non-null, since
     * parseInt and equalsIgnoreCase are called on them directly. Example: ID "12" with real text
     * gives true, while ID "0" gives false whatever the content.
     */
    public boolean CheckChapterValid() {
        if (
                Integer.parseInt(getChapterID()) > 0
                        &&
                        !getChapterContent().equalsIgnoreCase("")
                        &&
                        !getChapterContent().equalsIgnoreCase("未知")
        ) {
            return true;
        }
        return false;
    }

    /**
     * Only "1" (case-insensitive) counts as VIP; "0", an empty string or any other value gives
     * false. IsVIP must be set before this is called.
     */
    public boolean isVip() {
        Boolean isvip = false;
        if (getIsVIP().equalsIgnoreCase("1")) {
            isvip = true;
        }
        return isvip;
    }

    /**
     * Same rule as isVip applied to HasBuy, returned as a boxed Boolean; HasBuy must be non-null.
     */
    public Boolean isHasBuy() {
        Boolean hasbuy = false;
        if (getHasBuy().equalsIgnoreCase("1")) {
            hasbuy = true;
        }
        return hasbuy;
    }

    /**
     * Returns false only for a VIP chapter that has not been bought. Example: IsVIP "1" with
     * HasBuy "0" gives false. With IsVIP "0" the result is true, and because && stops once isVip()
     * is false, HasBuy is never read and may be null.
     */
    public static Boolean CheckHasBuy(BookChapter _chapter) {
        Boolean result = true;
        if (_chapter.isVip() && !_chapter.isHasBuy()) {
            result = false;
        }
        return result;
    }
}
