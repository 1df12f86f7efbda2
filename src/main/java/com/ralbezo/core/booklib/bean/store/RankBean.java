/*
 * Keeps three string values, ranktype, rankname and rankdesc, in a serializable bean whose getters
 * and setters store and return each value unchanged.
 */
package com.ralbezo.core.booklib.bean.store;

import java.io.Serializable;

public class RankBean implements Serializable {


    /**
     * Each field stays null until its setter is called.
     */
    private String ranktype;
    private String rankname;
    private String rankdesc;

    public String getRanktype() {
        return ranktype;
    }

    public void setRanktype(String ranktype) {
        this.ranktype = ranktype;
    }

    public String getRankname() {
        return rankname;
    }

    public void setRankname(String rankname) {
        this.rankname = rankname;
    }

    public String getRankdesc() {
        return rankdesc;
    }

    public void setRankdesc(String rankdesc) {
        this.rankdesc = rankdesc;
    }
}
