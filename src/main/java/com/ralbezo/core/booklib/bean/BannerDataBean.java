/*
 * Serializable pair of a banner image string and a BookShelfTopRecom. Both start null, are stored
 * and returned by reference, and serializing the bean also serializes the referenced object.
 */
package com.ralbezo.core.booklib.bean;

import java.io.Serializable;

/**
 * 设置区域banner实体
 */
public class BannerDataBean implements Serializable {
    private String bannerimage;//banner图
    private BookShelfTopRecom bannerrecom;//banner跳转数据

    public String getBannerimage() {
        return bannerimage;
    }

    public void setBannerimage(String bannerimage) {
        this.bannerimage = bannerimage;
    }

    public BookShelfTopRecom getBannerrecom() {
        return bannerrecom;
    }

    public void setBannerrecom(BookShelfTopRecom bannerrecom) {
        this.bannerrecom = bannerrecom;
    }
}
