/*
 * Carries the result of a third-party login: the site name, the unionid and the user's profile
 * fields, together with an event code. It is plain data with public fields set once by the
 * constructor.
 */
package com.ralbezo.core.booklib.message;

/**
 * 第三方登录结果，由登录提供商经 EventBus 发给登录页；eventcode 为 EventCode.Event_WxLogin(1001) 时登录页拿它去 userautologin
 */
public class ThirdLoginMessage {
    public int eventcode;
    public String opensite;
    public String unionid;
    public String nickname;
    public String headimg;
    public String sex;

    public ThirdLoginMessage(int eventcode, String opensite, String unionid, String nickname, String headimg, String sex) {
        this.eventcode = eventcode;
        this.opensite = opensite;
        this.unionid = unionid;
        this.nickname = nickname;
        this.headimg = headimg;
        this.sex = sex;
    }

    /**
     * Puts every field into one readable line, meant for logs.
     */
    @Override
    public String toString() {
        return "ThirdLoginMessage{eventcode=" + eventcode + ", opensite=" + opensite + ", unionid=" + unionid
                + ", nickname=" + nickname + ", headimg=" + headimg + ", sex=" + sex + "}";
    }
}
