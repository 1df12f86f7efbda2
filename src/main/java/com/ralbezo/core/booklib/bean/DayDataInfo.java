/*
 * All three fields are text, so a check against "1" for status has to be a string comparison. day
 * and gift are shown as sent.
 */
package com.ralbezo.core.booklib.bean;

import java.io.Serializable;

/**
 * 签到日历的一天：第几天、当天奖励、是否已签 ("1" 已签)
 */
public class DayDataInfo implements Serializable {
    private String day;
    private String gift;
    private String status;

    public String getDay() {
        return day;
    }

    public String getGift() {
        return gift;
    }

    public String getStatus() {
        return status;
    }
}
