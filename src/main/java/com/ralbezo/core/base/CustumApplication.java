/*
 * Holds application-wide state: refresh flags that screens exchange, user and ad info cached in
 * memory and backed by LocalData, and abstract per-app settings that each concrete application
 * supplies. onCreate sets up the config, the database, activity lifecycle tracking, Umeng
 * analytics with a computed channel, a Chinese script converter and a notification channel. The
 * lifecycle callbacks count started activities. When the count falls to zero, showNotification
 * loads the first tagged book's cover through Glide and posts a custom notification. When an
 * activity starts from a count of zero, all notifications are cancelled.
 */
package com.ralbezo.core.base;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebSettings;
import android.widget.RemoteViews;

import com.ralbezo.core.R;
import com.ralbezo.core.booklib.bean.BookShelfTopDataBean;
import com.ralbezo.core.booklib.bean.BookShelfTopRecom;
import com.ralbezo.core.booklib.bean.ChannelBuilder;
import com.ralbezo.core.booklib.bean.RightFloatDataBean;
import com.ralbezo.core.booklib.bean.TagBooksInfo;
import com.ralbezo.core.booklib.bean.UserInfo;
import com.ralbezo.core.booklib.bean.ad.AdInfo;
import com.ralbezo.core.booklib.receiver.NotificationReceiver;
import com.ralbezo.core.booklib.utility.Config;
import com.ralbezo.core.booklib.utility.LeDuUtility;
import com.ralbezo.core.booklib.utility.NotificationUtility;
import com.ralbezo.core.booklib.utility.StringUtility;
import com.ralbezo.core.booklib.utility.db.DatabaseManager;
import com.ralbezo.core.booklib.utility.db.LocalData;
import com.ralbezo.core.booklib.utility.language.ZHConverter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.List;

public abstract class CustumApplication extends Application {
    /**
     * Set to each activity as it resumes and not cleared when that activity is destroyed, so it
     * can refer to an activity that has already finished.
     */
    public static Context TopContext;
    //用户信息
    public UserInfo uinfo = null;
    private AdInfo adInfo=null;
    /**
     * These refresh flags are shared between screens through the setters and getters below; they
     * start false, but a setter given null would make an unboxing caller throw.
     */
    private Boolean bookshelfneedrefresh=false;
    private Boolean bookshelfneedresort=false;
    private Boolean discoverneedrefresh=false;
    private Boolean fulineedrefresh=false;
    private Boolean usercenterneedrefresh=false;
    private Boolean readactivityneedrefresh=false;
    private TagBooksInfo toopenbookinfo=null;
    private long changDuEndTime;
    private String changDuURL;
    public ZHConverter converter = null;
    private List<RightFloatDataBean> rightfloatdata = null;
    private long dragfloatclosetime = 0;
    private long chaptercontentadclosetime = 0;
    /**
     * Starts at -1 and only changes through setFreechapters.
     */
    private int freechapters = -1;
    private BookShelfTopDataBean bookshelftopdata = null;
    private BookShelfTopRecom UserRecom=null;
    /**
     * op and oppara start as empty strings, not null, so callers that read them before any set get
     * an empty value.
     */
    private String op ="";
    private Object oppara = "";
    /**
     * WebView content is loaded without the cache until setWebviewcachemode changes this.
     */
    private int webviewcachemode = WebSettings.LOAD_NO_CACHE;
    /**
     * An empty Rect until setScreen replaces it; the getter returns the same object, so callers
     * that change it change the shared value.
     */
    private Rect screen = new Rect();
    private Config config;
    public Boolean getBookshelfneedrefresh() {
        return bookshelfneedrefresh;
    }

    public void setBookshelfneedrefresh(Boolean bookshelfneedrefresh) {
        this.bookshelfneedrefresh = bookshelfneedrefresh;
    }
    public Boolean getBookshelfneedresort() {
        return bookshelfneedresort;
    }

    public void setBookshelfneedresort(Boolean bookshelfneedresort) {
        this.bookshelfneedresort = bookshelfneedresort;
    }
    public Boolean getDiscoverneedrefresh() {
        return discoverneedrefresh;
    }

    public void setDiscoverneedrefresh(Boolean discoverneedrefresh) {
        this.discoverneedrefresh = discoverneedrefresh;
    }
    public Boolean getFulineedrefresh() {
        return fulineedrefresh;
    }

    public void setFulineedrefresh(Boolean fulineedrefresh) {
        this.fulineedrefresh = fulineedrefresh;
    }
    public Boolean getUsercenterneedrefresh() {
        return usercenterneedrefresh;
    }

    public void setUsercenterneedrefresh(Boolean usercenterneedrefresh) {
        this.usercenterneedrefresh = usercenterneedrefresh;
    }
    public Boolean getReadactivityneedrefresh() {
        return readactivityneedrefresh;
    }

    public void setReadactivityneedrefresh(Boolean readactivityneedrefresh) {
        this.readactivityneedrefresh = readactivityneedrefresh;
    }

    public TagBooksInfo getToopenbookinfo() {
        return toopenbookinfo;
    }

    public void setToopenbookinfo(TagBooksInfo toopenbookinfo) {
        this.toopenbookinfo = toopenbookinfo;
    }

    public long getChangDuEndTime() {
        return changDuEndTime;
    }

    public void setChangDuEndTime(long changDuEndTime) {
        this.changDuEndTime = changDuEndTime;
    }

    public String getChangDuURL() {
        return changDuURL;
    }

    public void setChangDuURL(String changDuURL) {
        this.changDuURL = changDuURL;
    }

    public List<RightFloatDataBean> getRightfloatdata() {
        return rightfloatdata;
    }

    public void setRightfloatdata(List<RightFloatDataBean> rightfloatdata) {
        this.rightfloatdata = rightfloatdata;
    }
    public long getDragfloatclosetime() {
        return dragfloatclosetime;
    }

    public void setDragfloatclosetime(long dragfloatclosetime) {
        this.dragfloatclosetime = dragfloatclosetime;
    }

    public long getChaptercontentadclosetime() {
        return chaptercontentadclosetime;
    }

    public void setChaptercontentadclosetime(long chaptercontentadclosetime) {
        this.chaptercontentadclosetime = chaptercontentadclosetime;
    }

    public int getFreechapters() {
        return freechapters;
    }

    public void setFreechapters(int freechapters) {
        this.freechapters = freechapters;
    }
    /**
     * A null user, or one whose ID equals "0" ignoring case, is replaced by a fresh UserInfo, and
     * that empty user is also written to LocalData, overwriting any stored user. A non-null user
     * with a null ID throws here.
     */
    public void SetUserInfo(UserInfo uinfo){
        if(uinfo != null && !uinfo.getUserID().equalsIgnoreCase("0")){
            this.uinfo = uinfo;
            LocalData.getInstance(this).setUser(uinfo);
        }
        else{
            this.uinfo = new UserInfo();
            LocalData.getInstance(this).setUser(this.uinfo);
        }
    }
    /**
     * Loads the stored user only while nothing is cached and the stored ID is not "0". For
     * example, a stored ID of "0" leaves uinfo null, so a new UserInfo is returned on every call
     * without being cached. Storage errors are printed and fall through to the same default.
     */
    public UserInfo GetUserInfo(Context cont){
        try {
            if(this.uinfo == null && LocalData.getInstance(cont).getUser() != null
                    && !LocalData.getInstance(cont).getUser()
                    .getUserID().equalsIgnoreCase("0")) {
                this.uinfo =  LocalData.getInstance(cont).getUser();
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        if(this.uinfo == null ){
            return new UserInfo();
        }
        return this.uinfo;
    }
    private String starttag;
    /**
     * Resolves the tag in three steps: the in-memory value, then the one stored in LocalData, then
     * a new one from LeDuUtility that is saved back. Once it has been saved, later launches reuse
     * the same tag.
     */
    public String getStarttag(Context cont){
        if(StringUtility.isNotNull(starttag)){
            return starttag;
        }
        else {
            starttag = LocalData.getInstance(cont).getStarttag();
            if(StringUtility.isNullOrEmpty(starttag)){
                starttag =LeDuUtility.getstarttag();
                LocalData.getInstance(this).setStarttag(starttag);
            }
        }
        return starttag;
    }
    /**
     * Follows the same lazy pattern as GetUserInfo: the stored ad info is adopted only while
     * nothing is cached, and a new empty AdInfo is returned uncached when none exists.
     */
    public AdInfo GetThirdAdInfo(Context cont){
        try {
            if(this.adInfo == null
                    && LocalData.getInstance(cont).GetThirdAdInfo()!=null) {
                this.adInfo = LocalData.getInstance(cont).GetThirdAdInfo();
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        if(this.adInfo == null ){
            return new AdInfo();
        }
        return this.adInfo;
    }
    public void SetThirdAdInfo(AdInfo adinfo){
        // Null input is ignored and keeps the previous ad info, unlike SetUserInfo, which resets
        // to an empty user.
        if(adinfo != null ){
            this.adInfo = adinfo;
            LocalData.getInstance(this).SetThirdAdInfo(adinfo);
        }
    }
    /**
     * Writes only to LocalData and keeps no field here; GetReadSex is left to the subclass.
     */
    public void setReadsex(String sex){
        if(StringUtility.isNotNull(sex)){
            LocalData.getInstance(this).setReadSex(sex);
        }
    }
    /**
     * The concrete application implements these per-app settings, and several of them (media code,
     * Umeng key and channel, app icon) are read during onCreate, so they must work before any
     * activity exists.
     */
    public abstract String GetBaseUrl(Context context,boolean hasdownload);
    public abstract int GetAppIcon(Context context);
    public abstract String GetMediaCode(Context context);
    public abstract String GetAppAgreement(Context context);
    public abstract String GetAppPrivate(Context context);
    public abstract int GetDefaultBookCover(Context context);
    public abstract String GetAutoLoginOpenSite(Context context);
    public abstract String GetCdnUrl(Context context);
    public abstract int GetMinutes(Context context);
    public abstract int GetDragfloatMinutes(Context context);
    public abstract boolean HasFuLi(Context context);
    public abstract boolean HasDiscover(Context context);
    public abstract String GetReadSex(Context context);
    public abstract boolean isopenagreement(Context cont);
    public abstract Class<?> GetThirdLoginProvider(Context cont);
    public abstract Class<?> GetMainActivity(Context context);
    public abstract String GetUmengKey(Context cont);
    public abstract String GetChannelUmeng(Context cont);
    
    public abstract String GetQQAppId(Context cont);
    public abstract String GetWXAppId(Context cont);
    public abstract String GetWXAppsecret(Context cont);
    public abstract String GetGoogleClientId(Context cont);
    public abstract boolean isopenxiaomipush(Context cont);
    public abstract String GetMiPushAppId(Context cont);
    public abstract String GetMiPushKey(Context cont);
    public abstract String GetBookId(Context cont);
    public abstract boolean isopenvivopush(Context context);
    public abstract boolean isopenoppopush(Context cont);
    public abstract String GetOppoPushKey(Context cont);
    public abstract String GetOppoPushSecret(Context cont);
    public abstract boolean isopenhuaweipush(Context cont);
    public abstract String GetWWYAppKey(Context cont);
    public abstract String GetWWYAppSecret(Context cont);
    public BookShelfTopRecom getUserRecom() {
        return UserRecom;
    }

    public void setUserRecom(BookShelfTopRecom userRecom) {
        UserRecom = userRecom;
    }



    public BookShelfTopDataBean getBookshelftopdata() {
        return bookshelftopdata;
    }

    public void setBookshelftopdata(BookShelfTopDataBean bookshelftopdata) {
        this.bookshelftopdata = bookshelftopdata;
    }
    public String getOp() {
        return op;
    }

    public void setOp(String op) {
        this.op = op;
    }
    public Object getOppara() {
        return oppara;
    }

    public void setOppara(Object oppara) {
        this.oppara = oppara;
    }
    public int getWebviewcachemode() {
        return webviewcachemode;
    }

    public void setWebviewcachemode(int webviewcachemode) {
        this.webviewcachemode = webviewcachemode;
    }
    public Rect getScreen() {
        return screen;
    }

    public void setScreen(Rect screen) {
        this.screen = screen;
    }
    public Config getconfig(){
        return config;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        // The config is created first so that it is ready through getconfig before the database or
        // analytics are set up.
        config = Config.createConfig(this);
        DatabaseManager.initDB(this);
        // Registered during onCreate, before any activity starts, so the started-activity count
        // begins at zero and stays balanced.
        RegisterActivityCallbacks();
        String channelid = "";
        // Uses the Umeng channel from LeDuUtility when it is present and falls back to the media
        // code otherwise.
        if(StringUtility.isNotNull(LeDuUtility.getChannelUmeng(this))){
            channelid =LeDuUtility.getChannelUmeng(this);
        }
        else{
            channelid =GetMediaCode(this);
        }
        // When the channel differs from the media code, every occurrence of the media code inside
        // it is removed. For example, media code "m1" and channel "m1_store" give "_store", while
        // a channel equal to "m1" is kept whole.
        if(!channelid.equalsIgnoreCase(GetMediaCode(this))){
            channelid = channelid.replace(GetMediaCode(this),"");
        }
        UMConfigure.init(this, GetUmengKey(this),channelid, UMConfigure.DEVICE_TYPE_PHONE, null);
        // The converter is built for traditional script; showNotification instead calls the static
        // convert with an explicit target.
        converter = ZHConverter.getInstance(this,ZHConverter.TRADITIONAL);
        initNotification();
    }
    private void RegisterActivityCallbacks() {
        // registerActivityLifecycleCallbacks exists only from API level 14, so on older devices no
        // counting or notifications happen.
        if (Build.VERSION.SDK_INT >= 14) {
            registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
        }
    }

    public void OnActivityPause(Context com){
        MobclickAgent.onPause(com);
    }

    public void OnActivityResume(Context com){
        MobclickAgent.onResume(com);
    }
    private String channelGroupId = "";
    /**
     * channel group name,should be string
     */
    private String channelGroupName = "";

    /**
     * channel id ,should not be empty
     */
    private String channelId = "频道";

    /**
     * channel name
     */
    private String channelName = "local_notifications";

    /**
     * notification id
     */
    private int notificationId = 0;

    //推送的标题
    private String title = "";
    /**
     * A broadcast to NotificationReceiver with request code 0, created once and reused for every
     * notification.
     */
    private PendingIntent pendingIntent = null;
    public NotificationUtility utility = null;
    /**
     * These three flags are not assigned anywhere in this class, so every notification is posted
     * with them false.
     */
    private  boolean sound;
    private  boolean vibrate;
    private  boolean light;

    /**
     * Creates the notification channel and then cancels all notifications, so any left from an
     * earlier run disappear when the process starts.
     */
    private void initNotification() {
        Intent intent = new Intent(getApplicationContext(), NotificationReceiver.class);
        pendingIntent = PendingIntent.getBroadcast(
                getApplicationContext(),0, intent, 0
        );
        /**
         * build channel
         */
        ChannelBuilder builder = new ChannelBuilder(
                channelGroupId,
                channelId,
                channelName,
                NotificationManager.IMPORTANCE_DEFAULT//默认优先级
        ).setChannelName(channelName)//设置渠道名
                .setByPassDnd(true)//设置绕过免打扰模式
                .setLightColor(Color.GREEN)//设置指示灯颜色
                .setShowBadge(false)//设置不允许展示角标
                .setEnableLight(false)//是否允许呼吸灯闪烁
                .setEnableSound(false)
                .setEnableVibrate(false)
                .setVisibility(1);//设置锁屏可见 VISIBILITY_PUBLIC=１
        // 可见 VISIBILITY_PRIVATE=０ 不可见 VISIBILITY_SECRET=－１

        utility = new NotificationUtility(getApplicationContext(),builder);
        utility.init(channelId,channelName,channelGroupId,channelGroupName);
        utility.cancelAll();
    }
    /**
     * The number of activities started and not yet stopped; zero means no activity of the app is
     * visible.
     */
    public int count = 0;
    private String TAG=CustumApplication.class.getName();
    /**
     * Uses the first entry of TagBooksInfo.GetBookInfoList(0) and does nothing when the list is
     * null, empty or begins with null. That book is stored as toopenbookinfo, and its title is
     * converted to simplified script when LeDuUtility reports Chinese, otherwise to traditional.
     */
    private void showNotification() {
        List<TagBooksInfo> tagBooksInfoList = TagBooksInfo.GetBookInfoList(0);
        if (tagBooksInfoList != null && tagBooksInfoList.size() != 0 && tagBooksInfoList.get(0) != null){
            TagBooksInfo tagBooksInfo = tagBooksInfoList.get(0);
            this.setToopenbookinfo(tagBooksInfo);
            title = tagBooksInfo.getBookTitle();
            if (LeDuUtility.isChinese(this)) {
                title = ZHConverter.convert(this, title, ZHConverter.SIMPLIFIED);
            } else {
                title = ZHConverter.convert(this, title, ZHConverter.TRADITIONAL);
            }
            String url = tagBooksInfo.getBookImg();
            // The cover loads asynchronously, and the notification is posted only when the bitmap
            // arrives, so a failed load posts nothing. The title is read from the field at that
            // moment, so a later call can change it first.
            Glide.with(getApplicationContext())
                    .asBitmap()
                    .load(url)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            RemoteViews remoteViews = new RemoteViews(getApplicationContext().getPackageName(), R.layout.remote_views_layout);
                            remoteViews.setImageViewBitmap(R.id.imageview, resource);
                            remoteViews.setTextViewText(R.id.title, title);
                            // The notification ID stays 0, so each new notification replaces the
                            // previous one rather than adding another.
                            utility.notifyRemoteViews(
                                    remoteViews,
                                    notificationId,
                                    pendingIntent,
                                    -1,
                                    GetAppIcon(getApplicationContext()),
                                    null,
                                    null,
                                    Notification.PRIORITY_DEFAULT,
                                    sound,//声音
                                    vibrate,//震动
                                    light);
                        }
                    });
        }

    }

    private Application.ActivityLifecycleCallbacks activityLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {
            Log.e(TAG, "onActivityStarted");
            // Returning to the foreground from a count of zero clears the notification posted when
            // the app went to the background.
            if (count == 0) {
                if (utility != null) {
                    utility.cancelAll();
                }
            }
            count++;
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Resume runs after start, so TopContext always names the activity that came to the
            // front most recently.
            TopContext = activity;
        }

        @Override
        public void onActivityPaused(Activity activity) {
            Log.e(TAG, "onActivityPaused");
        }

        @Override
        public void onActivityStopped(Activity activity) {
            Log.e(TAG, "onActivityStopped");
            // For example: A starts (count 1), B starts (2), A stops (1), and leaving B stops it
            // (0), which posts the notification. Because stop follows the next activity's start,
            // switching between activities never reaches zero.
            count--;
            if (count == 0) {
                showNotification();
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    };
}
