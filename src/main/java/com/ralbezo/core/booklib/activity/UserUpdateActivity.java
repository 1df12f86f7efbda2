/*
 * Screen for editing a user's nickname, phone and password, with a phone verification code step.
 * The first time the window gains focus it asks the server for the current profile and fills the
 * nickname and phone fields. Three presenters are kept in fields and also grouped in one
 * MultiPresenter. Each request goes through SignUtility.GetRequestParams before it reaches its
 * presenter, and each reply comes back through a contract callback where code 0 means success.
 * Sending a code disables the send button and starts a worker thread that posts one message per
 * second to a main-thread handler, which shows the countdown and restores the button when it ends.
 */
package com.ralbezo.core.booklib.activity;

import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbezo.core.R;
import com.ralbezo.core.base.BaseMvpActivity;
import com.ralbezo.core.base.CustumApplication;
import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.bean.UserInfo;
import com.ralbezo.core.booklib.contract.GetUserUpdateInfoContract;
import com.ralbezo.core.booklib.contract.PhoneVerifyCodeContract;
import com.ralbezo.core.booklib.contract.UserUpdateInfoContract;
import com.ralbezo.core.booklib.presenter.GetUserUpdateInfoPresenter;
import com.ralbezo.core.booklib.presenter.MultiPresenter;
import com.ralbezo.core.booklib.presenter.PhoneVerifyCodePresenter;
import com.ralbezo.core.booklib.presenter.UserUpdateInfoPresenter;
import com.ralbezo.core.booklib.utility.CustomToast;
import com.ralbezo.core.booklib.utility.FastClickUtility;
import com.ralbezo.core.booklib.utility.SignUtility;
import com.ralbezo.core.booklib.utility.StringUtility;
import com.gyf.immersionbar.ImmersionBar;

/**
 * 用户信息修改Activity
 */
public class UserUpdateActivity extends BaseMvpActivity<MultiPresenter> implements PhoneVerifyCodeContract.View,
        GetUserUpdateInfoContract.View,UserUpdateInfoContract.View{
    /**
     * Guards onWindowFocusChanged so the profile is requested only on the first focus gain, not
     * each time the window regains focus.
     */
    private Boolean isload = true;
    private PhoneVerifyCodePresenter phoneverifycodepresenter;
    private GetUserUpdateInfoPresenter getUserUpdateInfoPresenter;
    private UserUpdateInfoPresenter userUpdateInfoPresenter;
    //信息倒计时
    private int seconds = 60;
    private View toolbar;
    private LinearLayout ll_left;
    private TextView center_title;
    private EditText userinfo_nickname,userinfo_phone,userinfo_verifycode,userinfo_pw,userinfo_verifypw;
    private TextView userinfo_verifycodesend;
    private ImageView userinfo_nicknamedelete;
    private TextView userinfo_submit;
    /**
     * Set in dealBeforeInitView and used only after a successful update, to store the returned
     * user and raise the refresh flag.
     */
    private CustumApplication application = null;

    @Override
    protected MultiPresenter createPresenter() {
        // The three presenters are kept in fields so the private request methods can call them
        // directly, and they are also added to the MultiPresenter handed back to the base
        // activity.
        MultiPresenter presenter = new MultiPresenter(this);
        phoneverifycodepresenter = new PhoneVerifyCodePresenter();
        getUserUpdateInfoPresenter = new GetUserUpdateInfoPresenter();
        userUpdateInfoPresenter = new UserUpdateInfoPresenter();
        presenter.addPresenter(phoneverifycodepresenter);
        presenter.addPresenter(getUserUpdateInfoPresenter);
        presenter.addPresenter(userUpdateInfoPresenter);
        return presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_userinfo;
    }

    @Override
    public void BeforeLayoutId() {

    }

    @Override
    public void dealBeforeInitView() {
        // The cast throws ClassCastException if the running Application object is not a
        // CustumApplication.
        application = (CustumApplication)getApplication();
    }

    @Override
    public void initView() {
        toolbar = findViewById(R.id.toolbar); //标题
        ll_left = findViewById(R.id.ll_left);
        center_title = findViewById(R.id.center_title); //标题
        userinfo_nickname = findViewById(R.id.userinfo_nickname);
        userinfo_phone = findViewById(R.id.userinfo_phone);
        userinfo_verifycode = findViewById(R.id.userinfo_verifycode);
        userinfo_pw = findViewById(R.id.userinfo_pw);
        userinfo_verifypw = findViewById(R.id.userinfo_verifypw);
        userinfo_verifycodesend = findViewById(R.id.userinfo_verifycodesend);
        userinfo_submit = findViewById(R.id.userinfo_submit);
        userinfo_nicknamedelete = findViewById(R.id.userinfo_nicknamedelete);
    }

    @Override
    public void dealAfterInitView() {
        ImmersionBar.setTitleBar(this, toolbar);
        ll_left.setVisibility(View.VISIBLE);
        center_title.setText(getResources().getString(R.string.text_infoedit_mine));
    }

    @Override
    protected void initData() {
        // Called from onWindowFocusChanged, so the profile request waits until the window is
        // shown.
        getuserupdateinfo();
    }

    @Override
    public void initListener() {
        ll_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        userinfo_nicknamedelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores a tap that FastClickUtility treats as a double click, so one gesture
                // clears the field once.
                if (FastClickUtility.isFastDoubleClick()) {
                    return;
                }
                userinfo_nickname.setText("");
            }
        });

        userinfo_verifycodesend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtility.isFastDoubleClick()) {
                    return;
                }
                // Only emptiness is checked here; the number goes to the server as typed.
                String phone = userinfo_phone.getText().toString();
                if (StringUtility.isNullOrEmpty(phone)) {
                    CustomToast.ShowToast(UserUpdateActivity.this,getResources().getString(R.string.text_notnull_phonenum));
                    return;
                }
                getphoneverifycode(phone);
            }
        });

        userinfo_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtility.isFastDoubleClick()) {
                    return;
                }
                // Checks run nickname, password, repeat, then match, and stop at the first failure
                // with one toast. The phone and verify code are sent as entered, unchecked.
                String nickname = userinfo_nickname.getText().toString();
                String phone = userinfo_phone.getText().toString();
                String verifycode = userinfo_verifycode.getText().toString();
                String pw = userinfo_pw.getText().toString();
                String verifypw = userinfo_verifypw.getText().toString();
                if(StringUtility.isNullOrEmpty(nickname)){
                    CustomToast.ShowToast(UserUpdateActivity.this,getResources().getString(R.string.text_notnull_nickname));
                    return;
                }
                if(StringUtility.isNullOrEmpty(pw)){
                    CustomToast.ShowToast(UserUpdateActivity.this,getResources().getString(R.string.text_notnull_password));
                    return;
                }
                if(StringUtility.isNullOrEmpty(verifypw)){
                    CustomToast.ShowToast(UserUpdateActivity.this,getResources().getString(R.string.text_notnull_againpassword));
                    return;
                }
                if(!verifypw.equals(pw)){
                    CustomToast.ShowToast(UserUpdateActivity.this,getResources().getString(R.string.text_different_password));
                    return;
                }
                userupdateinfo(nickname,phone,verifycode,pw);
            }
        });
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f) //状态栏深色字体
                .navigationBarColor(R.color.white_color).navigationBarDarkIcon(true)
                .keyboardEnable(false)
                .init();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onSuccessUserUpdateInfo(BaseObjectBean<UserInfo> bean) {
        // A null reply does nothing. A nonzero code shows the server's message and leaves the form
        // as typed so the user can retry.
        if (bean != null) {
            if (bean.getCode() == 0) {
                // finish() only schedules teardown, so the flag and toast after it still run; the
                // returned user (with its new password) is kept, and the flag tells the user
                // center to reload it.
                finish();
                application.SetUserInfo(bean.getData());
                application.setUsercenterneedrefresh(true);
                CustomToast.ShowToast(this,bean.getMessage());
            } else {
                CustomToast.ShowToast(this,bean.getMessage());
            }
        }
    }

    @Override
    public void onSuccessGetPhoneVerifyCode(BaseObjectBean<String> bean) {
        if (bean != null) {
            if (bean.getCode() == 0) {
                // The countdown starts here, and the button is disabled so no second countdown
                // thread can start until the 1011 message re-enables it.
                startSend();
                userinfo_verifycodesend.setEnabled(false);
                userinfo_verifycodesend.setBackgroundResource(R.drawable.bg_verifycodesend_userinfo);
                userinfo_verifycodesend.setTextColor(getResources().getColor(R.color.color_bbbbbb));
                CustomToast.ShowToast(this,bean.getMessage());
            } else {
                CustomToast.ShowToast(this,bean.getMessage());
            }
        } else {
            // Unlike the other callbacks, a null reply here shows a generic failure toast.
            CustomToast.ShowToast(this,getResources().getString(R.string.text_fail_verifycode));
        }
    }

    @Override
    public void onSuccess(BaseObjectBean<UserInfo> bean) {
        // Reply to the profile request. Any failure leaves the fields untouched and shows nothing.
        if (bean != null) {
            if (bean.getCode() == 0) {
                HandlePageData(bean.getData());
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // The profile is loaded only after the first focus gain; isload then stays false, so
        // returning to this screen does not overwrite what the user has typed.
        if (hasFocus && isload){
            isload = false;
            initData();
        }
        super.onWindowFocusChanged(hasFocus);
    }


    private void getphoneverifycode(String curphone){
        // The query string is built by hand and passed with the method name to SignUtility, whose
        // result is what the presenter sends.
        String requestparam = "phone="+curphone+"&codetype=3";
        Boolean isencry = true;
        String GetParams = SignUtility.GetRequestParams(this, isencry, "getphoneverifycode", requestparam);
        phoneverifycodepresenter.getphoneverifycode(this, isencry, GetParams);
    }

    private void getuserupdateinfo(){
        Boolean isencry = true;
        // Passes null parameters, so the request carries only the method name.
        String GetParams = SignUtility.GetRequestParams(this, isencry, "getuserupdateinfo", null);
        getUserUpdateInfoPresenter.getuserupdateinfo(this, isencry, GetParams);
    }

    /**
     * 用户信息提交修改
     * @param nickname
     * @param phone
     * @param verifycode
     * @param pw
     */
    private void userupdateinfo(String nickname,String phone,String verifycode,String pw){
        // Each value is Uri.encode'd so characters like & or = cannot split the query string. For
        // example, the nickname "a&b" is sent as "a%26b".
        String requestparam = "nickname="+Uri.encode(nickname)+"&phone="+Uri.encode(phone)+"&verifycode="+Uri.encode(verifycode)+"&userpass="+Uri.encode(pw);
        Boolean isencry = true;
        String GetParams = SignUtility.GetRequestParams(this, isencry, "userupdateinfo", requestparam);
        userUpdateInfoPresenter.userupdateinfo(this, isencry, GetParams);
    }

    private void HandlePageData(UserInfo bean) {
        // A field is set only when StringUtility.isNotNull accepts the value; otherwise it keeps
        // its current text.
        if (StringUtility.isNotNull(bean.getNickName())) {
            userinfo_nickname.setText(bean.getNickName());
        }
        if (StringUtility.isNotNull(bean.getPhone())) {
            userinfo_phone.setText(bean.getPhone());
        }
    }

    private void startSend() {
        // Each pass waits one second, posts a 1010 tick carrying the current count, then
        // decrements. From 60 this gives ticks 60 down to 1 over about sixty seconds, then a
        // single 1011.
        Thread s = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    while (seconds > 0) {
                        // wait() may only be called while holding the object's monitor, so the
                        // Runnable locks itself first.
                        synchronized (this) {
                            wait(1000);
                        }
                        Message msg = Message.obtain();
                        msg.what = 1010;
                        msg.arg1 = seconds;
                        callback.sendMessage(msg);
                        seconds--;
                    }
                    Message msg = Message.obtain();
                    msg.what = 1011;
                    callback.sendMessage(msg);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
        s.start();
    }

    /**
     * The handler is created during field initialisation on the main thread, so handleMessage runs
     * on the UI thread, where the button may be changed.
     */
    private Handler callback = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1010:
                    // Shows the count the tick was sent with; the worker may have moved the field on.
                    userinfo_verifycodesend.setText("(" + msg.arg1 + ")");
                    break;
                case 1011:
                    userinfo_verifycodesend.setEnabled(true);
                    userinfo_verifycodesend.setBackgroundResource(R.drawable.bg_verifycode_userinfo);
                    userinfo_verifycodesend.setTextColor(getResources().getColor(R.color.color_f96d13));
                    userinfo_verifycodesend.setText(getResources().getString(R.string.text_sendcode));
                    // Resetting the count makes the next successful send count down from 60 again.
                    seconds = 60;
                    break;
                default:
                    break;
            }
        }
    };
}
