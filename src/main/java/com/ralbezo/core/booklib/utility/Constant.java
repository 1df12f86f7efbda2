/*
 * Shared compile-time constants. They cover app keys with matching package names, a sign-in
 * request code, a no-network alert text, integer message codes, broadcast action strings and
 * language options. Because they are static final primitives and strings, the compiler copies them
 * into the classes that use them, so those classes must be recompiled when a value changes.
 */
package com.ralbezo.core.booklib.utility;

public class Constant {
    //微信的appkey
    public final static String WEIXINAPPKEYSINA="WEIXIN_APP_ID_SINA";
    /**
     * Each key constant pairs by suffix with a package-name constant below, for example the one
     * ending in BAIDU with WEIXINAPPPACKAGEBAIDU, so the two lists must be extended together.
     */
    public final static String WEIXINAPPKEYBAIDU="WEIXIN_APP_ID_BAIDU";
    public final static String WEIXINAPPKEYNEWSTODAY="WEIXIN_APP_ID_NEWSTODAY";
    public final static String WEIXINAPPKEYQQBROWSER="WEIXIN_APP_ID_QQBROWSER";
    public final static String WEIXINAPPKEYUC="WEIXIN_APP_ID_UC";
    public final static String WEIXINAPPKEYQQ="WEIXIN_APP_ID_QQ";


    //微信包名
    public final static String WEIXINAPPPACKAGESINA="com.sina.weibo";
    /**
     * These are package names of other installed apps, matched by suffix to the key constants
     * above.
     */
    public final static String WEIXINAPPPACKAGEBAIDU="com.baidu.searchbox";
    public final static String WEIXINAPPPACKAGENEWSTODAY="com.ss.android.article.news";
    public final static String WEIXINAPPPACKAGEQQBROWSER="com.tencent.mtt";
    public final static String WEIXINAPPPACKAGEUC="com.UCMobile";
    public final static String WEIXINAPPPACKAGEQQ="com.tencent.mobileqq";
    // request code
    public static final int RC_SIGN_IN = 9001;

    /**
     * User-facing text saying the network is not connected or the signal is weak and to try again
     * later.
     */
    public static final String Alert_NoNet="没有连接到网络或者网络信号不好，请稍后再试";


    public static final String APK="apk";

    // 消息
    public static final int Msg_Loading_UpdateLoadingUI=10000001;
    /**
     * Message codes count up from 10000001 and skip 10000002, 10000008 and 10000011. A new code
     * must take an unused value so code that compares against them can tell them apart.
     */
    public static final int Msg_Ad_Error=10000003;
    public static final int Msg_Ad_Success=10000004;
    public static final int Msg_Discover_Readsex=10000005;
    public static final int Msg_Discover_Arrow_Change=10000006;
    public static final int Msg_Read_Settings=10000007;
    public static final int Msg_Read_LoadChapter=10000009;
    public static final int Msg_Read_Progress=10000010;
    public static final int Msg_Video_Complete=10000012;
    public static final int Msg_Class_PageData_DataLoad=10000013;
    public static final int Msg_BookShelf_UpdateTopRecom=10000014;
    public static final int Msg_WebView_TitleLoaded=10000015;
    public static final int Msg_Exchange_Confirm=10000016;
    public static final int Msg_Read_ChapterList_Dowm=10000017;
    public static final int Msg_ChapterList_DowmCancel=10000018;
    public static final int Msg_ChapterList_DowmConfirm=10000019;
    public static final int Msg_WithDrawCode_Confirm=10000020;
    public static final int Msg_BindBankInfo_Confirm=10000021;
    public static final int Msg_Agreement_Agree=10000022;
    public static final int Msg_Agreement_UnAgree=10000023;
    public static final int Msg_NewUser_HandleOP=10000024;
    public static final int Msg_DownManage_StartDownload=10000025;
    /**
     * Although it is named as a status, this value sits inside the message-code sequence, so no
     * message may reuse 10000026.
     */
    public static final int Status_DownStatus_NotStart=10000026;
    public static final int Msg_Splash_Ad_Next=10000027;
    public static final int Msg_VideoGold_Update=10000028;
    public static final int Msg_Video_Error=10000029;

    // 打开READ界面
    public final static String BroadCast_Read_LoadChapter = "android.intent.action.read.loadchapter";
    /**
     * Receivers match action strings exactly, so any change here must be applied wherever the
     * action is both sent and registered.
     */
    public final static String BroadCast_ChapterTurn_GoRead_received = "android.intent.action.chapterturn.goread.received";
    public final static String BroadCast_Tab_SetNotify = "android.intent.action.tab.setnotify";
    public final static String BroadCast_Read_Progress_Update="android.intent.action.read.progress.update";
    public final static String BroadCast_UpdateTaskVideoCnt_received = "android.intent.action.updatetaskvideocnt.received";
    public final static String BroadCast_Read_UpdateUI="android.intent.action.read.updateui";
    public final static String BroadCast_BookManage_UpdateUI="android.intent.action.bookmanage.updateui";
    public final static String BroadCast_Index_SearchResult_UpdateUI="android.intent.action.index.searchresult.updateui";
    public final static String BroadCast_Index_Rank_Refresh="android.intent.action.index.rank.refresh";
    public final static String BroadCast_BookShelf_Refresh="android.intent.action.bookshelf.refresh";
    public final static String BroadCast_HideAd_received = "android.intent.action.hidead.received";
    public final static String BroadCast_User_UserLoginSuccess="android.intent.action.userloginsuccess";
    public final static String BroadCast_Index_ChangeTab = "android.intent.action.index.changetab";
    /**
     * These two actions are opposites, carrying exit and stay signals under separate action names.
     */
    public final static String BroadCast_exitapp = "android.intent.action.exitapp";//退出应用
    public final static String BroadCast_unexitapp = "android.intent.action.unexitapp";//不退出应用
    //语言设置选项

    public static final int LANGUAGE_FOLLOW_SYSTEM = 0;  //跟随系统
    /**
     * The language options 0, 1 and 2 are distinct, and 0 means follow the system setting.
     */
    public static final int LANGUAGE_CHINESE_SIMPLIFIED = 1;  //简体中文
    public static final int LANGUAGE_CHINESE_TRADITIONAL = 2; //繁体中文


}
