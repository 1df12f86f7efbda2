/*
 * Collects a feedback message plus at least one contact (phone, qq or weixin) and submits it as a
 * signed userfeedback request through a UserFeedBackPresenter held inside a MultiPresenter. An
 * optional book id from the intent is sent along with it. The submit handler first checks input
 * locally and shows a toast for the first missing item, then userfeedback builds the parameter
 * string and signs it. When a response object arrives, onSuccessUserFeedBack shows its message and
 * closes the screen only on code 0.
 */
package com.ralbezo.core.booklib.activity;

import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbezo.core.R;
import com.ralbezo.core.base.BaseMvpActivity;
import com.ralbezo.core.base.CommandHelper;
import com.ralbezo.core.base.CustumApplication;
import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.contract.UserFeedBackContract;
import com.ralbezo.core.booklib.presenter.MultiPresenter;
import com.ralbezo.core.booklib.presenter.UserFeedBackPresenter;
import com.ralbezo.core.booklib.utility.CustomToast;
import com.ralbezo.core.booklib.utility.FastClickUtility;
import com.ralbezo.core.booklib.utility.SignUtility;
import com.ralbezo.core.booklib.utility.StringUtility;
import com.gyf.immersionbar.ImmersionBar;

public class FeedBackActivity extends BaseMvpActivity<MultiPresenter> implements UserFeedBackContract.View {

    // 参数
    private Boolean isload = true;
    /**
     * Stays null when the intent has no "bookid" extra.
     */
    private String bookid;
    private CustumApplication application = null;
    private CommandHelper helper = null;
    private UserFeedBackPresenter userFeedBackPresenter;

    // UI
    private View toolbar;
    private LinearLayout ll_left;
    private TextView center_title;
    private EditText feedback_content;
    private EditText feedback_phone, feedback_qq, feedback_weixin;
    private TextView feedback_submit;

    @SuppressWarnings("all")
    @Override
    protected MultiPresenter createPresenter() {
        MultiPresenter presenter = new MultiPresenter(this);
        // Assigning the field inside the argument keeps a direct handle for userfeedback, while
        // MultiPresenter holds the same instance.
        presenter.addPresenter(userFeedBackPresenter = new UserFeedBackPresenter());
        return presenter;
    }

    @Override
    public void BeforeLayoutId() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void dealBeforeInitView() {
        if (getIntent().hasExtra("bookid")) {
            bookid = getIntent().getStringExtra("bookid");
        }

        application = (CustumApplication) getApplication();
        helper = new CommandHelper(this, null);
    }

    @Override
    public void initView() {
        toolbar = findViewById(R.id.toolbar);
        ll_left = findViewById(R.id.ll_left);
        center_title = findViewById(R.id.center_title);
        feedback_content = findViewById(R.id.feedback_content);
        feedback_phone = findViewById(R.id.feedback_phone);
        feedback_qq = findViewById(R.id.feedback_qq);
        feedback_weixin = findViewById(R.id.feedback_weixin);
        feedback_submit = findViewById(R.id.feedback_submit);
    }

    @Override
    public void dealAfterInitView() {
        toolbar.setBackgroundColor(getResources().getColor(R.color.white_color));
        ImmersionBar.setTitleBar(this, toolbar);
        ll_left.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        // Runs once, from the first window focus, guarded by isload.
        center_title.setText(getResources().getString(R.string.text_feedback));
    }

    @Override
    public void initListener() {
        ll_left.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        feedback_submit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Debounces repeated taps so a double tap cannot send the same feedback twice.
                if (FastClickUtility.isFastDoubleClick()) {
                    return;
                }

                String feedback = feedback_content.getText().toString();
                String feedphone = feedback_phone.getText().toString();
                String feedqq = feedback_qq.getText().toString();
                String feedweixin = feedback_weixin.getText().toString();
                // The message body is required and is checked before the contacts, so an empty
                // form reports the missing body first.
                if (StringUtility.isNullOrEmpty(feedback)) {
                    CustomToast.ShowToast(FeedBackActivity.this,
                            getResources().getString(R.string.text_feedbackcontent_input));
                    return;
                }

                // Rejects the form only when all three contacts fail isNotNull. For example, an
                // empty phone and qq with weixin "abc" passes, as long as isNotNull accepts "abc".
                if (!StringUtility.isNotNull(feedphone) && !StringUtility.isNotNull(feedqq)
                        && !StringUtility.isNotNull(feedweixin)) {
                    CustomToast.ShowToast(FeedBackActivity.this,
                            getResources().getString(R.string.text_contact_feedback));
                    return;
                }

                // The arguments go in phone, qq, weixin, bookid, feedback order, matching the
                // userfeedback parameters.
                userfeedback(feedphone, feedqq, feedweixin, bookid, feedback);
            }
        });
    }

    private void userfeedback(String feedphone, String feedqq, String weixin, String bookid, String feedback) {
        // Fields are joined as key=value pairs separated by &, the typed ones URL-encoded. Java string
        // concatenation turns a null bookid into the text null.
        String strParams = "phone=" + Uri.encode(feedphone) + "&qq=" + Uri.encode(feedqq) + "&weixin=" + Uri.encode(weixin)
                + "&bookid=" + bookid + "&feedback=" + Uri.encode(feedback);
        Boolean issign = true;
        String appsign = "userfeedback";
        // The joined string is handed to the signing helper together with the "userfeedback" sign,
        // and the result becomes the request body the presenter sends.
        String params = SignUtility.GetRequestParams(FeedBackActivity.this, issign, appsign, strParams);
        userFeedBackPresenter.userfeedback(this, issign, params);
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).navigationBarColor(R.color.white_color)
                .navigationBarDarkIcon(true).keyboardEnable(false).init();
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
    public void onSuccessUserFeedBack(BaseObjectBean<String> value) {
        // The server message is shown for every response, so on a non-zero code the user sees it
        // while the form stays open for another try.
        if (null != value) {
            if (value.getCode() == 0) {
                finish();
            }

            CustomToast.ShowToast(FeedBackActivity.this, value.getMessage());
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Defers initData to the first focus gain; isload keeps later focus changes from repeating
        // it.
        if (hasFocus && isload) {
            isload = false;
            initData();
        }
        super.onWindowFocusChanged(hasFocus);
    }
}
