/*
 * Holds a top banner string and link, a list of GzhDataInfo entries and a help link; each stays
 * null until set.
 */
package com.ralbezo.core.booklib.bean;

import java.io.Serializable;
import java.util.List;

public class UserGzhTaskInfo implements Serializable {

    private	String	topbanner	;//	GIF动画图	H5
    private BookShelfTopRecom toprecom	;
    /**
     * Each GzhDataInfo carries its own two links, so serializing this object also writes every
     * entry and the links inside them.
     */
    private	List<GzhDataInfo> gzhdata	;//	微信公众号列表
    private	BookShelfTopRecom helprecom	;
    public UserGzhTaskInfo() {
        super();
    }

    public String getTopbanner() {
        return topbanner;
    }

    public void setTopbanner(String topbanner) {
        this.topbanner = topbanner;
    }

    public BookShelfTopRecom getToprecom() {
        return toprecom;
    }

    public void setToprecom(BookShelfTopRecom toprecom) {
        this.toprecom = toprecom;
    }

    public List<GzhDataInfo> getGzhdata() {
        return gzhdata;
    }

    /**
     * The list is stored by reference, without a copy or a null check.
     */
    public void setGzhdata(List<GzhDataInfo> gzhdata) {
        this.gzhdata = gzhdata;
    }

    public BookShelfTopRecom getHelprecom() {
        return helprecom;
    }

    public void setHelprecom(BookShelfTopRecom helprecom) {
        this.helprecom = helprecom;
    }
}
