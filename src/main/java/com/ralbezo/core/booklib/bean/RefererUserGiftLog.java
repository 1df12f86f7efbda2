/*
 * Holds one log row of six strings, all null after the no-argument constructor and kept exactly as
 * set.
 */
package com.ralbezo.core.booklib.bean;

import java.io.Serializable;

public class RefererUserGiftLog implements Serializable {
    private String	headimg	;//	头像
    private String	nickname	;//	昵称
    private String	giftreason 	;//	赠送理由
    private String	giftunit 	;//	赠送单位
    /**
     * giftnum is text, not a number, so summing rows requires parsing each value and handling null
     * or non-numeric entries.
     */
    private String	giftnum 	;//	赠送数目
    /**
     * logtime is stored unparsed, so sorting rows by time needs parsing first; string order
     * matches time order only for a fixed, zero-padded format.
     */
    private String	logtime 	;//	赠送时间

    public RefererUserGiftLog() {
        super();
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getGiftreason() {
        return giftreason;
    }

    public void setGiftreason(String giftreason) {
        this.giftreason = giftreason;
    }

    public String getGiftunit() {
        return giftunit;
    }

    public void setGiftunit(String giftunit) {
        this.giftunit = giftunit;
    }

    public String getGiftnum() {
        return giftnum;
    }

    public void setGiftnum(String giftnum) {
        this.giftnum = giftnum;
    }

    public String getLogtime() {
        return logtime;
    }

    public void setLogtime(String logtime) {
        this.logtime = logtime;
    }
}
