/*
 * Pairs a text with one BookShelfTopRecom link. ReportActionInfo holds one of these as its
 * recomaction, and both fields start null.
 */
package com.ralbezo.core.booklib.bean;

import java.io.Serializable;

public class   RecomActionBean implements Serializable {

    private String recomtext;
    private BookShelfTopRecom recom;// 推荐行为

    public RecomActionBean() {
        super();
    }

    public String getRecomtext() {
        return recomtext;
    }

    public void setRecomtext(String recomtext) {
        this.recomtext = recomtext;
    }

    public BookShelfTopRecom getRecom() {
        return recom;
    }

    public void setRecom(BookShelfTopRecom recom) {
        this.recom = recom;
    }
}
