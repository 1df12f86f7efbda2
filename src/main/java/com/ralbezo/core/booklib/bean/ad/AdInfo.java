/*
 * Root of the ad settings tree. It holds a master showad string, an AdProviderInfo of per-provider
 * strings and rates, an AdCodeInfo of per-provider codes, a PlusDataInfo wrapping a ReadPageInfo,
 * and strings for placements and intervals. Reaching a leaf walks down these objects, for example
 * getAdcode(), then one provider's AdConfigInfo, then getAd_flow(). Each step can return null,
 * because no field here is initialized.
 */
package com.ralbezo.core.booklib.bean.ad;

import java.io.Serializable;

public class AdInfo implements Serializable {
    /**
     * Flags such as showad and the show fields below are Strings compared as text. Null, an empty
     * string and any unexpected value all fail an equals check against a fixed literal.
     */
    private String showad;
    /**
     * Holds only the reference. AdProviderInfo's constructor fills its provider strings with "0",
     * but only once such an object has been created and set here.
     */
    private AdProviderInfo adprovider;
    private AdCodeInfo adcode;
    private PlusDataInfo plusdata;
    private String showflow;
    private String showreadbanner;
    private String showbookshelfbanner;
    private String showchapterend;
    private String showchapterturn;
    /**
     * From here down, the type, interval and seconds values are also Strings. For example, a
     * chapterturnseconds of "5" must be parsed to the int 5 before numeric use, and
     * Integer.parseInt throws NumberFormatException on null or "".
     */
    private String chapterbannerrefreshtype;
    private String flowinterval;
    private String chapterturninterval;
    private String chapterturntype;
    private String chapterturnseconds;

    public String getShowad() {
        return showad;
    }

    public void setShowad(String showad) {
        this.showad = showad;
    }

    public AdProviderInfo getAdprovider() {
        return adprovider;
    }

    public void setAdprovider(AdProviderInfo adprovider) {
        this.adprovider = adprovider;
    }

    public AdCodeInfo getAdcode() {
        return adcode;
    }

    public void setAdcode(AdCodeInfo adcode) {
        this.adcode = adcode;
    }

    public PlusDataInfo getPlusdata() {
        return plusdata;
    }

    public void setPlusdata(PlusDataInfo plusdata) {
        this.plusdata = plusdata;
    }

    public String getShowflow() {
        return showflow;
    }

    public void setShowflow(String showflow) {
        this.showflow = showflow;
    }

    public String getShowreadbanner() {
        return showreadbanner;
    }

    public void setShowreadbanner(String showreadbanner) {
        this.showreadbanner = showreadbanner;
    }

    public String getShowbookshelfbanner() {
        return showbookshelfbanner;
    }

    public void setShowbookshelfbanner(String showbookshelfbanner) {
        this.showbookshelfbanner = showbookshelfbanner;
    }

    public String getShowchapterend() {
        return showchapterend;
    }

    public void setShowchapterend(String showchapterend) {
        this.showchapterend = showchapterend;
    }

    public String getShowchapterturn() {
        return showchapterturn;
    }

    public void setShowchapterturn(String showchapterturn) {
        this.showchapterturn = showchapterturn;
    }

    public String getChapterbannerrefreshtype() {
        return chapterbannerrefreshtype;
    }

    public void setChapterbannerrefreshtype(String chapterbannerrefreshtype) {
        this.chapterbannerrefreshtype = chapterbannerrefreshtype;
    }

    public String getFlowinterval() {
        return flowinterval;
    }

    public void setFlowinterval(String flowinterval) {
        this.flowinterval = flowinterval;
    }

    public String getChapterturninterval() {
        return chapterturninterval;
    }

    public void setChapterturninterval(String chapterturninterval) {
        this.chapterturninterval = chapterturninterval;
    }

    public String getChapterturntype() {
        return chapterturntype;
    }

    public void setChapterturntype(String chapterturntype) {
        this.chapterturntype = chapterturntype;
    }

    public String getChapterturnseconds() {
        return chapterturnseconds;
    }

    public void setChapterturnseconds(String chapterturnseconds) {
        this.chapterturnseconds = chapterturnseconds;
    }
}
