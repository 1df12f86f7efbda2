/*
 * Holds one image entry: an ID string, an image string and a BookShelfTopRecom link, each null
 * until set.
 */
package com.ralbezo.core.booklib.bean;

import java.io.Serializable;

public class RightFloatDataBean implements Serializable{
    private	String		adno;//	广告位ID
    private	String		adimage;//	广告图片
    /**
     * The link is kept separate from the image, so a caller must null-check it before use even
     * when adimage is present.
     */
    private	BookShelfTopRecom		adrecom; //	跳转行为

    public RightFloatDataBean() {
        super();
    }

    public String getAdno() {
        return adno;
    }

    public void setAdno(String adno) {
        this.adno = adno;
    }

    public String getAdimage() {
        return adimage;
    }

    public void setAdimage(String adimage) {
        this.adimage = adimage;
    }

    public BookShelfTopRecom getAdrecom() {
        return adrecom;
    }

    public void setAdrecom(BookShelfTopRecom adrecom) {
        this.adrecom = adrecom;
    }
}
