/*
 * Wraps one private SharedPreferences file named "ledu" in a lazily created instance with getter
 * and setter pairs for app settings: reading progress, shortcut flag, login details, shelf and
 * first-open flags, ad and splash data, reading channel, page index and language. Setters write
 * with commit, which blocks until the file is saved, and some return its result. AdInfo is stored
 * as a single fastjson string, while SplashInfo is split across seven string keys and rebuilt
 * field by field. Getters fall back to fixed defaults when a key was never written.
 */
package com.ralbezo.core.booklib.utility.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSONObject;
import com.ralbezo.core.booklib.bean.BookShelfTopRecom;
import com.ralbezo.core.booklib.bean.SplashInfo;
import com.ralbezo.core.booklib.bean.UserInfo;
import com.ralbezo.core.booklib.bean.ad.AdInfo;
import com.ralbezo.core.booklib.utility.Constant;
import com.ralbezo.core.booklib.utility.StringUtility;

/**
 * 本地数据
 */
public class LocalData {

    /**
     * Created on the first getInstance call without a lock; the preferences always come from the
     * first caller's context.
     */
    private static LocalData accessor = null;
    private final static String RESOURCE = "ledu";
    private static final String IS_FIRST_OPEN = "isfirstopen";//第一次打开

    /**
     * Public, so other code can read or write keys on this file directly.
     */
    public final SharedPreferences RES_TYPE_LIST;

    private LocalData(Context context) {
        RES_TYPE_LIST = context.getSharedPreferences(RESOURCE, Context.MODE_PRIVATE);
    }

    public static LocalData getInstance(Context context) {
        if (accessor == null)
            accessor = new LocalData(context);
        return accessor;
    }

    /**
     * commit writes synchronously; each progress slot defaults to 0 when unread.
     */
    public void setProgress1(int progress){
        RES_TYPE_LIST.edit().putInt("pro1", progress).commit();
    }
    public int getProgress1(){
        return RES_TYPE_LIST.getInt("pro1", 0);
    }

    public void setProgress2(int progress){
        RES_TYPE_LIST.edit().putInt("pro2", progress).commit();
    }
    public int getProgress2(){
        return RES_TYPE_LIST.getInt("pro2", 0);
    }

    public void setProgress3(int progress){
        RES_TYPE_LIST.edit().putInt("pro3", progress).commit();
    }
    public int getProgress3(){
        return RES_TYPE_LIST.getInt("pro3", 0);
    }

    /**
     * 设置是否创建了应用程序快捷方式
     */
    public boolean setCreateShortCut(boolean bCreated) {
        SharedPreferences.Editor editor = RES_TYPE_LIST.edit();
        editor.putBoolean("CreateShortCut", bCreated);
        return editor.commit();
    }

    public boolean getIsCreateShortCut() {
        return this.RES_TYPE_LIST.getBoolean("CreateShortCut", false);
    }

    /**
     * 设置用户登陆信息
     */
    public boolean setUser(UserInfo user) {
        boolean bl = false;
        try {
            SharedPreferences.Editor editor = RES_TYPE_LIST.edit();
            editor.putString("UserID", user.getUserID());
            editor.putString("UserPWD", user.getUserPass());
            editor.putString("NickName", user.getNickName());
            bl = editor.commit();
        } catch (Exception e) {
            bl = false;
            e.printStackTrace();
        }
        return bl;
    }


    /**
     * Always returns an object; a missing ID reads as "0" and missing password and nickname as
     * empty strings.
     */
    public UserInfo getUser() {
        UserInfo user = new UserInfo();
        try {
            user.setUserID(RES_TYPE_LIST.getString("UserID", "0"));
            user.setUserPass(RES_TYPE_LIST.getString("UserPWD", ""));
            user.setNickName(RES_TYPE_LIST.getString("NickName", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return user;
    }

    public void setStarttag(String flag) {
        this.RES_TYPE_LIST.edit().putString("starttag", flag).commit();
    }

    public String getStarttag() {
        return RES_TYPE_LIST.getString("starttag", "");
    }

    /**
     * If the key holds a non-boolean value, getBoolean throws, the catch logs it and defValue is
     * returned.
     */
    public boolean GetBoolData(String key, boolean defValue) {
        boolean mboolean = defValue;
        try {
            mboolean = RES_TYPE_LIST
                    .getBoolean(key, defValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mboolean;
    }

    public void SetBoolData(String key, boolean mboolean) {
        try {
            SharedPreferences.Editor preferences = RES_TYPE_LIST.edit();
            preferences.putBoolean(key, mboolean);
            preferences.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setisloaddefaultbookshelfdata(boolean loaded) {
        this.RES_TYPE_LIST.edit().putBoolean("loaddefaultbookshelfdata", loaded).commit();
    }

    public boolean isloaddefaultbookshelfdata() {
        // Reads true until a caller stores false.
        return RES_TYPE_LIST.getBoolean("loaddefaultbookshelfdata", true);
    }

    /**
     * 设置广告信息
     */
    public Boolean SetThirdAdInfo(AdInfo adInfo) {
        try {
            SharedPreferences.Editor editor = RES_TYPE_LIST.edit();
            editor.putString("ThirdAdInfo", JSONObject.toJSONString(adInfo));
            return editor.commit();
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * Returns null when the stored string cannot be parsed into an AdInfo.
     */
    public AdInfo GetThirdAdInfo() {
        AdInfo ssi = null;
        try {
            String jsonstr = RES_TYPE_LIST.getString(
                    "ThirdAdInfo", "");
            ssi = JSONObject.parseObject(jsonstr, AdInfo.class);
        } catch (Exception e) {
            ssi = null;
            e.printStackTrace();
        }
        return ssi;
    }

    /**
     * 获取开屏广告信息
     */
    public SplashInfo GetSplashInfo() {
        SplashInfo ssi = null;
        BookShelfTopRecom SplashRecom = null;

        String splashImg = "";
        String beginTime = "";
        String endTime = "";
        String displayTime = "";
        String recomText = "";
        String opPara = "";
        String recomOp = "";
        try {
            splashImg = RES_TYPE_LIST.getString("SplashImg", "");
            beginTime = RES_TYPE_LIST.getString("BeginTime", "");
            endTime = RES_TYPE_LIST.getString("EndTime", "");
            displayTime = RES_TYPE_LIST.getString("DisplayTime", "");
            recomText = RES_TYPE_LIST.getString(
                    "SplashRecomRecomText", "");
            opPara = RES_TYPE_LIST.getString("SplashRecomOpPara", "");
            recomOp = RES_TYPE_LIST.getString("SplashRecomRecomOp", "");

            if (StringUtility.isNotNull(splashImg)
                    || StringUtility.isNotNull(beginTime)
                    || StringUtility.isNotNull(endTime)
                    || StringUtility.isNotNull(displayTime)) {
                ssi = new SplashInfo();
            }
            if (StringUtility.isNotNull(recomText)
                    || StringUtility.isNotNull(opPara)
                    || StringUtility.isNotNull(recomOp)) {
                SplashRecom = new BookShelfTopRecom();
            }
            if (StringUtility.isNotNull(splashImg)) {
                ssi.setSplashImg(splashImg);
            }
            if (StringUtility.isNotNull(beginTime)) {
                ssi.setBeginTime(beginTime);
            }
            if (StringUtility.isNotNull(endTime)) {
                ssi.setEndTime(endTime);
            }
            if (StringUtility.isNotNull(displayTime)) {
                ssi.setDisplayTime(displayTime);
            }
            if (StringUtility.isNotNull(recomText)) {
                SplashRecom.setRecomText(recomText);
            }
            if (StringUtility.isNotNull(opPara)) {
                SplashRecom.setOpPara(opPara);
            }
            if (StringUtility.isNotNull(recomOp)) {
                SplashRecom.setRecomOp(recomOp);
            }
            // Attaches the recommendation only if one of its three keys passed the check above.
            if (SplashRecom != null) {
                ssi.setSplashRecom(SplashRecom);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ssi;
    }

    /**
     * A null splashInfo or getSplashRecom() throws before commit, so the method returns false and
     * no key is changed.
     */
    public Boolean SetSplashInfo(SplashInfo splashInfo) {
        try {
            SharedPreferences.Editor editor = RES_TYPE_LIST.edit();
            editor.putString("SplashImg", splashInfo.getSplashImg());
            editor.putString("BeginTime", splashInfo.getBeginTime());
            editor.putString("EndTime", splashInfo.getEndTime());
            editor.putString("DisplayTime", splashInfo.getDisplayTime());
            editor.putString("SplashRecomRecomText", splashInfo
                    .getSplashRecom().getRecomText());
            editor.putString("SplashRecomOpPara", splashInfo.getSplashRecom()
                    .getOpPara());
            editor.putString("SplashRecomRecomOp", splashInfo.getSplashRecom()
                    .getRecomOp());
            return editor.commit();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 设置男女频道
     */
    public void setReadSex(String sex) {
        this.RES_TYPE_LIST.edit().putString("readsex", sex).commit();
    }

    public String getReadSex() {
        return RES_TYPE_LIST.getString("readsex", "");
    }

    /**
     * 设置第一次打开标志位
     */
    public void setIsFirstOpen(Boolean isFirstOpen) {
        this.RES_TYPE_LIST.edit().putBoolean(IS_FIRST_OPEN, isFirstOpen).commit();
    }

    public Boolean getIsFirstOpen() {
        // Reads true until setIsFirstOpen(false) is stored.
        return RES_TYPE_LIST.getBoolean(IS_FIRST_OPEN, true);
    }

    /**
     * 设置打开页序号
     */
    public void setOpenIndex(int index) {
        this.RES_TYPE_LIST.edit().putInt("index", index).commit();
    }

    public Integer getOpenIndex() {
        // Boxed from the stored int; defaults to 0.
        return RES_TYPE_LIST.getInt("index", 0);
    }

    /**
     * 设置打开语言
     */
    public void setLanguage(int language) {
        this.RES_TYPE_LIST.edit().putInt("language", language).commit();
    }

    public Integer getLanguage() {
        // Falls back to Constant.LANGUAGE_FOLLOW_SYSTEM when no language has been saved.
        return RES_TYPE_LIST.getInt("language", Constant.LANGUAGE_FOLLOW_SYSTEM);
    }
}
