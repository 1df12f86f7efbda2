/*
 * Signs a user in on one screen, either with a phone number plus a verification code or through
 * Google sign-in via Firebase, or through a ThirdLoginMessage posted on EventBus. Phone flows
 * build a form-style parameter string, sign it with SignUtility and hand it to one of three
 * presenters grouped in a MultiPresenter; replies come back through the view callbacks. A
 * verification-code reply starts a background countdown that posts ticks to a main-thread Handler.
 * Google sign-in goes from the provider through onActivityResult and Firebase into the same server
 * auto-login request that the EventBus path uses. Every successful login reply ends in
 * dealAfterLoginSuccess, which stores the user in the application and either runs a follow-up op
 * or broadcasts success and closes the screen.
 */
package com.ralbezo.core.booklib.activity.user;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbezo.core.R;
import com.ralbezo.core.base.BaseMvpActivity;
import com.ralbezo.core.base.CommandHelper;
import com.ralbezo.core.base.CustumApplication;
import com.ralbezo.core.booklib.Interface.ILoginProvider;
import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.bean.UserLoginBean;
import com.ralbezo.core.booklib.contract.PhoneVerifyCodeContract;
import com.ralbezo.core.booklib.contract.UserAutoLoginContract;
import com.ralbezo.core.booklib.contract.UserLoginContract;
import com.ralbezo.core.booklib.message.ThirdLoginMessage;
import com.ralbezo.core.booklib.presenter.MultiPresenter;
import com.ralbezo.core.booklib.presenter.PhoneVerifyCodePresenter;
import com.ralbezo.core.booklib.presenter.UserAutoLoginPresenter;
import com.ralbezo.core.booklib.presenter.UserLoginPresenter;
import com.ralbezo.core.booklib.utility.Constant;
import com.ralbezo.core.booklib.utility.CustomToast;
import com.ralbezo.core.booklib.utility.DeviceUtility;
import com.ralbezo.core.booklib.utility.EventCode;
import com.ralbezo.core.booklib.utility.FastClickUtility;
import com.ralbezo.core.booklib.utility.SignUtility;
import com.ralbezo.core.booklib.utility.StringUtility;
import com.ralbezo.core.booklib.utility.cache.IndexDataCache;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.gyf.immersionbar.ImmersionBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements three view contracts so the single MultiPresenter can send each presenter's reply to
 * the matching callback on this activity.
 */
public class UserQuickLoginActivity extends BaseMvpActivity<MultiPresenter> implements PhoneVerifyCodeContract.View, UserLoginContract.View, UserAutoLoginContract.View {

    private View toolbar;
    private LinearLayout ll_left;
    private TextView center_title;

    private EditText edittext_input_phone;
    private EditText edittext_input_verificationcode;
    private LinearLayout btn_login;
    private TextView tv_verificationcode;
    private TextView user_wechat_login;
    private ImageView btn_del;
    private TextView tv_login;
    private LinearLayout other_loogin;

    //region MVP模式->声明Presenter对象
    private PhoneVerifyCodePresenter phoneverifycodepresenter;
    private UserLoginPresenter userloginpresenter;
    private UserAutoLoginPresenter userautologinpresenter;

    /**
     * Keeps each presenter in its own field as well as inside the MultiPresenter, because the
     * click handlers and userautologin call a specific presenter directly.
     */
    @Override
    protected MultiPresenter createPresenter() {
        MultiPresenter multiPresenter = new MultiPresenter(this);
        phoneverifycodepresenter = new PhoneVerifyCodePresenter();
        userloginpresenter = new UserLoginPresenter();
        userautologinpresenter = new UserAutoLoginPresenter();
        multiPresenter.addPresenter(phoneverifycodepresenter);
        multiPresenter.addPresenter(userloginpresenter);
        multiPresenter.addPresenter(userautologinpresenter);
        return multiPresenter;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Left empty, so a failed request produces no message from this screen; only replies that
     * reach the onSuccess callbacks are shown.
     */
    @Override
    public void onError(Throwable e) {

    }

    //endregion

    //region 变量
    private int seconds = 60;
    /**
     * Set in dealBeforeInitView and read by initData, userautologin and dealAfterLoginSuccess,
     * which rely on that setup having run first.
     */
    private CustumApplication application = null;
    private CommandHelper helper = null;
    //endregion

    //region googlelogin
    //Google登陆
    private Boolean isload=true;
    /**
     * Created by reflection from the class the application returns; the Google button calls
     * GoogleLogin on it.
     */
    private ILoginProvider provider ;
    /**
     * Used to trade the Google ID token for a Firebase user in firebaseAuthWithGoogle.
     */
    private FirebaseAuth mAuth = null;

    //endregion

    @Override
    public void BeforeLayoutId() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_quicklogin;
    }

    //region BaseActivity
    @Override
    public void dealBeforeInitView() {

        // All setup shares one try block, so if an earlier step throws, the later steps (provider
        // init, EventBus registration, FirebaseAuth) are skipped and the exception is only
        // printed.
        try {
            application = (CustumApplication) getApplication();
            helper = new CommandHelper(this, null);

            //初始化第三方登录提供商
            Class<?> providerClass = application.GetThirdLoginProvider(this);
            // newInstance needs an accessible no-argument constructor, and the cast throws if the
            // class does not implement ILoginProvider; both errors land in the catch below.
            provider = (ILoginProvider) providerClass.newInstance();
            if (provider instanceof ILoginProvider) {
                //注册到微信
                provider.InitLoginProvider(this, application.GetWXAppId(this),null,null);
            }
            // Registration lets ThirdLogin receive ThirdLoginMessage events; it is paired with the
            // unregister call in onDestroy.
            EventBus.getDefault().register(this);

            //google
            mAuth= FirebaseAuth.getInstance();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * The listeners, initData and the reply callbacks all use these view fields, so they must be
     * bound before those run.
     */
    @Override
    public void initView() {
        toolbar = findViewById(R.id.toolbar);
        ll_left = findViewById(R.id.ll_left);
        center_title = findViewById(R.id.center_title);
        edittext_input_phone = findViewById(R.id.edittext_input_phone);
        edittext_input_verificationcode = findViewById(R.id.edittext_input_verificationcode);
        btn_login = findViewById(R.id.btn_login);
        tv_verificationcode = findViewById(R.id.tv_verificationcode);
        user_wechat_login=findViewById(R.id.user_wechat_login);
        btn_del=findViewById(R.id.btn_del);
        tv_login=findViewById(R.id.tv_login);
        other_loogin=findViewById(R.id.other_loogin);
    }

    @Override
    public void initListener() {
        //返回
        ll_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btn_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                edittext_input_phone.setText("");
                // Restores the prompt hint after the phone field is cleared.
                edittext_input_phone.setHint(getResources().getString(R.string.text_phone_input));
            }
        });

        tv_verificationcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops taps that come too close together, so one press does not send several code
                // requests.
                if (FastClickUtility.isFastDoubleClick())
                    return;
                String phone=edittext_input_phone.getText().toString();
                // An empty phone number stops here with a toast, and no request is made.
                if(StringUtility.isNullOrEmpty(phone)){
                    CustomToast.ShowToast(UserQuickLoginActivity.this,getResources().getString(R.string.text_phone_input));
                    return;
                }
                // Values are joined as raw key=value pairs; for example, phone 5551234 gives
                // "phone=5551234&codetype=4".
                String data=
                        "phone="+phone+"&codetype=4";

                // Signs the parameters under the method name "getphoneverifycode". The presenter's
                // reply arrives in onSuccessGetPhoneVerifyCode.
                String content=SignUtility.GetRequestParams(UserQuickLoginActivity.this,false,"getphoneverifycode",data);
                phoneverifycodepresenter.getphoneverifycode(UserQuickLoginActivity.this,false,content);
            }
        });

        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (FastClickUtility.isFastDoubleClick())
                    return;
                String phone=edittext_input_phone.getText().toString();
                String verifycode=edittext_input_verificationcode.getText().toString();
                // Phone is checked before code, so when both are empty only the phone prompt is
                // shown.
                if(StringUtility.isNullOrEmpty(phone)){
                    CustomToast.ShowToast(UserQuickLoginActivity.this,getResources().getString(R.string.text_phone_input));
                    return;
                }
                if(StringUtility.isNullOrEmpty(verifycode)){
                    CustomToast.ShowToast(UserQuickLoginActivity.this,getResources().getString(R.string.text_code_input));
                    return;
                }
                // Sends logintype=4 with the phone, the code and the device id and brand from
                // DeviceUtility; the reply arrives in onSuccess.
                String data=
                        "logintype=4&phone="+phone+"&verifycode="+verifycode+"&deviceid="+ DeviceUtility.getIMEI(UserQuickLoginActivity.this)+"&phonebrand="+DeviceUtility.getDeviceBrand();

                String content= SignUtility.GetRequestParams(UserQuickLoginActivity.this,false,"userlogin",data);
                userloginpresenter.userlogin(UserQuickLoginActivity.this, false, content);
            }
        });

        // This button starts the provider's Google sign-in; the activity result is handled in
        // onActivityResult under Constant.RC_SIGN_IN.
        user_wechat_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (FastClickUtility.isFastDoubleClick())
                    return;
                provider.GoogleLogin();
            }
        });

        edittext_input_verificationcode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the code field is watched, so the login button's look and enabled state
                // follow whether a code has been typed, whatever the phone field holds.
                if(StringUtility.isNotNull(s.toString())){
                    btn_login.setBackgroundResource(R.drawable.btn_login_weixin);
                    btn_login.setEnabled(true);
                    tv_login.setTextColor(getResources().getColor(R.color.white_color));
                }else{
                    btn_login.setBackgroundResource(R.drawable.btn_login);
                    btn_login.setEnabled(false);
                    tv_login.setTextColor(getResources().getColor(R.color.color_999999));
                }
            }
        });
    }

    /**
     * setTitleBar pads the toolbar so its content sits below the status bar drawn by
     * initImmersionBar.
     */
    @Override
    public void dealAfterInitView() {
        //设置状态栏
        ImmersionBar.setTitleBar(this, toolbar);
        ll_left.setVisibility(View.VISIBLE);
        center_title.setText(getResources().getString(R.string.user_login_text));
    }
    //endregion

    //region 状态栏
    @Override
    public void initImmersionBar() {
        // Dark status-bar icons and a white navigation bar with dark icons; keyboardEnable(false)
        // leaves keyboard-driven layout changes out of ImmersionBar's handling.
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .navigationBarColor(R.color.white_color)
                .navigationBarDarkIcon(true)
                .keyboardEnable(false)
                .init();
    }
    //endregion

    //region 初始化变量，加载数据
    @Override
    protected void initData() {

        // With no configured app id from GetWXAppId, the third-party login area and its button are
        // hidden; otherwise both are shown.
        if(StringUtility.isNullOrEmpty(application.GetWXAppId(this))){
            other_loogin.setVisibility(View.GONE);
            user_wechat_login.setVisibility(View.GONE);
        }else{
            other_loogin.setVisibility(View.VISIBLE);
            user_wechat_login.setVisibility(View.VISIBLE);
        }
    }


    //EventBus通信
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ThirdLogin(ThirdLoginMessage eventMessage) {

        // Only Event_WxLogin events trigger a login. The message's unionid is passed in the openid
        // slot, and quicklogin is always "1".
        if (eventMessage.eventcode == EventCode.Event_WxLogin) {
            userautologin(
                    eventMessage.opensite, eventMessage.unionid, eventMessage.nickname, eventMessage.headimg, eventMessage.sex,"1");
        }
    }

    //第三方自动登录
    private void userautologin(String opensite, String openid, String nickname, String headimg, String sex, String quicklogin) {

        // Includes the password stored in the application's current user info next to the
        // third-party identity. Example start: "opensite=google&openid=<uid>&userpass=...".
        String data =
                "opensite=" + opensite + "&openid=" + openid + "&userpass=" + application.GetUserInfo(this).getUserPass() + "&nickname=" + nickname + "" +
                        "&headimg=" + headimg + "&sex=" + sex + "&quicklogin=" + quicklogin+"&deviceid=" +DeviceUtility.getIMEI(this) + "&phonebrand="+DeviceUtility.getDeviceBrand();
        // Passes true to both the signer and the presenter, while the phone-code and phone-login
        // requests pass false.
        String content = SignUtility.GetRequestParams(this, true, "userautologin", data);
        userautologinpresenter.userautologin(this, true, content);
    }

    /**
     * Runs only for replies with code 0. It clears the soft keyboard, marks the cached index data
     * for the login, and stores the user before deciding where to go next.
     */
    private void dealAfterLoginSuccess(UserLoginBean loginBean) {

        hideSoftInput();

        IndexDataCache<Object> cache = new IndexDataCache(this, "indexdata");
        // Writes a "userlogin" entry under "commonpage" in the "indexdata" cache, with a null
        // payload and 1 as its last argument.
        cache.CacheIndexData("commonpage", "userlogin", null, 1);

        application.SetUserInfo(loginBean.getUserInfo());
        application.setUsercenterneedrefresh(true);
        //设置畅读相关信息：结束时间，畅读链接
        long changduSeconds = Long.parseLong(loginBean.getChangduSeconds());
        long endtime = System.currentTimeMillis() + changduSeconds;

        application.setChangDuEndTime(endtime);
        application.setChangDuURL(loginBean.getChangduURL());


        // If the reply carries a recommendation with a non-empty op, CommandHelper handles it and
        // this branch neither broadcasts nor finishes; otherwise the success broadcast is sent and
        // the screen closes.
        if (loginBean.getUserRecom() != null && StringUtility.isNotNull(loginBean.getUserRecom().getRecomOp()))
        {
            helper.HandleOp(loginBean.getUserRecom());
        } else {
            //发送登录成功的action广播
            Intent loginintent = new Intent(Constant.BroadCast_User_UserLoginSuccess);
            sendBroadcast(loginintent);
            finish();
        }
    }
    //endregion

    //region MVP模式下View的回调方法，即请求成功后的数据处理

    @Override
    public void onSuccess( BaseObjectBean<UserLoginBean> userLoginBeanBaseObjectBean) {

        // Code 0 means success. The server message is toasted in both cases, so it still shows
        // after dealAfterLoginSuccess may have called finish.
        if (userLoginBeanBaseObjectBean != null) {
            if (userLoginBeanBaseObjectBean.getCode() == 0) {
                dealAfterLoginSuccess(userLoginBeanBaseObjectBean.getData());
            }
            CustomToast.ShowToast(UserQuickLoginActivity.this, userLoginBeanBaseObjectBean.getMessage());

        } else {
            CustomToast.ShowToast(UserQuickLoginActivity.this, getResources().getString(R.string.text_login_error));
        }
    }

    /**
     * Same handling as onSuccess, for replies to the third-party auto-login request.
     */
    @Override
    public void onSuccessUserAutoLogin(BaseObjectBean<UserLoginBean> userLoginBeanBaseObjectBean) {
        if (userLoginBeanBaseObjectBean != null) {
            if (userLoginBeanBaseObjectBean.getCode() == 0) {
                dealAfterLoginSuccess(userLoginBeanBaseObjectBean.getData());
            }
            CustomToast.ShowToast(UserQuickLoginActivity.this, userLoginBeanBaseObjectBean.getMessage());

        } else {
            CustomToast.ShowToast(UserQuickLoginActivity.this, getResources().getString(R.string.text_login_error));
        }
    }

    /**
     * On code 0 the resend link is disabled before the countdown starts, so it cannot be tapped
     * again until message 1011 re-enables it.
     */
    @Override
    public void onSuccessGetPhoneVerifyCode(BaseObjectBean<String> stringBaseObjectBean) {
        if (stringBaseObjectBean != null) {
            if (stringBaseObjectBean.getCode() == 0) {
                tv_verificationcode.setEnabled(false);
                startSend();

                CustomToast.ShowToast(UserQuickLoginActivity.this, stringBaseObjectBean.getMessage());
            } else {
                CustomToast.ShowToast(UserQuickLoginActivity.this, stringBaseObjectBean.getMessage());
            }
        } else {
            CustomToast.ShowToast(UserQuickLoginActivity.this, getResources().getString(R.string.text_code_error));
        }
    }
    //endregion

    //region 发送验证码
    private void startSend() {
        // The worker waits about one second per tick and posts the current count, then posts 1011.
        // Starting from 60, it shows (60) after one second and (1) last, about sixty seconds in
        // total.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    while (seconds > 0) {
                        // wait needs the monitor of the object it is called on, here the Runnable
                        // itself. Nothing calls notify on it, so each call simply times out after
                        // 1000 ms.
                        synchronized (this) {
                            this.wait(1000);
                        }
                        Message message = Message.obtain();
                        message.what = 1010;
                        message.arg1 = seconds;
                        callback.sendMessage(message);
                        // The count goes down only after it is sent, so each tick shows the value
                        // it was sent with before the decrement.
                        seconds--;
                    }

                    Message message = Message.obtain();
                    message.what = 1011;
                    callback.sendMessage(message);

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
    //endregion

    //region 消息接受(Handler)
    private Handler callback = new Handler() {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case 1010:
                    // The label shows message.arg1, the count the tick was sent with, not the
                    // shared field that the worker may have moved on.
                    tv_verificationcode.setText("(" + message.arg1 + ")");
                    break;
                case 1011:
                    tv_verificationcode.setEnabled(true);
                    tv_verificationcode.setText(getResources().getString(R.string.text_resend));
                    // Resetting the count lets the next successful code request count down from 60
                    // again.
                    seconds = 60;
                    break;
            }
        }
    };
    //endregion

    //region 生命周期
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Matches the register call in dealBeforeInitView, so the destroyed activity stops
        // receiving ThirdLoginMessage events.
        EventBus.getDefault().unregister(this);
    }
    //endregion

    //region 焦点改变事件
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // isload makes initData run only on the first gain of window focus, not on each return to
        // the screen.
        if(hasFocus&&isload){
            isload=false;
            initData();
        }
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(requestCode==Constant.RC_SIGN_IN){
            // The Task returned from this call is always completed, no need to attach
            // a listener.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // getResult throws ApiException when Google sign-in failed or was cancelled; the
                // exception text is shown as a toast and Firebase is not contacted.
                GoogleSignInAccount account = task.getResult(ApiException.class);
                // Google Sign In was successful, authenticate with Firebase
                firebaseAuthWithGoogle(account.getIdToken());
            } catch (ApiException e) {
                CustomToast.ShowToast(UserQuickLoginActivity.this,e.toString());
            }
        }
    }

    /**
     * Builds a Firebase credential from the Google ID token alone, with no access token. The
     * listener is tied to this activity, so it is removed when the activity stops.
     */
    private void firebaseAuthWithGoogle(String idToken) {
        AuthCredential credential = GoogleAuthProvider.getCredential(idToken, null);
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(Task<AuthResult> task) {
                        // On success the signed-in user is read back from mAuth; on failure the
                        // exception is toasted and updateUI gets null.
                        if (task.isSuccessful()) {
                            // Sign in success, update UI with the signed-in user's information
                            FirebaseUser user = mAuth.getCurrentUser();
                            updateUI(user);
                        } else {
                            // If sign in fails, display a message to the user.
                            CustomToast.ShowToast(UserQuickLoginActivity.this, task.getException().toString());
                            updateUI(null);
                        }
                    }
                });
    }

    /**
     * A null user does nothing. Otherwise the Firebase uid becomes openid, with opensite "google",
     * an empty sex and quicklogin "1", and the server reply arrives in onSuccessUserAutoLogin.
     */
    private void  updateUI(FirebaseUser user) {

        if (user != null) {
            String name = user.getDisplayName();
            Uri photoUrl = user.getPhotoUrl();

            // accounts without a profile photo have no photo URL
            userautologin("google",user.getUid(),name, photoUrl != null ? photoUrl.toString() : "","", "1");
        }

    }
    //endregion



}
