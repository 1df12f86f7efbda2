/*
 * Supplies the shared reader core, through its CustumApplication hooks, with this app's settings:
 * keys, agreement texts and server URLs from string resources, the book ID and media code from
 * manifest metadata, and fixed answers for the feature and push switches. It also names the
 * classes the core opens, HomeActivity as the main screen and QuickLoginProvider for third-party
 * login. Startup installs MultiDex in attachBaseContext, then builds WorkManager in onCreate from
 * the configuration this class provides. The only state it keeps is the cached reading preference
 * used by GetReadSex.
 */
package com.valtevex.free;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import androidx.multidex.MultiDex;
import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.ralbezo.core.base.CustumApplication;
import com.ralbezo.core.booklib.utility.LeDuUtility;
import com.ralbezo.core.booklib.utility.StringUtility;
import com.ralbezo.core.booklib.utility.db.LocalData;
import com.ralbezo.quicklogin.QuickLoginProvider;

public class App extends CustumApplication implements Configuration.Provider {

    /**
     * Last non-empty reading preference read from LocalData; starts as "0" and keeps its old value
     * whenever the stored one is empty.
     */
    private String readsex="0";

    @Override
    public String GetWWYAppKey(Context context) {
        return context.getResources().getString(R.string.wwy_appkey);
    }

    @Override
    public String GetWWYAppSecret(Context context) {
        return context.getResources().getString(R.string.wwy_appsecret);
    }

    /**
     * 强制需要的处理
     */
    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        // Runs after super.attachBaseContext, since MultiDex needs the base context that call
        // attaches.
        MultiDex.install(this);
    }

    /**
     * WorkManager starts on demand with this configuration; it starts here, at the app's start,
     * because MyFirebaseMessagingService asks for it without a context (WorkManager.getInstance()).
     * Work runs in the app's own process, named here as the package, whatever the host reports.
     */
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().setDefaultProcessName(getPackageName()).build();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Because App implements Configuration.Provider, this first request builds WorkManager
        // with getWorkManagerConfiguration.
        WorkManager.getInstance(this);
    }

    @Override
    public boolean isopenagreement(Context context) {
        return false;
    }

    @Override
    public String GetBookId(Context context) {
        // Returned when the metadata lookup throws, for example when the package has no metaData
        // bundle.
        String bookid="0";
        try {
            ApplicationInfo appInfo =
                    context.getPackageManager()
                            .getApplicationInfo(
                                    context.getPackageName(), PackageManager.GET_META_DATA);
            String obj=appInfo.metaData.getString("BOOKID");
            // Appending "" turns the value into a String; a manifest without BOOKID yields the
            // text "null", not "0".
            bookid=obj+"";
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return bookid;
    }

    @Override
    public String GetMediaCode(Context mc) {
        // Stays empty only when the lookup throws; a bundle without "mediacode" makes getString
        // return null instead.
        String mediacode="";
        try {
            ApplicationInfo appInfo =
                    mc.getPackageManager()
                            .getApplicationInfo(
                                    mc.getPackageName(), PackageManager.GET_META_DATA);
            mediacode=appInfo.metaData.getString("mediacode");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return mediacode;
    }

    @Override
    public String GetChannelUmeng(Context context) {
        // No channel key is supplied, so callers get null here.
        return null;
    }

    @Override
    public String GetWXAppId(Context context) {
        return context.getResources().getString(R.string.wx_appid);
    }

    @Override
    public String GetWXAppsecret(Context context) {
        return context.getResources().getString(R.string.wx_appsecret);
    }

    @Override
    public Class<?> GetThirdLoginProvider(Context context) {
        return QuickLoginProvider.class;
    }

    @Override
    public String GetAppAgreement(Context context) {
        return context.getResources().getString(R.string.user_agreement);
    }

    @Override
    public String GetAppPrivate(Context context) {
        return context.getResources().getString(R.string.user_private);
    }

    @Override
    public String GetQQAppId(Context context) {
        return context.getResources().getString(R.string.qq_appid);
    }

    @Override
    public String GetAutoLoginOpenSite(Context context) {
        return context.getResources().getString(R.string.autologin_opensite);
    }

    @Override
    public String GetUmengKey(Context context) {
        return context.getResources().getString(R.string.umengkey);
    }

    @Override
    public String GetGoogleClientId(Context context) {
        return context.getResources().getString(R.string.google_client_id);
    }

    @Override
    public int GetAppIcon(Context context) {
        return R.mipmap.ic_launcher;
    }


    @Override
    public Class<?> GetMainActivity(Context context) {
        return HomeActivity.class;
    }

    @Override
    public String GetReadSex(Context context) {
        String sex= LocalData.getInstance(context).getReadSex();
        // Only a non-empty stored value replaces the cache, so an empty store gives the last value
        // seen, or "0".
        if(StringUtility.isNotNull(sex)){
            readsex=sex;
        }
        return readsex;
    }

    @Override
    public String GetBaseUrl(Context prod,boolean req) {
        // The req flag does not change the result, and GetCdnUrl below returns the same base_url
        // resource.
        return prod.getResources().getString(R.string.base_url);
    }

    @Override
    public String GetCdnUrl(Context prod) {
        return prod.getResources().getString(R.string.base_url);
    }

    @Override
    public String GetMiPushAppId(Context context) {
        // Every push provider hook in this class answers null or false, so none of those services
        // is turned on.
        return null;
    }

    @Override
    public String GetMiPushKey(Context context) {
        return null;
    }

    @Override
    public boolean isopenxiaomipush(Context context) {
        return false;
    }

    @Override
    public String GetOppoPushKey(Context context) {
        return null;
    }

    @Override
    public String GetOppoPushSecret(Context context) {
        return null;
    }

    @Override
    public boolean isopenoppopush(Context context) {
        return false;
    }

    @Override
    public boolean isopenhuaweipush(Context context) {
        return false;
    }

    @Override
    public boolean isopenvivopush(Context context) {
        return false;
    }


    /**
     * 获取默认封面图标
     */
    @Override
    public int GetDefaultBookCover(Context context) {
        // Picks the cover by the locale check in LeDuUtility: one placeholder for Chinese, the
        // "fanti" one otherwise.
        if(LeDuUtility.isChinese(context)){
            return R.mipmap.listitem_bookcover;
        }else{
            return R.mipmap.listitem_bookcover_fanti;
        }
    }

    @Override
    public int GetDragfloatMinutes(Context context) {
        return 5;
    }

    /**
     * 是否需要发现相关
     */
    @Override
    public boolean HasDiscover(Context context) {
        // False here and in HasFuLi makes HomeActivity hide its Discover and FuLi tabs.
        return false;
    }

    /**
     * 是否需要福利币签到
     */
    @Override
    public boolean HasFuLi(Context context) {
        return false;
    }

    @Override
    public int GetMinutes(Context context) {
        return 5;
    }
}
