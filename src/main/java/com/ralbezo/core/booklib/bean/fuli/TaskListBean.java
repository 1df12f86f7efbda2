/*
 * One read-only task row. gift stays a string, so it is shown rather than calculated with. btntext
 * labels the button whose tap runs recom, and none of the fields are checked for null here.
 */
package com.ralbezo.core.booklib.bean.fuli;

import com.ralbezo.core.booklib.bean.BookShelfTopRecom;

import java.io.Serializable;

/**
 * 任务中心的一个任务：标题、金币、描述、按钮文字，点击时执行 recom
 */
public class TaskListBean implements Serializable {
    private String title;
    private String gift;
    private String intro;
    private String btntext;
    private BookShelfTopRecom recom;

    public String getTitle() {
        return title;
    }

    public String getGift() {
        return gift;
    }

    public String getIntro() {
        return intro;
    }

    public String getBtntext() {
        return btntext;
    }

    public BookShelfTopRecom getRecom() {
        return recom;
    }
}
