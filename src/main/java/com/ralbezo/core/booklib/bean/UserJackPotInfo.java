/*
 * Holds a user's jackpot and sign values as plain String fields, plus a list of JackListBean
 * entries. Each field has a getter and setter that store and return values unchanged. Nothing is
 * defaulted, so every field is null until it is set.
 */
package com.ralbezo.core.booklib.bean;

import java.io.Serializable;
import java.util.List;

public class UserJackPotInfo implements Serializable{
    private String signjackpot;
    private String jackpotunit;
    private String todaysign;
    private String signdays;
    private String tips;
    /**
     * The list reference is kept as given and handed back as is, so edits made through either the
     * caller's reference or the getter show in both.
     */
    private List<JackListBean> jacklist;

    public String getSignjackpot() {
        return signjackpot;
    }

    public void setSignjackpot(String signjackpot) {
        this.signjackpot = signjackpot;
    }

    public String getJackpotunit() {
        return jackpotunit;
    }

    public void setJackpotunit(String jackpotunit) {
        this.jackpotunit = jackpotunit;
    }

    public String getTodaysign() {
        return todaysign;
    }

    public void setTodaysign(String todaysign) {
        this.todaysign = todaysign;
    }

    public String getSigndays() {
        return signdays;
    }

    public void setSigndays(String signdays) {
        this.signdays = signdays;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public List<JackListBean> getJacklist() {
        return jacklist;
    }

    public void setJacklist(List<JackListBean> jacklist) {
        this.jacklist = jacklist;
    }
}
