/*
 * Holds a single tip with only a getter. It stays null when nothing fills it.
 */
package com.ralbezo.core.booklib.bean;

import java.io.Serializable;

/**
 * 绑定邀请码页面的数据：服务器给出的提示
 */
public class BindInviteCodeInfo implements Serializable {
    private String tips;

    public String getTips() {
        return tips;
    }
}
