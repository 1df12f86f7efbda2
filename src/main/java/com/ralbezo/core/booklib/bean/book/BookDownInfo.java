/*
 * Serializable data for a book download offer. It holds the download type; the book, download and
 * user money amounts; a download ticket; a direct payment type and amount; the pay prompt and
 * button text; basic book details; and an optional BookShelfTopRecom. It only stores values
 * through getters and setters, and no method here computes or checks them. Every string field
 * starts non-null, while LibaoRecom starts null.
 */
package com.ralbezo.core.booklib.bean.book;

import com.ralbezo.core.booklib.bean.BookShelfTopRecom;

import java.io.Serializable;

public class BookDownInfo implements Serializable {
    private String DownType = "topay10";
    /**
     * Money amounts are strings that start empty, so any arithmetic on them needs the caller to
     * parse them first.
     */
    private String BookMoney = "";
    private String DownMoney = "";
    private String UserMoney = "";
    private String DownTicket = "";
    private String DirectPayType = "";
    private String PayMoney = "";
    /**
     * Default Chinese promotional tip about first-time top-ups and bonus reading coins, kept until
     * setPayTip replaces it.
     */
    private String PayTip = "首次充值用户充值阅读币50元以上即可免费赠送价值百元下载包1个，当前更享额外50%阅读币赠送，多冲多送，机会仅此一次！";

    public String getDownType() {
        return DownType;
    }

    public void setDownType(String downType) {
        DownType = downType;
    }

    public String getBookMoney() {
        return BookMoney;
    }

    public void setBookMoney(String bookMoney) {
        BookMoney = bookMoney;
    }

    public String getDownMoney() {
        return DownMoney;
    }

    public void setDownMoney(String downMoney) {
        DownMoney = downMoney;
    }

    public String getUserMoney() {
        return UserMoney;
    }

    public void setUserMoney(String userMoney) {
        UserMoney = userMoney;
    }

    public String getDownTicket() {
        return DownTicket;
    }

    public void setDownTicket(String downTicket) {
        DownTicket = downTicket;
    }

    public String getDirectPayType() {
        return DirectPayType;
    }

    public void setDirectPayType(String directPayType) {
        DirectPayType = directPayType;
    }

    public String getPayMoney() {
        return PayMoney;
    }

    public void setPayMoney(String payMoney) {
        PayMoney = payMoney;
    }

    public String getPayTip() {
        return PayTip;
    }

    public void setPayTip(String payTip) {
        PayTip = payTip;
    }

    public String getPayBTNText() {
        return PayBTNText;
    }

    public void setPayBTNText(String payBTNText) {
        PayBTNText = payBTNText;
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

    public String getBookIntro() {
        return BookIntro;
    }

    public void setBookIntro(String bookIntro) {
        BookIntro = bookIntro;
    }

    public String getBookLen() {
        return BookLen;
    }

    public void setBookLen(String bookLen) {
        BookLen = bookLen;
    }

    public BookShelfTopRecom getLibaoRecom() {
        return LibaoRecom;
    }

    public void setLibaoRecom(BookShelfTopRecom libaoRecom) {
        LibaoRecom = libaoRecom;
    }

    /**
     * Default button label, Chinese for "recharge now". This field and the book fields below are
     * declared after the accessors but start with defaults like the fields above.
     */
    private String PayBTNText = "立即充值";
    private String BookName = "";
    private String BookImg = "";
    private String BookIntro = "";
    private String BookLen = "";
    /**
     * Stays null unless set, so anything reading getLibaoRecom must handle null.
     */
    private BookShelfTopRecom LibaoRecom = null;
}
