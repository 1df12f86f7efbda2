/*
 * Holds one record row as seven strings. There is no constructor, so the implicit no-argument one
 * leaves every field null.
 */
package com.ralbezo.core.booklib.bean;

import java.io.Serializable;

public class InviteRecordBean implements Serializable {
    private String nickname;
    private String headimg;
    /**
     * wxname is stored apart from nickname, and the class never copies or falls back from one to
     * the other. A display that prefers one must handle the other being null itself.
     */
    private String wxname;
    /**
     * logtime is plain text with no parsing or format check here, so ordering or date arithmetic
     * has to parse it first.
     */
    private String logtime;
    private String statusdesc;
    private String statusmessage;
    private String msgcolor;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public String getWxname() {
        return wxname;
    }

    public void setWxname(String wxname) {
        this.wxname = wxname;
    }

    public String getLogtime() {
        return logtime;
    }

    public void setLogtime(String logtime) {
        this.logtime = logtime;
    }

    public String getStatusdesc() {
        return statusdesc;
    }

    public void setStatusdesc(String statusdesc) {
        this.statusdesc = statusdesc;
    }

    public String getStatusmessage() {
        return statusmessage;
    }

    public void setStatusmessage(String statusmessage) {
        this.statusmessage = statusmessage;
    }

    public String getMsgcolor() {
        return msgcolor;
    }

    public void setMsgcolor(String msgcolor) {
        this.msgcolor = msgcolor;
    }
}
