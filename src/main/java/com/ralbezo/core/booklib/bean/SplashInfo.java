/*
 * Carries one image entry with begin and end strings, a display-time string and a link.
 * DisplayTime starts as "" while the other fields start null.
 */
package com.ralbezo.core.booklib.bean;

import java.io.Serializable;

public class SplashInfo implements Serializable {

    private	String	SplashImg	;//闪屏图片
    /**
     * BeginTime and EndTime are unparsed strings, so any check of the current time against them is
     * left to callers.
     */
    private	String	BeginTime	;//开始日期
    private	String	EndTime 	;//结束日期
    private	String	DisplayTime = ""	;//每次显示时间
    private	BookShelfTopRecom	SplashRecom = null	;//闪屏跳转
    public String getSplashImg() {
        return SplashImg;
    }

    /**
     * The parameter name differs from the capitalised field, so the plain assignment reaches the
     * field without needing this.
     */
    public void setSplashImg(String splashImg) {
        SplashImg = splashImg;
    }
    public String getBeginTime() {
        return BeginTime;
    }

    public void setBeginTime(String beginTime) {
        BeginTime = beginTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }
    public String getDisplayTime() {
        return DisplayTime;
    }

    public void setDisplayTime(String displayTime) {
        DisplayTime = displayTime;
    }

    public BookShelfTopRecom getSplashRecom() {
        return SplashRecom;
    }

    public void setSplashRecom(BookShelfTopRecom splashRecom) {
        SplashRecom = splashRecom;
    }
}
