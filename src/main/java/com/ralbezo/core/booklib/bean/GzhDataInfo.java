/*
 * Describes one entry as six strings plus two BookShelfTopRecom links; UserGzhTaskInfo keeps a
 * List of these. The class declares no constructor, so Java supplies the public no-argument one,
 * every field starts null, and values arrive only through the setters.
 */
package com.ralbezo.core.booklib.bean;

import java.io.Serializable;

public class GzhDataInfo implements Serializable {
    private	String	gzhid	;//	微信公众号ID
    private	String	gzhname	;//	微信公众号
    private	String	gzhintro	;//	简介
    private	String	gzhimage	;//	微信公众号图片
    /**
     * The status is kept as free text; no values are checked or enumerated here, so any comparison
     * against expected codes happens in callers.
     */
    private	String	gzhstatus	;//	微信公众号状态
    private	String	gzhgift	;//	奖励
   /**
    * ownrecom and friendrecom are separate references; setting one leaves the other untouched, and
    * either may be null.
    */
   private BookShelfTopRecom ownrecom;
    private BookShelfTopRecom friendrecom;

    public String getGzhid() {
        return gzhid;
    }

    public void setGzhid(String gzhid) {
        this.gzhid = gzhid;
    }

    public String getGzhname() {
        return gzhname;
    }

    public void setGzhname(String gzhname) {
        this.gzhname = gzhname;
    }

    public String getGzhintro() {
        return gzhintro;
    }

    public void setGzhintro(String gzhintro) {
        this.gzhintro = gzhintro;
    }

    public String getGzhimage() {
        return gzhimage;
    }

    public void setGzhimage(String gzhimage) {
        this.gzhimage = gzhimage;
    }

    public String getGzhstatus() {
        return gzhstatus;
    }

    public void setGzhstatus(String gzhstatus) {
        this.gzhstatus = gzhstatus;
    }

    public String getGzhgift() {
        return gzhgift;
    }

    public void setGzhgift(String gzhgift) {
        this.gzhgift = gzhgift;
    }

    public BookShelfTopRecom getOwnrecom() {
        return ownrecom;
    }

    public void setOwnrecom(BookShelfTopRecom ownrecom) {
        this.ownrecom = ownrecom;
    }

    public BookShelfTopRecom getFriendrecom() {
        return friendrecom;
    }

    public void setFriendrecom(BookShelfTopRecom friendrecom) {
        this.friendrecom = friendrecom;
    }
}
