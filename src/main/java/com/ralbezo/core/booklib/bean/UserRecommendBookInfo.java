/*
 * Describes one recommended book with twelve String fields, each exposed through a getter and
 * setter. The accessors copy nothing and validate nothing.
 */
package com.ralbezo.core.booklib.bean;

import java.io.Serializable;

public class UserRecommendBookInfo implements Serializable {
    /**
     * The field names begin with a capital letter, so in each setter the parameter (bookID) and
     * the field (BookID) differ only in case, and no this qualifier is needed.
     */
    private String BookID;
    /**
     * ClassName is an ordinary String field here; it has no link to Object.getClass or
     * Class.getName.
     */
    private String ClassName;
    private String BookTitle;
    private String BookImg;
    private String BookWriter;
    /**
     * ViewCnt and TextNum look numeric but are Strings. Sorting them as text puts "9" after "10",
     * so parse them before any numeric comparison.
     */
    private String ViewCnt;
    private String BookIntro;
    private String TextNum;
    private String EndStatus;
    private String RecomText;
    private String BookType;
    /**
     * Held as an opaque String; nothing in this class parses or inspects it.
     */
    private String BookPlusPara;

    public String getBookID() {
        return BookID;
    }

    public void setBookID(String bookID) {
        BookID = bookID;
    }

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String className) {
        ClassName = className;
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

    public String getBookWriter() {
        return BookWriter;
    }

    public void setBookWriter(String bookWriter) {
        BookWriter = bookWriter;
    }

    public String getViewCnt() {
        return ViewCnt;
    }

    public void setViewCnt(String viewCnt) {
        ViewCnt = viewCnt;
    }

    public String getBookIntro() {
        return BookIntro;
    }

    public void setBookIntro(String bookIntro) {
        BookIntro = bookIntro;
    }

    public String getTextNum() {
        return TextNum;
    }

    public void setTextNum(String textNum) {
        TextNum = textNum;
    }

    public String getEndStatus() {
        return EndStatus;
    }

    public void setEndStatus(String endStatus) {
        EndStatus = endStatus;
    }

    public String getRecomText() {
        return RecomText;
    }

    public void setRecomText(String recomText) {
        RecomText = recomText;
    }

    public String getBookType() {
        return BookType;
    }

    public void setBookType(String bookType) {
        BookType = bookType;
    }

    public String getBookPlusPara() {
        return BookPlusPara;
    }

    public void setBookPlusPara(String bookPlusPara) {
        BookPlusPara = bookPlusPara;
    }
}
