/*
 * Groups the data for one screen into a single Serializable object: plain strings, one
 * SignInfoBean, one InviteUserBean, one BookShelfTopRecom link and four lists of nested beans.
 * Nothing is computed here; each setter stores the given reference and each getter returns it, so
 * callers share the lists they pass in. All fields stay null until set. No serialVersionUID is
 * declared, so the runtime derives one from the class shape, and adding or removing a field stops
 * previously serialized copies from being read back.
 */
package com.ralbezo.core.booklib.bean;

import com.ralbezo.core.booklib.bean.fuli.InviteUserBean;
import com.ralbezo.core.booklib.bean.fuli.PicNavBean;
import com.ralbezo.core.booklib.bean.fuli.ReadGiftBean;
import com.ralbezo.core.booklib.bean.fuli.SignInfoBean;
import com.ralbezo.core.booklib.bean.fuli.TaskListBean;

import java.io.Serializable;
import java.util.List;

public class FuLiIndexBean implements Serializable {
    private String	jinbi	;//	金币
    private String	tixianrate	;//	提现比率
    private String	topright	;//	顶部右侧
    private SignInfoBean signinfo	;//	签到
    private String	videomoney	;
    private String  lucktext; //		手气不错
    private BookShelfTopRecom  luckrecom; //		手气不错跳转
    private String  todayread; //	今天已阅读
    /**
     * The list fields are declared as the List interface, so Java serialization succeeds only if
     * the runtime list passed to the setter and every element in it are serializable.
     */
    private List<ReadGiftBean> readgift; //		阅读礼包
    private InviteUserBean inviteuser ;//		邀请好友
    private List<BannerDataBean> bannerdata	;//	H5广告列表
    private List<TaskListBean> tasklist    ; //	任务列表
    private List<PicNavBean> picnav;//  图标栏
    public FuLiIndexBean() {
        super();
    }

    public String getJinbi() {
        return jinbi;
    }

    public void setJinbi(String jinbi) {
        this.jinbi = jinbi;
    }

    public String getTixianrate() {
        return tixianrate;
    }

    public void setTixianrate(String tixianrate) {
        this.tixianrate = tixianrate;
    }

    public String getTopright() {
        return topright;
    }

    public void setTopright(String topright) {
        this.topright = topright;
    }

    public SignInfoBean getSigninfo() {
        return signinfo;
    }

    public void setSigninfo(SignInfoBean signinfo) {
        this.signinfo = signinfo;
    }

    public String getVideomoney() {
        return videomoney;
    }

    public void setVideomoney(String videomoney) {
        this.videomoney = videomoney;
    }

    public String getLucktext() {
        return lucktext;
    }

    public void setLucktext(String lucktext) {
        this.lucktext = lucktext;
    }

    public BookShelfTopRecom getLuckrecom() {
        return luckrecom;
    }

    public void setLuckrecom(BookShelfTopRecom luckrecom) {
        this.luckrecom = luckrecom;
    }

    public String getTodayread() {
        return todayread;
    }

    public void setTodayread(String todayread) {
        this.todayread = todayread;
    }

    public List<ReadGiftBean> getReadgift() {
        return readgift;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show through
     * getReadgift.
     */
    public void setReadgift(List<ReadGiftBean> readgift) {
        this.readgift = readgift;
    }

    public InviteUserBean getInviteuser() {
        return inviteuser;
    }

    public void setInviteuser(InviteUserBean inviteuser) {
        this.inviteuser = inviteuser;
    }

    public List<BannerDataBean> getBannerdata() {
        return bannerdata;
    }

    public void setBannerdata(List<BannerDataBean> bannerdata) {
        this.bannerdata = bannerdata;
    }

    public List<TaskListBean> getTasklist() {
        return tasklist;
    }

    public void setTasklist(List<TaskListBean> tasklist) {
        this.tasklist = tasklist;
    }

    public List<PicNavBean> getPicnav() {
        return picnav;
    }

    public void setPicnav(List<PicNavBean> picnav) {
        this.picnav = picnav;
    }
}
