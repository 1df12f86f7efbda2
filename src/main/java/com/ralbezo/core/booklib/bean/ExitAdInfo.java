/*
 * Carries the text fields and one BookShelfTopRecom link for an exit prompt as a Serializable
 * value object. Each field is set and read only through its own setter and getter, and all four
 * start null after the no-argument constructor.
 */
package com.ralbezo.core.booklib.bean;

import java.io.Serializable;

public class ExitAdInfo implements Serializable {
    private	String	exitadtype	;//	页面类型
    private	String	exittitle	;//	标题
    private	String	exittext	;//	内容
    /**
     * Java serialization writes this referenced object too, so a non-null value must itself be
     * Serializable or writing fails.
     */
    private BookShelfTopRecom exitrecom	;
    public ExitAdInfo() {
        super();
    }
    public String getExitadtype() {
        return exitadtype;
    }

    public void setExitadtype(String exitadtype) {
        this.exitadtype = exitadtype;
    }

    public String getExittitle() {
        return exittitle;
    }

    public void setExittitle(String exittitle) {
        this.exittitle = exittitle;
    }

    public String getExittext() {
        return exittext;
    }

    public void setExittext(String exittext) {
        this.exittext = exittext;
    }

    public BookShelfTopRecom getExitrecom() {
        return exitrecom;
    }

    public void setExitrecom(BookShelfTopRecom exitrecom) {
        this.exitrecom = exitrecom;
    }
}
