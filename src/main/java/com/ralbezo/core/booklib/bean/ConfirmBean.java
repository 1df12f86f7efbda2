/*
 * Bundles a confirmation title, a body text and one BookShelfTopRecom recommendation, all null
 * until set. CapitalMoneyWithDrawDataBean holds one of these, so it must stay Serializable.
 */
package com.ralbezo.core.booklib.bean;

import java.io.Serializable;

public class ConfirmBean implements Serializable {
    private String confirmtitle;
    private String confirmcontent;
    private BookShelfTopRecom confirmrecom;

    public String getConfirmtitle() {
        return confirmtitle;
    }

    public void setConfirmtitle(String confirmtitle) {
        this.confirmtitle = confirmtitle;
    }

    public String getConfirmcontent() {
        return confirmcontent;
    }

    public void setConfirmcontent(String confirmcontent) {
        this.confirmcontent = confirmcontent;
    }

    public BookShelfTopRecom getConfirmrecom() {
        return confirmrecom;
    }

    public void setConfirmrecom(BookShelfTopRecom confirmrecom) {
        this.confirmrecom = confirmrecom;
    }
}
