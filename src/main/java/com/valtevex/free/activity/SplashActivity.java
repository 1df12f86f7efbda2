/*
 * Chooses what the app shows at launch, then opens HomeActivity. On first window focus it may show
 * the privacy agreement and ask for permissions, and then initData runs. Offline it uses the
 * cached splash info, or goes straight home. Online it sends three requests at once: splash info,
 * right-float data and auto-login. A splash reply with a non-zero code triggers a request for
 * third-party ad config. A cached or fresh SplashInfo shows a timed image with an RxJava
 * countdown, while ad config may hand the screen to ThirdAdUtility, which reports back through the
 * callback Handler. A launch URI can also set the start tab or a recommended operation.
 */
package com.valtevex.free.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valtevex.free.HomeActivity;
import com.valtevex.free.R;
import com.ralbezo.core.base.BaseMvpActivity;
import com.ralbezo.core.booklib.bean.AppNotifyInfo;
import com.ralbezo.core.booklib.bean.BaseArrayBean;
import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.bean.RightFloatDataBean;
import com.ralbezo.core.booklib.bean.SplashInfo;
import com.ralbezo.core.booklib.bean.UserLoginBean;
import com.ralbezo.core.booklib.bean.ad.AdInfo;
import com.ralbezo.core.booklib.contract.AdContract;
import com.ralbezo.core.booklib.contract.RightFloatDataContract;
import com.ralbezo.core.booklib.contract.SplashContract;
import com.ralbezo.core.booklib.contract.UserAutoLoginContract;
import com.ralbezo.core.booklib.message.TabChangeMessage;
import com.ralbezo.core.booklib.popup.AgreementPopUp;
import com.ralbezo.core.booklib.presenter.AdPresenter;
import com.ralbezo.core.booklib.presenter.MultiPresenter;
import com.ralbezo.core.booklib.presenter.RightFloatDataPresenter;
import com.ralbezo.core.booklib.presenter.SplashPresenter;
import com.ralbezo.core.booklib.presenter.UserAutoLoginPresenter;
import com.ralbezo.core.booklib.service.BackGroundDataService;
import com.ralbezo.core.booklib.utility.Constant;
import com.ralbezo.core.booklib.utility.DateUtility;
import com.ralbezo.core.booklib.utility.DeviceUtility;
import com.ralbezo.core.booklib.utility.FastClickUtility;
import com.ralbezo.core.booklib.utility.GlideUtils;
import com.ralbezo.core.booklib.utility.LeDuUtility;
import com.ralbezo.core.booklib.utility.NetUtility;
import com.ralbezo.core.booklib.utility.PermissionUtility;
import com.ralbezo.core.booklib.utility.PushUtility;
import com.ralbezo.core.booklib.utility.SignUtility;
import com.ralbezo.core.booklib.utility.StringUtility;
import com.ralbezo.core.booklib.utility.ThirdAdUtility;
import com.ralbezo.core.booklib.utility.cache.IndexDataCache;
import com.ralbezo.core.booklib.utility.db.LocalData;
import com.vungle.warren.InitCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the View for four presenter contracts and as the countdown's Observer, so each server
 * reply and each countdown tick lands in this class.
 */
public class SplashActivity extends BaseMvpActivity<MultiPresenter> implements SplashContract.View, RightFloatDataContract.View, UserAutoLoginContract.View, AdContract.View, Observer<Long> {
    /**
     * True until the first focus gain, so the agreement or permission flow starts once even if
     * focus returns later.
     */
    protected Boolean isload = true;
    private RelativeLayout parentview;
    private TextView splash_countdown;
    private ImageView splash_image;
    private Disposable mSubscribe;
    /**
     * Countdown length in seconds; a non-empty DisplayTime from the splash info replaces it before
     * the countdown starts.
     */
    private long mTotalTime = 5;
    /**
     * Last splash info loaded from cache or server; the image click handler reads its
     * recommendation.
     */
    private SplashInfo splashinfo = null;
    private SplashPresenter splashPresenter;
    private RightFloatDataPresenter rightFloatDataPresenter = null;
    private UserAutoLoginPresenter userautologinpresenter;
    private ThirdAdUtility thirdad = null;
    private AdPresenter adPresenter;
    /**
     * Back reaches the default handling only while parentview is visible, which is the
     * ad/background state. Back and Home are consumed while the splash image is showing, so the
     * user leaves only by skipping, tapping or waiting. Other keys pass through.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            if(keyCode==KeyEvent.KEYCODE_BACK && this.parentview.getVisibility()==View.VISIBLE){
                return super.onKeyDown(keyCode, event);
            }else{
                return true;
            }

        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 0) {
            // Request code 0 is the one this screen expects; initData runs whether or not all four
            // permissions were granted, so a refusal does not block startup.
            if (grantResults.length == 4
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED
                    && grantResults[2] == PackageManager.PERMISSION_GRANTED
                    && grantResults[3] == PackageManager.PERMISSION_GRANTED
            ) {
                //同意权限申请
                initData();
            } else {
                //拒绝权限申请
                initData();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Waiting for window focus means the popup has a window to attach to; isload is cleared
        // first so a refocus cannot open it twice.
        if (hasFocus && isload ) {
            isload = false;
            //第一次打开，且没有点击过同意时，弹出隐私协议
            if(LocalData.getInstance(this).getIsFirstOpen() && application.isopenagreement(this)){
                AgreementPopUp pop = new AgreementPopUp(this, callback);
                pop.ShowPopupFromBottom(this);
            }else{
                // The same check-then-request step runs after the agreement is accepted in the
                // callback Handler.
                if(PermissionUtility.checkPermission(this)){
                    PermissionUtility.requestPermission(this);
                }else{
                    initData();
                }
            }
        }
        super.onWindowFocusChanged(hasFocus);
    }
    @Override
    public void BeforeLayoutId(){
        // Picks the theme before the layout is inflated; initView applies the matching language
        // choice to the background.
        if(LeDuUtility.isChinese(this)){
            setTheme(R.style.SplashAppTheme);
        }else{
            setTheme(R.style.SplashAppThemeFanTi);
        }
    }
    /**
     * Decides between the timed splash image and going straight home, based on the info's begin
     * and end times.
     */
    private void HandlePageData(SplashInfo info) {
        //判断当前日期是启动日期的时间段范围内
        Date Begin = DateUtility.DateStringToDate(info.getBeginTime());
        Date End = DateUtility.DateStringToDate(info.getEndTime());
        // Outside the begin/end window nothing is shown and the app goes straight to the home screen.
        if (DateUtility.isbetween(Begin, End)) {
            splash_image .setVisibility(View.VISIBLE);
            splash_countdown.setVisibility(View.VISIBLE);
            this.parentview.setVisibility(View.GONE);
            // Integer.parseInt throws NumberFormatException if DisplayTime is not a plain integer.
            if(StringUtility.isNotNull(info.getDisplayTime())){
                mTotalTime = Integer.parseInt(info.getDisplayTime());
            }
            // The countdown starts before the image finishes loading, so the shown time covers the
            // loading delay.
            startCountDown();
            GlideUtils.load(info.getSplashImg(), splash_image);
            this.splash_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Without a recommendation the image does nothing on tap. Otherwise the
                    // countdown is stopped first, so onComplete cannot open HomeActivity a second
                    // time.
                    if (info.getSplashRecom() == null) {
                        return;
                    }
                    if (FastClickUtility.isFastDoubleClick()) {
                        return;
                    }
                    stopCountDown();
                    // Stores the recommended op and its parameter on the application for the home
                    // screen to act on.
                    application.setOp(splashinfo.getSplashRecom().getRecomOp());
                    application.setOppara(splashinfo.getSplashRecom().getOpPara());
                    ToMainActivity();
                }
            });
        } else {
            ToMainActivity();
        }
    }


    /**
     * finish() takes the splash screen off the back stack, so Back from home does not return here.
     */
    private void ToMainActivity() {
        Intent intent = new Intent(SplashActivity.this, HomeActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * interval emits 0, 1, 2… one per second, starting after the first second. map turns each
     * value into the remaining time, and take keeps mTotalTime + 1 values. With 5 the user sees 5,
     * 4, 3, 2, 1, 0 over six seconds, then onComplete runs.
     */
    private void startCountDown() {
        Observable.interval(1, TimeUnit.SECONDS)
                .map(aLong -> mTotalTime - aLong)
                .take(mTotalTime + 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this);
    }

    /**
     * Disposing also stops onComplete, so a stopped countdown never navigates on its own.
     */
    private void stopCountDown() {
        if (mSubscribe != null && !mSubscribe.isDisposed()) {
            mSubscribe.dispose();
            mSubscribe = null;
        }
    }

    /**
     * The Disposable is kept so stopCountDown and onDestroy can cancel the timer.
     */
    @Override
    public void onSubscribe(Disposable d) {
        mSubscribe = d;
    }

    @Override
    public void onNext(Long time) {
        splash_countdown.setText(getResources().getString(R.string.text_splash_skip) + ": " + time);
    }

    /**
     * The countdown ran out without being skipped, so the normal path to the home screen follows.
     */
    @Override
    public void onComplete() {
        ToMainActivity();
    }

    /**
     * A timer error closes the splash screen without opening HomeActivity.
     */
    @Override
    public void onError(Throwable e) {
        finish();
    }


    /**
     * Views must be found here before initListener or HandlePageData touch them.
     */
    @Override
    public void initView() {
        parentview  = findViewById(R.id.parentview);
        splash_countdown = findViewById(R.id.splash_countdown);
        splash_image = findViewById(R.id.splash_image);
        if(LeDuUtility.isChinese(this)){
            parentview.setBackgroundResource(R.mipmap.splash);
        }else{
            parentview.setBackgroundResource(R.mipmap.splash_fanti);
        }
    }

    @Override
    public void initImmersionBar() {
    }

    /**
     * Called from window focus, the permission result or the agreement callback; what it shows
     * depends on the network and the cache.
     */
    @Override
    protected void initData() {
        splashinfo = LocalData.getInstance(this).GetSplashInfo();
        //没有网络的情况
        if (!NetUtility.isNetworkAvailable(this)) {
            if (splashinfo != null) {
                HandlePageData(splashinfo);
            } else {
                ToMainActivity();
            }
        } else {
            // The three requests run independently. Only the splash reply decides what is shown,
            // while the other two store data on the application.
            getsplashinfo();
            getrightfloatdata();
            userautologin();
        }
        //处理快捷方式进入
        schemeAction();
    }

    /**
     * The countdown text doubles as a skip button, guarded against double taps.
     */
    @Override
    public void initListener() {
        this.splash_countdown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FastClickUtility.isFastDoubleClick()) {
                    return;
                }
                stopCountDown();
                ToMainActivity();
            }
        });
    }
    /**
     * Vungle is set up only when the ad info carries a non-empty Vungle app id; its callbacks just
     * log.
     */
    private void initThirdAd(){
        AdInfo adinfo = this.application.GetThirdAdInfo(this);
        if(adinfo!=null && adinfo.getAdcode() != null && adinfo.getAdcode().getVungle()!=null && StringUtility.isNotNull(adinfo.getAdcode().getVungle().getAppid())){
            Vungle.init(adinfo.getAdcode().getVungle().getAppid(), getApplicationContext(), new InitCallback() {
                @Override
                public void onSuccess() {
                    Log.e(SplashActivity.class.getName(), "AdVungle初始化onSuccess");
                }

                @Override
                public void onError(VungleException throwable) {
                    if (throwable != null) {
                        Log.e(SplashActivity.class.getName(), "AdVungle初始化onError: " + throwable.getLocalizedMessage());
                    } else {
                        Log.e(SplashActivity.class.getName(), "AdVungle初始化: Throwable is null");
                    }
                }
                @Override
                public void onAutoCacheAdAvailable(String placementReferenceId) {
                    Log.e(SplashActivity.class.getName(), "AdVungle初始化：Placement Reference ID：" + placementReferenceId);
                }
            });
        }
        // ThirdAdUtility is created whether or not Vungle was initialised, and reports through the
        // callback Handler.
        thirdad = new ThirdAdUtility(this,callback);

    }
    @Override
    public void dealBeforeInitView() {
        //在初始化VIEW之前调用
    }

    /**
     * Any exception from starting the background service is printed, so the splash screen carries
     * on.
     */
    @Override
    public void dealAfterInitView() {
        //初始化完VIEW之后调用
        try {
            Intent intent = new Intent(this, BackGroundDataService.class);
            startService(intent);
        } catch (Exception ce) {
            ce.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Keeps a field for each presenter so each request method can call its own one, while
     * MultiPresenter groups them for the base activity.
     */
    @Override
    protected MultiPresenter createPresenter() {
        //因为有多个Presenter
        MultiPresenter multiPresenter = new MultiPresenter(this);
        this.splashPresenter = new SplashPresenter();
        this.adPresenter = new AdPresenter();
        this.rightFloatDataPresenter = new RightFloatDataPresenter();
        this.userautologinpresenter = new UserAutoLoginPresenter();
        multiPresenter.addPresenter(this.splashPresenter);
        multiPresenter.addPresenter(this.adPresenter);
        multiPresenter.addPresenter(this.rightFloatDataPresenter);
        multiPresenter.addPresenter(this.userautologinpresenter);
        return multiPresenter;
    }

    /**
     * The splash request is sent unencrypted with no extra parameters; the other requests here
     * pass encrypt = true.
     */
    private void getsplashinfo() {
        Boolean encrypt = false;
        String sign = SignUtility.GetRequestParams(this, encrypt, "getsplashinfo", null);
        this.splashPresenter.getsplashinfo(this, encrypt, sign);
    }

    private void getrightfloatdata(){
        Boolean encrypt = true;
        String sign = SignUtility.GetRequestParams(this, encrypt, "getrightfloatdata", null);
        this.rightFloatDataPresenter.getrightfloatdata(this, encrypt, sign);
    }
    /**
     * Builds the auto-login query from the stored password, the open site and device data. The
     * IMEI is sent as both openid and deviceid, and nickname, headimg and sex are empty.
     */
    private void userautologin(){
        String userpass = this.application.GetUserInfo(this).getUserPass();

        String opensite =this.application.GetAutoLoginOpenSite(this);
        String openid = DeviceUtility.getIMEI(this);
        String nickname="";
        String headimg= "";
        String sex="";
        String deviceid=DeviceUtility.getIMEI(this);
        String phonebrand=DeviceUtility.getDeviceBrand();
        String paras = "opensite="+opensite+"&openid="+openid+"&userpass="+userpass+"&nickname="+nickname+"&headimg="+headimg+"&sex="+sex+"&deviceid="+deviceid+"&phonebrand="+phonebrand;
        Boolean encrypt = true;
        String sign = SignUtility.GetRequestParams(this, encrypt, "userautologin", paras);
        this.userautologinpresenter.userautologin(this, encrypt, sign);
    }
    /**
     * Runs only for a login reply with code 0.
     */
    private void dealAfterLoginSuccess(UserLoginBean userLoginBean){
        //设置接口缓存信息
        IndexDataCache<Object> cachehelper = new IndexDataCache<Object>(this, "indexdata");
        // Records a cache entry for the user login before the user info is replaced.
        cachehelper.CacheIndexData("commonpage", "userlogin", null, 1);
        this.application.SetUserInfo(userLoginBean.getUserInfo());
        // The end time is the current millisecond clock plus the parsed ChangduSeconds value.
        // Long.parseLong throws NumberFormatException on null or non-numeric text.
        Long endtime = System.currentTimeMillis() + Long.parseLong(userLoginBean.getChangduSeconds());
        this.application.setChangDuEndTime(endtime);
        this.application.setChangDuURL(userLoginBean.getChangduURL());
        if(userLoginBean.getUserRecom() != null){
            this.application.setUserRecom(userLoginBean.getUserRecom());
        }

        //获取推送配置
        PushUtility pushUtility = new PushUtility();
        // Push config is fetched after the user info is saved.
        pushUtility.getpushconfig(this);
    }

    /**
     * Replies that are null or have a non-zero code leave the stored user info unchanged.
     */
    @Override
    public void onSuccessUserAutoLogin(BaseObjectBean<UserLoginBean> bean) {
        if(bean!=null && bean.getCode()== 0){
            dealAfterLoginSuccess(bean.getData());
        }
    }

    @Override
    public void onSuccessRightFloatData(BaseArrayBean<RightFloatDataBean> bean ) {
        if(bean!=null && bean.getCode() == 0)
        {
            this.application.setRightfloatdata(bean.getData());
        }
    }

    /**
     * A failed or empty reply falls back to the ad info cached on the application.
     */
    @Override
    public void onSuccessAd(BaseObjectBean<AdInfo> bean) {
        if(bean!=null && bean.getCode() ==0 && bean.getData()!=null){
            this.application.SetThirdAdInfo(bean.getData());
            this.HandleThirdSplashInfo(bean.getData());
        }else{
            //代表是加载缓存的数据
            this.HandleThirdSplashInfo(this.application.GetThirdAdInfo(this));
        }
    }

    /**
     * Only a showad value of "1" starts a third-party splash; anything else, including null info,
     * goes home.
     */
    private void HandleThirdSplashInfo(AdInfo adinfo){
        if(adinfo!=null && StringUtility.isNotNull(adinfo.getShowad())){
            if(adinfo.getShowad().equalsIgnoreCase("1")){
                initThirdAd();
                this.parentview.setVisibility(View.VISIBLE);
                this.thirdad.ad_splash(this.parentview, this.splash_countdown,"");
                // The ad shows in parentview and is given splash_countdown. Stopping the countdown
                // keeps onComplete from leaving the screen while the ad runs.
                stopCountDown();
            }
            else{
                ToMainActivity();
            }
        }else{
            ToMainActivity();
        }
    }

    /**
     * A null reply does nothing; the screen stays until Back or another callback acts.
     */
    @Override
    public void onSuccess(BaseObjectBean<SplashInfo> bean) {
        if (bean == null) {
            return;
        } else  if (bean.getCode() == 0) {
            this.splashinfo = bean.getData();
            HandlePageData(splashinfo);
            LocalData.getInstance(this).SetSplashInfo(bean.getData());
        }  else {
            // With no valid splash, ad config decides whether a third-party splash is shown.
            this.getThirdAdConfigData();
        }
    }
    private void getThirdAdConfigData()
    {
        Boolean encrypt = true;
        String sign = SignUtility.GetRequestParams(this, encrypt, "getadinfo", null);
        this.adPresenter.getadinfo(this, encrypt, sign);
    }
    /**
     * Created with the activity, this Handler receives the agreement popup's choice and
     * ThirdAdUtility's results.
     */
    private Handler callback = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case Constant.Msg_Agreement_UnAgree:
                    //"不同意"，跳出程序
                    AgreementPopUp.HidePopup();
                    finish();
                    break;
                // Clearing the first-open flag keeps the agreement from showing on later launches.
                case Constant.Msg_Agreement_Agree:
                    //"同意"，下一步
                    AgreementPopUp.HidePopup();
                    LocalData.getInstance(SplashActivity.this).setIsFirstOpen(false);
                    if(PermissionUtility.checkPermission(SplashActivity.this)){
                        PermissionUtility.requestPermission(SplashActivity.this);
                    }else {
                        initData();
                    }
                    break;
                case Constant.Msg_Ad_Error:
                    ToMainActivity();
                    break;
                case Constant.Msg_Ad_Success:
                    ToMainActivity();
                    break;
                // The ad asks to move on; next() delays the jump until the screen is in the
                // foreground.
                case Constant.Msg_Splash_Ad_Next:
                    next();
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Stopping the countdown keeps a pending onComplete from opening HomeActivity after this
     * screen is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        stopCountDown();
    }
    /**
     * Handles a launch URI: a bookshelf or bookstore host posts a sticky tab change, which a
     * subscriber registering later still receives.
     */
    private void schemeAction(){
        Uri uri = getIntent().getData();
        if (uri != null) {
            String host = uri.getHost();
            String query = uri.getQuery();
            // Host matching ignores case; a recom host with an empty query is ignored.
            if("bookshelf".equalsIgnoreCase(host)){
                //如果是跳转书架页面，设置跳转标识为书架页面
                EventBus.getDefault().postSticky(new TabChangeMessage(0));
            }else  if("bookstore".equalsIgnoreCase(host)){
                //如果是跳转书店页面，设置跳转标识为书店页面
                EventBus.getDefault().postSticky(new TabChangeMessage(1));
            }else if("recom".equalsIgnoreCase(host) && StringUtility.isNotNull(query)){
                // The encoded query is split on "&" and each value decoded, so an oppara with several
                // parameters arrives whole; a missing op or oppara becomes "".
                HashMap<String,String> para =LeDuUtility.GetPara(uri.getEncodedQuery(),"&");
                String op = Uri.decode(LeDuUtility.GetParaValue(para,"op",""));
                String oppara = Uri.decode(LeDuUtility.GetParaValue(para,"oppara",""));
                // A push notice's link carries its number, to report the tap.
                AppNotifyInfo.ReportNotificationClick(this, Uri.decode(LeDuUtility.GetParaValue(para,"notifyno","")));
                //如果是跳转推荐页面，设置跳转推荐op数据
                this.application.setOp(op);
                this.application.setOppara(oppara);
            }
        }
    }
    /**
     * True only while the activity is resumed or a jump is pending.
     */
    public boolean canJump=false;
    /**
     * If the ad finishes while the screen is resumed, the jump happens at once. Otherwise the
     * first call only marks the jump as pending. For example, after an ad tap onPause clears the
     * flag, the ad's next call sets it, and onResume then sends Msg_Ad_Success.
     */
    private void next(){
        if(canJump){
            this.callback.sendEmptyMessage(Constant.Msg_Ad_Success);
        }else{
            canJump=true;
        }
    }
    /**
     * A paused screen must not jump, so a later next() only records the request.
     */
    @Override
    protected void onPause(){
        super.onPause();
        canJump=false;
    }
    /**
     * A next() that arrived while paused left canJump true, so the jump runs now; on a normal
     * resume only the flag is set.
     */
    @Override
    protected void onResume(){
        super.onResume();
        if(canJump){
            next();
        }
        canJump=true;
    }
}
