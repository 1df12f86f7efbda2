/*
 * Bundles the data for an invite screen: a link, a list of text lines, a code and a count, a list
 * of StepDataInfo steps and a ShareBean. All members are plain fields behind getters and setters;
 * they start null and are stored by reference.
 */
package com.ralbezo.core.booklib.bean;

import java.io.Serializable;
import java.util.List;

public class InviteIndexBean implements Serializable {
    private BookShelfTopRecom rightrecom	;
    private List<String>  topnews	;//	标题列表
    private String  usercode	;//	我的邀请编号
    /**
     * Kept as a String, not a number, so a caller that needs arithmetic must parse it and handle
     * null or non-numeric text.
     */
    private String  invitecnt	;//	邀请成功人数
    private List<StepDataInfo> stepdata	;//	列表
    private ShareBean sharelink	;
    public InviteIndexBean() {
        super();
    }

    public BookShelfTopRecom getRightrecom() {
        return rightrecom;
    }

    public void setRightrecom(BookShelfTopRecom rightrecom) {
        this.rightrecom = rightrecom;
    }

    public List<String> getTopnews() {
        return topnews;
    }

    /**
     * Keeps the caller's list instance; mutating it afterwards changes what getTopnews returns.
     */
    public void setTopnews(List<String> topnews) {
        this.topnews = topnews;
    }

    public String getUsercode() {
        return usercode;
    }

    public void setUsercode(String usercode) {
        this.usercode = usercode;
    }

    public String getInvitecnt() {
        return invitecnt;
    }

    public void setInvitecnt(String invitecnt) {
        this.invitecnt = invitecnt;
    }

    public List<StepDataInfo> getStepdata() {
        return stepdata;
    }

    public void setStepdata(List<StepDataInfo> stepdata) {
        this.stepdata = stepdata;
    }

    public ShareBean getSharelink() {
        return sharelink;
    }

    public void setSharelink(ShareBean sharelink) {
        this.sharelink = sharelink;
    }
}
