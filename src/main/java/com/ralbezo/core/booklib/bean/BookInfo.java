/*
 * A plain Serializable carrier with a getter and a setter for each field and no logic of its own.
 * Every field is a String, including wordcnt, which BookListSearchAdapter prints unchanged. Being
 * Serializable, it can sit inside the cached lists of BookClassDataBean. The list rows use bookid,
 * bookname, bookimage and the other book fields, while the image navigation and banner entries use
 * the last four.
 */
package com.ralbezo.core.booklib.bean;

import java.io.Serializable;

/**
 * 书籍信息（书城模块、排行、搜索、分类、相关书籍的列表项）。
 * text/image/op/oppara 用于图片导航和顶部大图模块。
 */
public class BookInfo implements Serializable {
    private String bookid;
    private String bookname;
    /**
     * The cover address that BookListSearchAdapter passes to GlideUtils.loadradius. image is a
     * separate field for navigation and banner entries.
     */
    private String bookimage;
    private String bookintro;
    private String writername;
    private String classname;
    /**
     * Kept as text, so it is shown exactly as sent, for example "120000". Sorting by it would
     * compare characters, not numbers.
     */
    private String wordcnt;
    private String displaytext;
    /**
     * text and image are the label and picture of a navigation or banner entry. They are separate
     * from bookname and bookimage, which the list rows show.
     */
    private String text;
    private String image;
    private String op;
    private String oppara;

    public String getBookid() {
        return bookid;
    }

    public void setBookid(String bookid) {
        this.bookid = bookid;
    }

    public String getBookname() {
        return bookname;
    }

    public void setBookname(String bookname) {
        this.bookname = bookname;
    }

    public String getBookimage() {
        return bookimage;
    }

    public void setBookimage(String bookimage) {
        this.bookimage = bookimage;
    }

    public String getBookintro() {
        return bookintro;
    }

    public void setBookintro(String bookintro) {
        this.bookintro = bookintro;
    }

    public String getWritername() {
        return writername;
    }

    public void setWritername(String writername) {
        this.writername = writername;
    }

    public String getClassname() {
        return classname;
    }

    public void setClassname(String classname) {
        this.classname = classname;
    }

    public String getWordcnt() {
        return wordcnt;
    }

    public void setWordcnt(String wordcnt) {
        this.wordcnt = wordcnt;
    }

    public String getDisplaytext() {
        return displaytext;
    }

    public void setDisplaytext(String displaytext) {
        this.displaytext = displaytext;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getOp() {
        return op;
    }

    public void setOp(String op) {
        this.op = op;
    }

    public String getOppara() {
        return oppara;
    }

    public void setOppara(String oppara) {
        this.oppara = oppara;
    }
}
