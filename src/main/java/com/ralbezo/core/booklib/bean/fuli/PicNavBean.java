/*
 * One read-only cell of the welfare page's icon bar. Tapping runs whatever recom describes, which
 * is interpreted elsewhere; image and text are plain strings and may be null.
 */
package com.ralbezo.core.booklib.bean.fuli;

import com.ralbezo.core.booklib.bean.BookShelfTopRecom;

import java.io.Serializable;

/**
 * 福利页图标栏的一格：图标、文字，点击时执行 recom
 */
public class PicNavBean implements Serializable {
    private String image;
    private String text;
    private BookShelfTopRecom recom;

    public String getImage() {
        return image;
    }

    public String getText() {
        return text;
    }

    public BookShelfTopRecom getRecom() {
        return recom;
    }
}
