/*
 * Groups three AppAdInfo slots: top, right and foot. Each starts null and is replaced whole
 * through its setter.
 */
package com.ralbezo.core.booklib.bean.ad;

import java.io.Serializable;

public class AppSettingAdInfo implements Serializable {
    private AppAdInfo TopAd;
    private AppAdInfo RightAd;
    private AppAdInfo FootAd;

    public AppSettingAdInfo() {
        // These assignments repeat the default null. A slot with no ad is null, so each slot must
        // be tested before reading from it.
        TopAd = null;
        RightAd = null;
        FootAd = null;
    }

    public AppAdInfo getTopAd() {
        return TopAd;
    }

    public void setTopAd(AppAdInfo topAd) {
        TopAd = topAd;
    }

    public AppAdInfo getRightAd() {
        return RightAd;
    }

    public void setRightAd(AppAdInfo rightAd) {
        RightAd = rightAd;
    }

    public AppAdInfo getFootAd() {
        return FootAd;
    }

    public void setFootAd(AppAdInfo footAd) {
        FootAd = footAd;
    }
}
