/*
 * Holds four numbered String fields, ad1flow to ad4flow, where the third ends in banner instead of
 * flow. PlusDataInfo holds the instance that AdInfo reaches, and each field is null until set.
 */
package com.ralbezo.core.booklib.bean.ad;

import java.io.Serializable;

public class ReadPageInfo implements Serializable{
    private String ad1flow;
    private String ad2flow;
    private String ad3banner;
    private String ad4flow;

    public String getAd1flow() {
        return ad1flow;
    }

    public void setAd1flow(String ad1flow) {
        this.ad1flow = ad1flow;
    }

    public String getAd2flow() {
        return ad2flow;
    }

    public void setAd2flow(String ad2flow) {
        this.ad2flow = ad2flow;
    }

    public String getAd3banner() {
        return ad3banner;
    }

    public void setAd3banner(String ad3banner) {
        this.ad3banner = ad3banner;
    }

    public String getAd4flow() {
        return ad4flow;
    }

    public void setAd4flow(String ad4flow) {
        this.ad4flow = ad4flow;
    }
}
