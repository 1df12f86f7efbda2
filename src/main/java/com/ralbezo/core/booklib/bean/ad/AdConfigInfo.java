/*
 * Holds one provider's settings: an app id, seven ad slot code strings and a nested
 * ReadThemeAdInfo. AdCodeInfo keeps one of these per provider. Nothing here has a default, so any
 * slot that is not set reads as null.
 */
package com.ralbezo.core.booklib.bean.ad;

import java.io.Serializable;

public class AdConfigInfo implements Serializable {
    /**
     * Field names keep the underscore form, and the accessor names copy it, giving getAd_splash
     * rather than getAdSplash.
     */
    private String appid;
    private String ad_splash;
    private String ad_bookshelfbanner;
    private String ad_flow;
    private String ad_chapterend;
    private String ad_chapterbanner;
    private String ad_chapterturn;
    private String ad_video;
    /**
     * The only nested object here. Unlike the string slots, it must be null-checked before its own
     * getters are called.
     */
    private ReadThemeAdInfo readthemead;

    public String getAppid() {
        return appid;
    }

    /**
     * Setters store whatever they receive, including null or an empty string, without trimming or
     * checking.
     */
    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getAd_splash() {
        return ad_splash;
    }

    public void setAd_splash(String ad_splash) {
        this.ad_splash = ad_splash;
    }

    public String getAd_bookshelfbanner() {
        return ad_bookshelfbanner;
    }

    public void setAd_bookshelfbanner(String ad_bookshelfbanner) {
        this.ad_bookshelfbanner = ad_bookshelfbanner;
    }

    public String getAd_flow() {
        return ad_flow;
    }

    public void setAd_flow(String ad_flow) {
        this.ad_flow = ad_flow;
    }

    public String getAd_chapterend() {
        return ad_chapterend;
    }

    public void setAd_chapterend(String ad_chapterend) {
        this.ad_chapterend = ad_chapterend;
    }

    public String getAd_chapterbanner() {
        return ad_chapterbanner;
    }

    public void setAd_chapterbanner(String ad_chapterbanner) {
        this.ad_chapterbanner = ad_chapterbanner;
    }

    public String getAd_chapterturn() {
        return ad_chapterturn;
    }

    public void setAd_chapterturn(String ad_chapterturn) {
        this.ad_chapterturn = ad_chapterturn;
    }

    public String getAd_video() {
        return ad_video;
    }

    public void setAd_video(String ad_video) {
        this.ad_video = ad_video;
    }

    public ReadThemeAdInfo getReadthemead() {
        return readthemead;
    }

    public void setReadthemead(ReadThemeAdInfo readthemead) {
        this.readthemead = readthemead;
    }
}
