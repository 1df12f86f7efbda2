/*
 * Keeps one user's details as strings and an int flag. The first group of fields starts with
 * values: UserID "0"; UserPass, NickName and HeadImg ""; IsVIP 0. Phone and the lower-case fields
 * start null. Two pairs of fields differ only by case, NickName/nickname and HeadImg/headimg, and
 * each has its own getter and setter. Setting one therefore leaves the other unchanged, and
 * readers must pick the right one.
 */
package com.ralbezo.core.booklib.bean;

import java.io.Serializable;

public class UserInfo implements Serializable {

    /**
     * UserID defaults to the string "0" rather than null, so a freshly constructed object already
     * returns a value from getUserID.
     */
    private String UserID = "0";
    private String UserPass = "";
    private String NickName = "";
    private String HeadImg = "";
    private String Phone;
    //是否是VIP
    private int IsVIP = 0;


    /**
     * This field is separate from NickName above: getNickname reads this field and getNickName
     * reads the other.
     */
    private String nickname;
    private String headimg;
    /**
     * daibi, daibirate and todaydaibi are independent strings; nothing here parses them or derives
     * one from another.
     */
    private String daibi;
    private String readtime;
    private String adfreedays;
    private String daibirate;
    private String todaydaibi;

    public UserInfo() {
        super();
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public String getUserPass() {
        return UserPass;
    }

    public void setUserPass(String userPass) {
        UserPass = userPass;
    }


    //用户昵称
    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    //用户头像地址
    public String getHeadImg() {
        return HeadImg;
    }

    public void setHeadImg(String headImg) {
        HeadImg = headImg;
    }

    //是否是VIP
    public int getIsVIP() {
        return IsVIP;
    }

    public void setIsVIP(int isVIP) {
        IsVIP = isVIP;
    }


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

    public String getDaibi() {
        return daibi;
    }

    public void setDaibi(String daibi) {
        this.daibi = daibi;
    }

    public String getReadtime() {
        return readtime;
    }

    public void setReadtime(String readtime) {
        this.readtime = readtime;
    }

    public String getAdfreedays() {
        return adfreedays;
    }

    public void setAdfreedays(String adfreedays) {
        this.adfreedays = adfreedays;
    }

    public String getDaibirate() {
        return daibirate;
    }

    public void setDaibirate(String daibirate) {
        this.daibirate = daibirate;
    }

    public String getTodaydaibi() {
        return todaydaibi;
    }

    public void setTodaydaibi(String todaydaibi) {
        this.todaydaibi = todaydaibi;
    }


    /**
     * Phone has no initializer, so unlike the defaulted fields it is null until setPhone runs.
     */
    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }


}
