/*
 * Read-only data for the invite bar on the welfare page. It has no behaviour of its own: the tap
 * action is whatever the code reading recom does, and any field may be null.
 */
package com.ralbezo.core.booklib.bean.fuli;

import com.ralbezo.core.booklib.bean.BookShelfTopRecom;

import java.io.Serializable;

/**
 * 福利页的邀请好友栏：标题、说明，点击时执行 recom
 */
public class InviteUserBean implements Serializable {
    private String title;
    private String intro;
    private BookShelfTopRecom recom;

    public String getTitle() {
        return title;
    }

    public String getIntro() {
        return intro;
    }

    public BookShelfTopRecom getRecom() {
        return recom;
    }
}
