/*
 * Holds one String per ad provider, eight in all, each set to "0" by the constructor;
 * RateDetailInfo and AdProviderInfo hold instances of it. Its provider fields match AdCodeInfo's
 * eight names. Two of AdProviderInfo's nine provider fields have no counterpart here, and one
 * field here has none there.
 */
package com.ralbezo.core.booklib.bean.ad;

import java.io.Serializable;

public class RateInfo implements Serializable {

    private String gdt;
    private String csj;
    private String ll;
    private String admob;
    private String hmsad;
    private String fbad;
    private String vungle;
    private String mopub;

    public RateInfo() {
        // Starting at "0" lets a value from a fresh instance be parsed without a null check, since
        // Integer.parseInt("0") gives 0. A setter can still store null or a non-numeric string.
        gdt = "0";
        csj = "0";
        ll = "0";
        admob = "0";
        hmsad = "0";
        fbad = "0";
        vungle = "0";
        mopub = "0";
    }

    public String getGdt() {
        return gdt;
    }

    public void setGdt(String gdt) {
        this.gdt = gdt;
    }

    public String getCsj() {
        return csj;
    }

    public void setCsj(String csj) {
        this.csj = csj;
    }

    public String getLl() {
        return ll;
    }

    public void setLl(String ll) {
        this.ll = ll;
    }

    public String getAdmob() {
        return admob;
    }

    public void setAdmob(String admob) {
        this.admob = admob;
    }

    public String getHmsad() {
        return hmsad;
    }

    public void setHmsad(String hmsad) {
        this.hmsad = hmsad;
    }

    public String getFbad() {
        return fbad;
    }

    public void setFbad(String fbad) {
        this.fbad = fbad;
    }

    public String getVungle() {
        return vungle;
    }

    public void setVungle(String vungle) {
        this.vungle = vungle;
    }

    public String getMopub() {
        return mopub;
    }

    public void setMopub(String mopub) {
        this.mopub = mopub;
    }
}
