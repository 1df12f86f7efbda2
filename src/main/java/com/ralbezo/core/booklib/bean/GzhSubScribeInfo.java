/*
 * Holds three values for a subscription screen: gzhdata and qrcode as plain strings and one
 * helprecom link, each null until its setter runs.
 */
package com.ralbezo.core.booklib.bean;

import java.io.Serializable;

public class GzhSubScribeInfo implements Serializable {
    /**
     * Here gzhdata is a single String, while in UserGzhTaskInfo it is a List of GzhDataInfo, so
     * the two are not interchangeable.
     */
    private   String    gzhdata    ;
    private   BookShelfTopRecom    helprecom    ;//   如何收到微信消息的操作流程
    private   String    qrcode    ;//   微信公众号二维码
    public GzhSubScribeInfo() {
        super();
    }
    public String getGzhdata() {
        return gzhdata;
    }

    public void setGzhdata(String gzhdata) {
        this.gzhdata = gzhdata;
    }

    public BookShelfTopRecom getHelprecom() {
        return helprecom;
    }

    public void setHelprecom(BookShelfTopRecom helprecom) {
        this.helprecom = helprecom;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }
}
