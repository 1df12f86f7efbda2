/*
 * Holds five RateInfo objects, one each for splash, banner, video, flow and chapter turn.
 * AdProviderInfo keeps one of these as ratedetail, and each RateInfo holds a String per provider.
 */
package com.ralbezo.core.booklib.bean.ad;

import java.io.Serializable;

public class RateDetailInfo implements Serializable {
    /**
     * None of the five is created here, so each is null until set. A read such as
     * getVideorate().getGdt() needs the object checked first.
     */
    private RateInfo splashrate;
    private RateInfo bannerrate;
    private RateInfo videorate;
    private RateInfo flowrate;
    private RateInfo chapterturnrate;

    public RateInfo getSplashrate() {
        return splashrate;
    }

    public void setSplashrate(RateInfo splashrate) {
        this.splashrate = splashrate;
    }

    public RateInfo getBannerrate() {
        return bannerrate;
    }

    public void setBannerrate(RateInfo bannerrate) {
        this.bannerrate = bannerrate;
    }

    public RateInfo getVideorate() {
        return videorate;
    }

    public void setVideorate(RateInfo videorate) {
        this.videorate = videorate;
    }

    public RateInfo getFlowrate() {
        return flowrate;
    }

    public void setFlowrate(RateInfo flowrate) {
        this.flowrate = flowrate;
    }

    public RateInfo getChapterturnrate() {
        return chapterturnrate;
    }

    public void setChapterturnrate(RateInfo chapterturnrate) {
        this.chapterturnrate = chapterturnrate;
    }
}
