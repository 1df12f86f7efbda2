/*
 * Groups one page of the invite record: a list of step names that applies to every friend, plus
 * the friends themselves. Both lists are stored and returned as given and may be null.
 */
package com.ralbezo.core.booklib.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 邀请好友记录：四个步骤的名称和一页被邀请的好友
 */
public class RefererUserLogInfo implements Serializable {
    private List<String> step;//步骤名称
    private List<UserListInfo> userlist;//好友列表

    public List<String> getStep() {
        return step;
    }

    public void setStep(List<String> step) {
        this.step = step;
    }

    public List<UserListInfo> getUserlist() {
        return userlist;
    }

    public void setUserlist(List<UserListInfo> userlist) {
        this.userlist = userlist;
    }
}
