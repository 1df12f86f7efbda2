/*
 * Carries bookshelf header data as a serializable bean: two reading figures kept as text, one
 * highlighted BookShelfTopRecom, a list of further items of the same type, and a list of
 * BookRecomInfo entries. Fields start null, and getters return them exactly as stored.
 */
package com.ralbezo.core.booklib.bean;

import java.io.Serializable;
import java.util.List;

public class BookShelfTopDataBean implements Serializable {
    private String weekread;
    private String todayread;
    private BookShelfTopRecom toprecom;
    /**
     * Elements share toprecom's type. The list is kept by reference, not copied.
     */
    private List<BookShelfTopRecom> toplist;
    private List<BookRecomInfo> bookrecom;

    public String getWeekread() {
        return weekread;
    }

    public void setWeekread(String weekread) {
        this.weekread = weekread;
    }

    public String getTodayread() {
        return todayread;
    }

    public void setTodayread(String todayread) {
        this.todayread = todayread;
    }

    public BookShelfTopRecom getToprecom() {
        return toprecom;
    }

    public void setToprecom(BookShelfTopRecom toprecom) {
        this.toprecom = toprecom;
    }

    public List<BookShelfTopRecom> getToplist() {
        return toplist;
    }

    public void setToplist(List<BookShelfTopRecom> toplist) {
        this.toplist = toplist;
    }

    public List<BookRecomInfo> getBookrecom() {
        return bookrecom;
    }

    public void setBookrecom(List<BookRecomInfo> bookrecom) {
        this.bookrecom = bookrecom;
    }
}
