/*
 * Holds one AdConfigInfo per ad provider field, so a caller picks the provider first and then
 * reads that provider's app id and slot codes. AdInfo holds one instance of this class, and
 * RateInfo uses the same eight provider field names.
 */
package com.ralbezo.core.booklib.bean.ad;

import java.io.Serializable;

public class AdCodeInfo implements Serializable {
    /**
     * Each provider slot is null until set. Calling getAppid on an unset slot's result throws
     * NullPointerException, so check the config object first.
     */
    private AdConfigInfo gdt;
    private AdConfigInfo csj;
    private AdConfigInfo ll;
    private AdConfigInfo admob;
    private AdConfigInfo hmsad;
    private AdConfigInfo fbad;
    private AdConfigInfo vungle;
    private AdConfigInfo mopub;

    public AdConfigInfo getGdt() {
        return gdt;
    }

    public void setGdt(AdConfigInfo gdt) {
        this.gdt = gdt;
    }

    public AdConfigInfo getCsj() {
        return csj;
    }

    public void setCsj(AdConfigInfo csj) {
        this.csj = csj;
    }

    public AdConfigInfo getLl() {
        return ll;
    }

    public void setLl(AdConfigInfo ll) {
        this.ll = ll;
    }

    public AdConfigInfo getAdmob() {
        return admob;
    }

    public void setAdmob(AdConfigInfo admob) {
        this.admob = admob;
    }

    public AdConfigInfo getHmsad() {
        return hmsad;
    }

    public void setHmsad(AdConfigInfo hmsad) {
        this.hmsad = hmsad;
    }

    public AdConfigInfo getFbad() {
        return fbad;
    }

    public void setFbad(AdConfigInfo fbad) {
        this.fbad = fbad;
    }

    public AdConfigInfo getVungle() {
        return vungle;
    }

    public void setVungle(AdConfigInfo vungle) {
        this.vungle = vungle;
    }

    public AdConfigInfo getMopub() {
        return mopub;
    }

    public void setMopub(AdConfigInfo mopub) {
        this.mopub = mopub;
    }
}
