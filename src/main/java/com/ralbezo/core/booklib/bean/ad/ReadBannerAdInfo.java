/*
 * Carries one banner ad: a number string, an image string, a BookShelfTopRecom and an extra data
 * string. Its fields and accessors mirror AppAdInfo's, but the two classes share no common class
 * other than Object, so one cannot be passed where the other is expected.
 */
package com.ralbezo.core.booklib.bean.ad;

import com.ralbezo.core.booklib.bean.BookShelfTopRecom;

import java.io.Serializable;

public class ReadBannerAdInfo implements Serializable {
    private String AdNO;
    private String AdImage;
    private BookShelfTopRecom AdRecom;
    private String AdPlusData;

    public ReadBannerAdInfo() {
        // Repeats the default; the recommendation stays null until setAdRecom runs.
        AdRecom = null;
    }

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
