/*
 * Describes one app-level ad: a number string, an image string, a BookShelfTopRecom and an extra
 * data string, all stored as given. ReadBannerAdInfo has the same four fields, and
 * AppSettingAdInfo holds three of these objects.
 */
package com.ralbezo.core.booklib.bean.ad;

import com.ralbezo.core.booklib.bean.BookShelfTopRecom;

import java.io.Serializable;

public class AppAdInfo implements Serializable {
    private String AdNO;
    private String AdImage;
    /**
     * No constructor sets this, so it is null until setAdRecom is called.
     */
    private BookShelfTopRecom AdRecom;
    private String AdPlusData;

    public String getAdNO() {
        return AdNO;
    }

    public void setAdNO(String adNO) {
        AdNO = adNO;
    }

    public String getAdImage() {
        return AdImage;
    }

    public void setAdImage(String adImage) {
        AdImage = adImage;
    }

    public BookShelfTopRecom getAdRecom() {
        return AdRecom;
    }

    public void setAdRecom(BookShelfTopRecom adRecom) {
        AdRecom = adRecom;
    }

    public String getAdPlusData() {
        return AdPlusData;
    }

    public void setAdPlusData(String adPlusData) {
        AdPlusData = adPlusData;
    }
}
