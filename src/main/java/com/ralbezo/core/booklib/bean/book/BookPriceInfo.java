/*
 * Serializable price summary for a book. It holds a price type, the user's money and the book
 * price as strings, the starting chapter's name, a currency name in GoldName, and a list of
 * ChapterPriceList purchase options. It only stores values: the strings start empty and the option
 * list starts null.
 */
package com.ralbezo.core.booklib.bean.book;

import java.io.Serializable;
import java.util.List;

public class BookPriceInfo implements Serializable {
    private String PriceType = "";
    private String UserMoney = "";
    private String BookPrice = "";
    /**
     * Starts null rather than empty, so readers must check for null before iterating.
     */
    private List<ChapterPriceList> ChapterPriceList = null;
    private String BeginChapterName = "";
    private String GoldName = "";

    public String getPriceType() {
        return PriceType;
    }

    public void setPriceType(String priceType) {
        PriceType = priceType;
    }

    public String getUserMoney() {
        return UserMoney;
    }

    public void setUserMoney(String userMoney) {
        UserMoney = userMoney;
    }

    public String getBookPrice() {
        return BookPrice;
    }

    public void setBookPrice(String bookPrice) {
        BookPrice = bookPrice;
    }

    /**
     * The fully qualified element type names the same class as the field's List<ChapterPriceList>.
     */
    public List<com.ralbezo.core.booklib.bean.book.ChapterPriceList> getChapterPriceList() {
        return ChapterPriceList;
    }

    public void setChapterPriceList(List<com.ralbezo.core.booklib.bean.book.ChapterPriceList> chapterPriceList) {
        ChapterPriceList = chapterPriceList;
    }

    public String getBeginChapterName() {
        return BeginChapterName;
    }

    public void setBeginChapterName(String beginChapterName) {
        BeginChapterName = beginChapterName;
    }

    public String getGoldName() {
        return GoldName;
    }

    public void setGoldName(String goldName) {
        GoldName = goldName;
    }



}
