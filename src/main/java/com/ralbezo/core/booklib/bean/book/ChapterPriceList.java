/*
 * Serializable description of one purchase option in BookPriceInfo's price list. It holds a name,
 * price, original price, discount, discount image and buy type, all strings that start empty and
 * are only stored and returned.
 */
package com.ralbezo.core.booklib.bean.book;

import java.io.Serializable;

public class ChapterPriceList implements Serializable {
    public String getPriceName() {
        return PriceName;
    }

    public void setPriceName(String priceName) {
        PriceName = priceName;
    }

    public String getChapterPrice() {
        return ChapterPrice;
    }

    public void setChapterPrice(String chapterPrice) {
        ChapterPrice = chapterPrice;
    }

    public String getDiscountImg() {
        return DiscountImg;
    }

    public void setDiscountImg(String discountImg) {
        DiscountImg = discountImg;
    }

    public String getBuyType() {
        return BuyType;
    }

    public void setBuyType(String buyType) {
        BuyType = buyType;
    }

    public String getOriginPrice() {
        return OriginPrice;
    }

    public void setOriginPrice(String originPrice) {
        OriginPrice = originPrice;
    }

    public String getDiscount() {
        return Discount;
    }

    public void setDiscount(String discount) {
        Discount = discount;
    }

    /**
     * Empty-string defaults mean every getter returns "" rather than null for a field that was
     * never set. Prices and the discount stay as text and are not parsed here.
     */
    private String PriceName = "";
    private String ChapterPrice = "";
    private String DiscountImg = "";
    private String BuyType = "";
    private String OriginPrice = "";
    private String Discount = "";

}
