/*
 * Holds one String per ad provider plus two rate objects: llnoadrate, a single RateInfo, and
 * ratedetail, a RateDetailInfo holding a RateInfo per placement. The constructor sets all nine
 * provider strings to "0" and leaves both rate references null.
 */
package com.ralbezo.core.booklib.bean.ad;

import java.io.Serializable;

public class AdProviderInfo implements Serializable {
    private String gdt;//腾讯广点通
    private String csj;//穿山甲
    private String ll;//量力平台
    private String admob;//Google广告平台
    private String hmsad;//华为广告平台
    private String fbad;//facebook广告
    /**
     * The provider fields on this line and the next have no counterpart in RateInfo or AdCodeInfo,
     * whose eight provider fields differ from the nine here.
     */
    private String isad;//IS广告平台
    private String adcolony;//AdColony广告平台
    private String mopub;//Mopub广告平台

    /**
     * Both rate references start null because the constructor leaves them untouched. Reading
     * through them needs a null check even though the provider strings above start as "0".
     */
    private RateInfo llnoadrate;
    private RateDetailInfo ratedetail;

    public AdProviderInfo() {
        // Setting every provider to "0" gives a fresh instance a defined value for each field. A
        // later setter call can still store null, so "0" is only the starting state.
        gdt = "0";
        csj = "0";
        ll = "0";
        admob = "0";
        hmsad = "0";
        fbad = "0";
        isad = "0";
        adcolony = "0";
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

    public RateInfo getLlnoadrate() {
        return llnoadrate;
    }

    public void setLlnoadrate(RateInfo llnoadrate) {
        this.llnoadrate = llnoadrate;
    }

    public String getIsad() {
        return isad;
    }

    public void setIsad(String isad) {
        this.isad = isad;
    }

    public String getAdcolony() {
        return adcolony;
    }

    public void setAdcolony(String adcolony) {
        this.adcolony = adcolony;
    }

    public String getMopub() {
        return mopub;
    }

    public void setMopub(String mopub) {
        this.mopub = mopub;
    }

    public RateDetailInfo getRatedetail() {
        return ratedetail;
    }

    public void setRatedetail(RateDetailInfo ratedetail) {
        this.ratedetail = ratedetail;
    }
}
