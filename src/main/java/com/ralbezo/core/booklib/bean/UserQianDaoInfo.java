/*
 * Holds seven fields: five strings about days and gifts, a rule string and a list of DayDataInfo
 * entries. Each field is read and written directly by its accessor pair, with no defaults or
 * checks.
 */
package com.ralbezo.core.booklib.bean;

import java.io.Serializable;
import java.util.List;

public class UserQianDaoInfo implements Serializable{
    /**
     * Count-like values such as this one are held as String, so any arithmetic on them needs a
     * null check and parsing first.
     */
    private String signdays;
    private String todaysign;
    private String bigdays;
    private String todaygift;
    private String tomorrowgift;
    /**
     * The same list reference goes in and comes out, so changing the returned list changes this
     * instance's state.
     */
    private List<DayDataInfo> daydata;
    private String rule;

    public String getSigndays() {
        return signdays;
    }

    public void setSigndays(String signdays) {
        this.signdays = signdays;
    }

    public String getTodaysign() {
        return todaysign;
    }

    public void setTodaysign(String todaysign) {
        this.todaysign = todaysign;
    }

    public String getBigdays() {
        return bigdays;
    }

    public void setBigdays(String bigdays) {
        this.bigdays = bigdays;
    }

    public String getTodaygift() {
        return todaygift;
    }

    public void setTodaygift(String todaygift) {
        this.todaygift = todaygift;
    }

    public String getTomorrowgift() {
        return tomorrowgift;
    }

    public void setTomorrowgift(String tomorrowgift) {
        this.tomorrowgift = tomorrowgift;
    }

    public List<DayDataInfo> getDaydata() {
        return daydata;
    }

    public void setDaydata(List<DayDataInfo> daydata) {
        this.daydata = daydata;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }
}
