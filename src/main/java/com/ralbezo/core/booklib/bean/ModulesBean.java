/*
 * Describes one module: an identifying string, a name, an int view type, its list of BookInfo
 * entries and a link for more.
 */
package com.ralbezo.core.booklib.bean;

import java.io.Serializable;
import java.util.List;

public class ModulesBean implements Serializable {

    //模块标识
    private String displaymodule;
    private String modulename;
    /**
     * viewType is a primitive int, so an object whose setViewType was never called reports 0.
     * Callers cannot tell that apart from an explicit 0.
     */
    private int viewType;
    private List<BookInfo> moduledata;//书籍列表
    private BookShelfTopRecom morerecom;//更多跳转

    public String getDisplaymodule() {
        return displaymodule;
    }

    public void setDisplaymodule(String displaymodule) {
        this.displaymodule = displaymodule;
    }

    public String getModulename() {
        return modulename;
    }

    public void setModulename(String modulename) {
        this.modulename = modulename;
    }

    public List<BookInfo> getModuledata() {
        return moduledata;
    }

    /**
     * The list is stored as given, and null or empty lists are accepted without checks, so callers
     * iterating getModuledata must guard against null.
     */
    public void setModuledata(List<BookInfo> moduledata) {
        this.moduledata = moduledata;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public BookShelfTopRecom getMorerecom() {
        return morerecom;
    }

    public void setMorerecom(BookShelfTopRecom morerecom) {
        this.morerecom = morerecom;
    }
}
