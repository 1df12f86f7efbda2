/*
 * Groups the results of a login: a UserInfo, a BookShelfTopRecom and three strings, all set and
 * read through plain accessors.
 */
package com.ralbezo.core.booklib.bean;

import java.io.Serializable;

public class UserLoginBean implements Serializable {
    /**
     * The field shares its name with its type UserInfo; inside this class, the bare name used in
     * an expression refers to the field.
     */
    private UserInfo UserInfo;
    private String ChangduSeconds;
    private String ChangduURL;
    private String LoginPlusData;
    private BookShelfTopRecom UserRecom;

    public UserLoginBean() {
        UserRecom = null;
        // Starts as "0" rather than null, so a caller reading it from a freshly constructed
        // instance gets a string that parses to the number 0.
        ChangduSeconds = "0";
    }

    public UserInfo getUserInfo() {
        return UserInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        UserInfo = userInfo;
    }

    public BookShelfTopRecom getUserRecom() {
        return UserRecom;
    }

    public void setUserRecom(BookShelfTopRecom userRecom) {
        UserRecom = userRecom;
    }

    public String getChangduSeconds() {
        return ChangduSeconds;
    }

    public void setChangduSeconds(String changduSeconds) {
        ChangduSeconds = changduSeconds;
    }

    public String getChangduURL() {
        return ChangduURL;
    }

    public void setChangduURL(String changduURL) {
        ChangduURL = changduURL;
    }

    public String getLoginPlusData() {
        return LoginPlusData;
    }

    public void setLoginPlusData(String loginPlusData) {
        LoginPlusData = loginPlusData;
    }
}
