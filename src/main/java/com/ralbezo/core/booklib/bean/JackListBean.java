/*
 * Carries one row of the gold-sharing ranking. There are no setters, so values are only read here,
 * and the amount stays a string exactly as received.
 */
package com.ralbezo.core.booklib.bean;

import java.io.Serializable;

/**
 * 瓜分金币排行的一行：头像、昵称、瓜分到的数量
 */
public class JackListBean implements Serializable {
    private String headimg;
    private String nickname;
    private String jacknum;

    public String getHeadimg() {
        return headimg;
    }

    public String getNickname() {
        return nickname;
    }

    public String getJacknum() {
        return jacknum;
    }
}
