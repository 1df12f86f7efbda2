/*
 * One class serves two screens, so an instance normally fills only one of its two pairs and the
 * other stays null. Every value is a string, including the color, so turning it into a color value
 * is left to whoever draws the row.
 */
package com.ralbezo.core.booklib.bean;

import java.io.Serializable;

/**
 * 邀请步骤：邀请首页用 steptext/stepmoney (步骤说明和奖励)，好友记录用 text/color (该好友在这一步的状态和颜色)
 */
public class StepDataInfo implements Serializable {
    private String steptext;//步骤说明
    private String stepmoney;//步骤奖励
    private String text;//状态文字
    private String color;//状态颜色，如 #f96d13

    public String getSteptext() {
        return steptext;
    }

    public void setSteptext(String steptext) {
        this.steptext = steptext;
    }

    public String getStepmoney() {
        return stepmoney;
    }

    public void setStepmoney(String stepmoney) {
        this.stepmoney = stepmoney;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
