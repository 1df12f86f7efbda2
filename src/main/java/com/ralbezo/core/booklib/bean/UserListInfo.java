/*
 * Carries a user's profile strings and a list of StepDataInfo records. The accessors pass values
 * straight through with no checks, so an unset field reads as null.
 */
package com.ralbezo.core.booklib.bean;

import java.io.Serializable;
import java.util.List;

public class UserListInfo implements Serializable {
    private String nickname;
    private String headimg;
    private String registertime;
    private String totalreward;
    /**
     * Stored and returned as the same reference without copying. An instance with a populated list
     * can be serialized only if StepDataInfo is itself Serializable.
     */
    private List<StepDataInfo> stepdata;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public String getRegistertime() {
        return registertime;
    }

    public void setRegistertime(String registertime) {
        this.registertime = registertime;
    }

    public String getTotalreward() {
        return totalreward;
    }

    public void setTotalreward(String totalreward) {
        this.totalreward = totalreward;
    }

    public List<StepDataInfo> getStepdata() {
        return stepdata;
    }

    public void setStepdata(List<StepDataInfo> stepdata) {
        this.stepdata = stepdata;
    }
}
