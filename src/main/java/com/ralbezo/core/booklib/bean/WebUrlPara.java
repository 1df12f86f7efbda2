package com.ralbezo.core.booklib.bean;

import java.io.Serializable;

/**
 * What DiscoverWebActivity opens (extra "para") and how its web view behaves: the page's title
 * replaces the screen title, no loading popup, and links the page opens go to a new screen.
 */
public class WebUrlPara implements Serializable {
    public enum LinkOpenTypeEnum {
        Self, Blank
    }

    private String Url = "";
    private String CurrentUrl = "";
    private Boolean UpdateTitleWhenLoad = true;
    private Boolean ShowLoadingPopUp = false;
    private LinkOpenTypeEnum LinkOpenType = LinkOpenTypeEnum.Blank;

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public String getCurrentUrl() {
        return CurrentUrl;
    }

    public void setCurrentUrl(String currentUrl) {
        CurrentUrl = currentUrl;
    }

    public Boolean getUpdateTitleWhenLoad() {
        return UpdateTitleWhenLoad;
    }

    public Boolean getShowLoadingPopUp() {
        return ShowLoadingPopUp;
    }

    public LinkOpenTypeEnum getLinkOpenType() {
        return LinkOpenType;
    }
}
