/*
 * Holds the data for one book's detail page as a plain serializable bean. It carries text details,
 * counts kept as strings, the latest and first chapter, two recommendation blocks, tags, related
 * books and share data. There is no logic: every field starts null and is set only through its
 * setter, and each getter returns the stored reference unchanged.
 */
package com.ralbezo.core.booklib.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the serialization version is computed from the class shape.
 * Adding, removing or retyping a field makes copies serialized before that change unreadable.
 * Every nested type must also be Serializable for a whole object to be written.
 */
public class BookPageInfo implements Serializable {
    private String bookname;
    private String writername;
    private String bookimage;
    /**
     * Counts such as this one are stored as text. Callers must parse them before doing arithmetic
     * and must handle null or non-numeric values themselves.
     */
    private String wordcnt;
    private String renqi;
    private String reading;
    private String bookintro;
    private String classid;
    private String classname;
    private String endstatus;
    private String lastchaptername;
    private String lastchaptertime;
    private String firstchaptername;
    private String firstchaptercontent;
    /**
     * Both recommendation blocks use the BookShelfTopRecom type, but bookrecom and relaterecom are
     * independent and either may be null.
     */
    private BookShelfTopRecom bookrecom;
    private BookShelfTopRecom relaterecom;
    /**
     * Lists are stored and returned by reference, so a change a caller makes to a list given to or
     * taken from this bean is visible through the bean.
     */
    private List<String> tags;
    private List<BookInfo> relatebook;
    private ShareBean sharelink;
    private String role;

    public String getBookname() {
        return bookname;
    }

    public void setBookname(String bookname) {
        this.bookname = bookname;
    }

    public String getWritername() {
        return writername;
    }

    public void setWritername(String writername) {
        this.writername = writername;
    }

    public String getBookimage() {
        return bookimage;
    }

    public void setBookimage(String bookimage) {
        this.bookimage = bookimage;
    }

    public String getWordcnt() {
        return wordcnt;
    }

    public void setWordcnt(String wordcnt) {
        this.wordcnt = wordcnt;
    }

    public String getRenqi() {
        return renqi;
    }

    public void setRenqi(String renqi) {
        this.renqi = renqi;
    }

    public String getReading() {
        return reading;
    }

    public void setReading(String reading) {
        this.reading = reading;
    }

    public String getBookintro() {
        return bookintro;
    }

    public void setBookintro(String bookintro) {
        this.bookintro = bookintro;
    }

    public String getClassid() {
        return classid;
    }

    public void setClassid(String classid) {
        this.classid = classid;
    }

    public String getClassname() {
        return classname;
    }

    public void setClassname(String classname) {
        this.classname = classname;
    }

    public String getEndstatus() {
        return endstatus;
    }

    public void setEndstatus(String endstatus) {
        this.endstatus = endstatus;
    }

    public ShareBean getSharelink() {
        return sharelink;
    }

    public void setSharelink(ShareBean sharelink) {
        this.sharelink = sharelink;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public String getLastchaptername() {
        return lastchaptername;
    }

    public void setLastchaptername(String lastchaptername) {
        this.lastchaptername = lastchaptername;
    }

    public String getLastchaptertime() {
        return lastchaptertime;
    }

    public void setLastchaptertime(String lastchaptertime) {
        this.lastchaptertime = lastchaptertime;
    }

    public String getFirstchaptername() {
        return firstchaptername;
    }

    public void setFirstchaptername(String firstchaptername) {
        this.firstchaptername = firstchaptername;
    }

    public String getFirstchaptercontent() {
        return firstchaptercontent;
    }

    public void setFirstchaptercontent(String firstchaptercontent) {
        this.firstchaptercontent = firstchaptercontent;
    }

    public BookShelfTopRecom getBookrecom() {
        return bookrecom;
    }

    public void setBookrecom(BookShelfTopRecom bookrecom) {
        this.bookrecom = bookrecom;
    }

    public BookShelfTopRecom getRelaterecom() {
        return relaterecom;
    }

    public void setRelaterecom(BookShelfTopRecom relaterecom) {
        this.relaterecom = relaterecom;
    }

    public List<BookInfo> getRelatebook() {
        return relatebook;
    }

    public void setRelatebook(List<BookInfo> relatebook) {
        this.relatebook = relatebook;
    }
}
