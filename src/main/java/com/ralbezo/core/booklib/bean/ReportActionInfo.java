/*
 * Combines one RecomActionBean with a list of BookShelfTopRecom actions and two strings.
 * Serializing it writes the nested bean, the list and each element.
 */
package com.ralbezo.core.booklib.bean;

import java.io.Serializable;
import java.util.List;

public class ReportActionInfo implements Serializable {

    private	RecomActionBean recomaction	; //		推荐行为
    private	List<BookShelfTopRecom> actionlist	; //		行为列表
    private	String daibi; //	可领代币
    private String userdaili; //	代理身份标识
    public ReportActionInfo() {
        super();
    }

    public String getDaibi() {
        return daibi;
    }

    public void setDaibi(String daibi) {
        this.daibi = daibi;
    }

    public String getUserdaili() {
        return userdaili;
    }

    public void setUserdaili(String userdaili) {
        this.userdaili = userdaili;
    }

    public List<BookShelfTopRecom> getActionlist() {
        return actionlist;
    }

    /**
     * Stores the given list as is, so an empty or null list passes unchanged to getActionlist.
     */
    public void setActionlist(List<BookShelfTopRecom> actionlist) {
        this.actionlist = actionlist;
    }

    public RecomActionBean getRecomaction() {
        return recomaction;
    }

    public void setRecomaction(RecomActionBean recomaction) {
        this.recomaction = recomaction;
    }
}
