/*
 * Lets a user sign in with Google, with Facebook, or through a third-party login delivered as an
 * EventBus message, and turns each success into one signed userautologin request to the backend.
 * The Google button calls the provider's GoogleLogin; a result with request code
 * Constant.RC_SIGN_IN then reaches onActivityResult, is exchanged for a Firebase user and goes to
 * updateUI. The Facebook flow runs through CallbackManager and GetUserCallback into onCompleted,
 * and ThirdLogin handles the Event_WxLogin message. All three call userautologin, and
 * UserAutoLoginPresenter answers in onSuccessUserAutoLogin or onError. A successful login stores
 * the user on CustumApplication and then either runs a returned command or broadcasts login
 * success, which also closes this screen through mReceiver.
 */
package com.ralbezo.core.booklib.activity.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbezo.core.R;
import com.ralbezo.core.base.BaseMvpActivity;
import com.ralbezo.core.base.CommandHelper;
import com.ralbezo.core.base.CustumApplication;
import com.ralbezo.core.booklib.Interface.ILoginProvider;
import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.bean.BookShelfTopRecom;
import com.ralbezo.core.booklib.bean.UserFaceBook;
import com.ralbezo.core.booklib.bean.UserLoginBean;
import com.ralbezo.core.booklib.callbacks.GetUserCallback;
import com.ralbezo.core.booklib.contract.UserAutoLoginContract;
import com.ralbezo.core.booklib.message.ThirdLoginMessage;
import com.ralbezo.core.booklib.net.UserRequest;
import com.ralbezo.core.booklib.presenter.UserAutoLoginPresenter;
import com.ralbezo.core.booklib.utility.Constant;
import com.ralbezo.core.booklib.utility.CustomToast;
import com.ralbezo.core.booklib.utility.DeviceUtility;
import com.ralbezo.core.booklib.utility.EventCode;
import com.ralbezo.core.booklib.utility.FastClickUtility;
import com.ralbezo.core.booklib.utility.SignUtility;
import com.ralbezo.core.booklib.utility.StringUtility;
import com.ralbezo.core.booklib.utility.cache.IndexDataCache;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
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

import java.net.URLEncoder;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

// 用户登录
public class UserLoginActivity extends BaseMvpActivity<UserAutoLoginPresenter> implements UserAutoLoginContract.View, GetUserCallback.IGetUserResponse{

    private final String TAG = UserLoginActivity.class.getName();

    private View toolbar;
    private LinearLayout ll_left;
    private TextView center_title;
    private CustumApplication application = null;
    private LinearLayout btn_login_google;
    private TextView user_facebook_login;
    private TextView user_agreement;
    private TextView user_private;

    //命令操作辅助类
    private CommandHelper helper = null;
    private LinearLayout other_loogin;
    private ImageView pic_hb;
    private TextView text_newuser;
    /**
     * Set to false on the first window focus, so initData runs once.
     */
    private Boolean isload = true;
    private FirebaseAuth mAuth = null;

    private static final String EMAIL = "email";
    private static final String USER_POSTS = "user_posts";
    /**
     * Receives the Facebook activity results that onActivityResult forwards to it; FaceBookLogin
     * registers its callback on it.
     */
    private CallbackManager mCallbackManager;
    /**
     * Created by reflection from the class CustumApplication returns, and used only by the Google
     * button.
     */
    private ILoginProvider provider;

    public int getLayoutId() {
        return R.layout.activity_user_login;
    }

    public void BeforeLayoutId() {

    }

    public void dealBeforeInitView() {

        // All steps share one try, so a failure stops the later ones: if creating the provider
        // throws, EventBus registration, mAuth and mCallbackManager are skipped and stay null.
        try {
            application = (CustumApplication) getApplication();

            helper = new CommandHelper(this, null);

            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Constant.BroadCast_User_UserLoginSuccess);
            // Registered here and unregistered in onDestroy; a login-success broadcast closes this
            // screen.
            registerReceiver(mReceiver, intentFilter);

            Class providerClass = application.GetThirdLoginProvider(this);
            provider = (ILoginProvider) providerClass.newInstance();
            if(provider instanceof ILoginProvider){
                String appid = application.GetWXAppId(this);
                provider.InitLoginProvider(this,appid,null,null);
            }

            // This registration is what lets ThirdLogin receive messages; onDestroy undoes it.
            EventBus.getDefault().register(this);

            // Initialize Firebase Auth
            mAuth = FirebaseAuth.getInstance();

            mCallbackManager = CallbackManager.Factory.create();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void initView() {
        toolbar = findViewById(R.id.toolbar);
        ll_left = findViewById(R.id.ll_left);
        center_title = findViewById(R.id.center_title);
        btn_login_google = findViewById(R.id.btn_login_google);
        user_facebook_login = findViewById(R.id.user_facebook_login);
        user_agreement = findViewById(R.id.user_agreement);
        user_private = findViewById(R.id.user_private);
        pic_hb = findViewById(R.id.pic_hb);
        text_newuser = findViewById(R.id.text_newuser);
        other_loogin = findViewById(R.id.other_loogin);

    }

    public void dealAfterInitView() {
        ImmersionBar.setTitleBar(this, toolbar);
        ll_left.setVisibility(View.VISIBLE);
        center_title.setText(getResources().getString(R.string.user_login_text));
    }

    /**
     * Runs from onWindowFocusChanged on the first focus, so the login options appear only once the
     * window is shown.
     */
    protected void initData() {

        btn_login_google.setVisibility(View.VISIBLE);
        pic_hb.setVisibility(View.VISIBLE);
        text_newuser.setVisibility(View.VISIBLE);
        other_loogin.setVisibility(View.VISIBLE);

    }

    public void initListener() {
        ll_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        btn_login_google.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(FastClickUtility.isFastDoubleClick())
                    return;

                // Google sign-in is handed to the provider; its outcome returns through
                // onActivityResult.
                provider.GoogleLogin();

            }
        });

        user_facebook_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(FastClickUtility.isFastDoubleClick())
                    return;

                FaceBookLogin();
            }
        });


        user_agreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(FastClickUtility.isFastDoubleClick())
                    return;

                // The agreement and privacy links reuse CommandHelper's OP_OPENWEB command and
                // pass the URL from CustumApplication as its parameter.
                BookShelfTopRecom bookShelfTopRecom = new BookShelfTopRecom();
                bookShelfTopRecom.setRecomOp(CommandHelper.OP_OPENWEB);
                String protocalurl = application.GetAppAgreement(UserLoginActivity.this);
                bookShelfTopRecom.setOpPara(protocalurl);
                helper.HandleOp(bookShelfTopRecom);
            }
        });

        user_private.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(FastClickUtility.isFastDoubleClick())
                    return;

                BookShelfTopRecom recom = new BookShelfTopRecom();
                recom.setRecomOp(CommandHelper.OP_OPENWEB);
                String protocalurl = application.GetAppPrivate(UserLoginActivity.this);
                recom.setOpPara(protocalurl);
                helper.HandleOp(recom);
            }
        });

    }

    public void initImmersionBar() {
        //状态栏颜色
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f)
                .navigationBarColor(R.color.white_color)
                .navigationBarDarkIcon(true)
                .keyboardEnable(false).init();
    }

    public void showLoading() {

    }

    public void hideLoading() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Drops both subscriptions taken in dealBeforeInitView, so this activity receives no
        // events or broadcasts after it is destroyed.
        EventBus.getDefault().unregister(this);
        unregisterReceiver(mReceiver);
    }

    protected UserAutoLoginPresenter createPresenter(){
        return new UserAutoLoginPresenter();
    }

    /**
     * Swaps the Google ID token for a Firebase credential. On success the current Firebase user
     * goes to updateUI; on failure the exception text is toasted, and updateUI(null) does nothing
     * further.
     */
    private void firebaseAuthWithGoogle(String idToken) {
        AuthCredential credential = GoogleAuthProvider.getCredential(idToken, null);
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            // Sign in success, update UI with the signed-in user's information
                            FirebaseUser user = mAuth.getCurrentUser();
                            updateUI(user);
                        } else {
                            // If sign in fails, display a message to the user.
                            CustomToast.ShowToast(UserLoginActivity.this,task.getException().toString());
                            updateUI(null);
                        }

                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the Google sign-in request code is handled here. Every other result is passed to
        // mCallbackManager, which is how the Facebook callback registered in FaceBookLogin gets
        // its result.
        if (requestCode == Constant.RC_SIGN_IN) {//google login
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);

            try {
                // getResult throws ApiException when sign-in failed or was cancelled; the error is
                // then logged and toasted, and no backend request is made.
                GoogleSignInAccount account = task.getResult(ApiException.class);
                String tokenID = account.getIdToken();
                firebaseAuthWithGoogle(tokenID);
            } catch (ApiException e) {
                Log.e(TAG, "错误信息：" + e.toString());
                CustomToast.ShowToast(UserLoginActivity.this,e.toString());
            }

        } else {
            mCallbackManager.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if(hasFocus && isload){
            isload = false;
            initData();
        }
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Maps the Firebase user to the backend login fields: opensite google, the Firebase uid as
     * unionid, the display name, the photo URL or an empty string, an empty sex and quickLogin 1.
     */
    private void updateUI(FirebaseUser account) {

        if (account != null) {
            String personName = account.getDisplayName();
            Uri personPhoto = account.getPhotoUrl();

            String opensite = "google";
            String unionid = account.getUid();
            String nickname = personName;
            String headimg = personPhoto != null ? personPhoto.toString() : "";
            String sex = "";
            String quickLogin = "1";

            userautologin(opensite, unionid, nickname, headimg, sex, quickLogin);

        }
    }

//给facebook用户数据 显示
    @Override
    public void onCompleted(UserFaceBook user) {

        // Reached through GetUserCallback after the Facebook user request. It uses the same
        // mapping as updateUI, with opensite facebook and the Facebook id as unionid; a null user
        // sends nothing.
        if (user != null) {
            String personName = user.getName();
            Uri personPhoto = user.getPicture();

            String opensite = "facebook";
            String unionid = user.getId();
            String nickname = personName;
            String headimg = personPhoto != null ? personPhoto.toString() : "";
            String sex = "";
            String quickLogin = "1";

            userautologin(opensite, unionid, nickname, headimg, sex, quickLogin);


        }
    }

    //添加权限获取fb用户信息
    public void FaceBookLogin() {
        // Logging out first clears any earlier Facebook session, so a fresh login is made. The
        // callback registered next receives the result once onActivityResult forwards it to
        // mCallbackManager.
        LoginManager.getInstance().logOut();
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList(EMAIL, USER_POSTS));
        LoginManager.getInstance().registerCallback(mCallbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // On Facebook success the profile is fetched with UserRequest, and its answer
                // comes back to onCompleted.
                UserRequest.makeUserRequest(new GetUserCallback(UserLoginActivity.this).getCallback());
            }

            // A cancelled Facebook login shows nothing and leaves the screen as it was.
            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException error) {
                CustomToast.ShowToast(UserLoginActivity.this,getResources().getString(R.string.text_login_error));
            }
        });
    }

    /**
     * Builds, signs and sends the backend login request. On any exception no request is sent and
     * the login error is shown.
     */
    private void userautologin(String opid,String uid,String nickname, String headimage,String sex,String quickLogin){
        try {
            // The nine %s slots are filled in order with the open site, the open id, the stored
            // user pass, the URL-encoded nickname and head image, sex, the quick-login flag,
            // DeviceUtility.getIMEI and the device brand; only nickname and head image are
            // encoded. A null nickname makes URLEncoder.encode throw, which lands in the catch
            // below.
            String strparam = "opensite=%s&openid=%s&userpass=%s&nickname=%s&headimg=%s&sex=%s&quicklogin=%s&deviceid=%s&phonebrand=%s";
            strparam = String.format(strparam,opid,uid, application.GetUserInfo(this).getUserPass(),
                    URLEncoder.encode(nickname,"utf-8"),
                    URLEncoder.encode(headimage,"utf-8"),
                    sex,quickLogin,
                    DeviceUtility.getIMEI(this),
                    DeviceUtility.getDeviceBrand());
            // The query is signed under the method name userautologin, and the presenter's answer
            // arrives in onSuccessUserAutoLogin or onError.
            String params = SignUtility.GetRequestParams(UserLoginActivity.this, true, "userautologin", strparam);
            mPresenter.userautologin(UserLoginActivity.this,true, params);
        }catch (Exception e){
            e.printStackTrace();
            CustomToast.ShowToast(this,getResources().getString(R.string.text_login_error));
        }
    }

    @Override
    public void onSuccessUserAutoLogin(BaseObjectBean<UserLoginBean> baseObjectBean) {
        if(baseObjectBean!=null){
            // Code 0 means success. Any other code shows the server message, and a null response
            // shows the generic login error.
            if(baseObjectBean.getCode() == 0){
                //清空本地缓存
                IndexDataCache indexDataCache = new IndexDataCache(UserLoginActivity.this,"indexdata");
                // The index cache entry for commonpage/userlogin is written with null before the
                // new user info is stored.
                indexDataCache.CacheIndexData("commonpage","userlogin",null, 1);
                application.SetUserInfo(baseObjectBean.getData().getUserInfo());
                application.setUsercenterneedrefresh(true);
                // The changdu value is parsed as a long and added to the current time in
                // milliseconds; the sum is kept on the application as the end time, together with
                // the changdu URL.
                long seconds = Long.parseLong(baseObjectBean.getData().getChangduSeconds());
                long endTime = System.currentTimeMillis() + seconds;
                application.setChangDuEndTime(endTime);
                application.setChangDuURL(baseObjectBean.getData().getChangduURL());
                // When the server returns a command with a non-empty op, CommandHelper runs it and
                // this screen stays open. Otherwise the success broadcast is sent and the screen
                // finishes, and mReceiver also calls finish when it receives that same broadcast.
                if(baseObjectBean.getData().getUserRecom()!=null && StringUtility.isNotNull(baseObjectBean.getData().getUserRecom().getRecomOp())){
                    helper.HandleOp(baseObjectBean.getData().getUserRecom());
                }
                else {
                    Intent intent = new Intent(Constant.BroadCast_User_UserLoginSuccess);
                    sendBroadcast(intent);
                    finish();
                }
                // The server message is toasted in both branches.
                CustomToast.ShowToast(this,baseObjectBean.getMessage());
            }
            else{
                CustomToast.ShowToast(this,baseObjectBean.getMessage());
            }
        }
        else{
            CustomToast.ShowToast(this,getResources().getString(R.string.text_login_error));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ThirdLogin(ThirdLoginMessage message) {
        // Only Event_WxLogin messages are acted on, always with quickLogin 1; other event codes
        // are ignored.
        if (message.eventcode == EventCode.Event_WxLogin) {
            Log.e("ThirdLogin", message.toString());
            userautologin(message.opensite, message.unionid, message.nickname, message.headimg, message.sex, "1");
        }
    }

    BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The action is matched without regard to case. Only the login-success action is
            // registered, so this finishes the screen on any such broadcast, including the one
            // onSuccessUserAutoLogin sends.
            if (intent.getAction().equalsIgnoreCase(Constant.BroadCast_User_UserLoginSuccess)) {
                finish();
            }
        }
    };

    @Override
    public void onError(Throwable e) {
        // Presenter failures show the message of the throwable.
        CustomToast.ShowToast(this,e.getMessage());
    }
}
