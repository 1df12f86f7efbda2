/*
 * Lets the user type in an invite code and bind it, with tips passed in from the screen that
 * opened this one. The BindInviteCodeInfo is read from the starting Intent before the views exist.
 * The tips text is written on the first window focus. Submitting sends the entered code through
 * the presenter, whose answer is shown as a toast and closes the screen on success.
 */
package com.ralbezo.core.booklib.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbezo.core.R;
import com.ralbezo.core.base.BaseMvpActivity;
import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.bean.BindInviteCodeInfo;
import com.ralbezo.core.booklib.bean.ReportActionInfo;
import com.ralbezo.core.booklib.contract.UserBindInviteCodeContract;
import com.ralbezo.core.booklib.presenter.MultiPresenter;
import com.ralbezo.core.booklib.presenter.UserBindInviteCodePresenter;
import com.ralbezo.core.booklib.utility.CustomToast;
import com.ralbezo.core.booklib.utility.LeDuUtility;
import com.ralbezo.core.booklib.utility.SignUtility;
import com.ralbezo.core.booklib.utility.StringUtility;
import com.gyf.immersionbar.ImmersionBar;

public class InviteCodeBindActivity  extends BaseMvpActivity<MultiPresenter> implements UserBindInviteCodeContract.View {
    /**
     * Limits the tips setup in onWindowFocusChanged to the first focus gain.
     */
    private Boolean isload=true;

    //views
    private View  toolbar;
    private LinearLayout ll_left;
    private TextView center_title;
    private EditText bind_input_invitecode;
    private TextView bind_submit;
    private TextView bind_tips;//提示
    /**
     * Supplied by the caller as the intent extra "info"; initData reads it without a null check,
     * so starting this screen without that extra fails on first focus.
     */
    private BindInviteCodeInfo info=null;
    private ImageView pic_max;

    //presenters
    private UserBindInviteCodePresenter userBindInviteCodePresenter;
    @Override
    protected MultiPresenter createPresenter() {
        MultiPresenter multiPresenter=new MultiPresenter<>(this);
        userBindInviteCodePresenter=new UserBindInviteCodePresenter();
        multiPresenter.addPresenter(userBindInviteCodePresenter);
        return multiPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invitecodebind;
    }

    @Override
    public void BeforeLayoutId() {

    }

    @Override
    public void dealBeforeInitView() {
        info=(BindInviteCodeInfo)getIntent().getSerializableExtra("info");
    }

    @Override
    public void initView() {
        toolbar=findViewById(R.id.toolbar);
        ll_left=findViewById(R.id.ll_left);
        center_title=findViewById(R.id.center_title);
        bind_input_invitecode=findViewById(R.id.bind_input_invitecode);
        bind_submit=findViewById(R.id.bind_submit);
        bind_tips=findViewById(R.id.bind_tips);
        pic_max=findViewById(R.id.pic_max);

        // Picks the image by device language: pic_max when LeDuUtility.isChinese returns true,
        // pic_max_fanti otherwise.
        if(LeDuUtility.isChinese(this)){
            pic_max.setBackgroundResource(R.mipmap.pic_max);
        }else{
            pic_max.setBackgroundResource(R.mipmap.pic_max_fanti);
        }
    }

    @Override
    public void dealAfterInitView() {
        ImmersionBar.setTitleBar(this,toolbar);
        ll_left.setVisibility(View.VISIBLE);
        center_title.setText(getResources().getString(R.string.text_binding_invitecode));
    }

    @Override
    protected void initData() {
        // Example: with a withdraw-tips string "A" and info tips "B", the view shows "A", a line
        // break, then "B".
        bind_tips.setText(getResources().getString(R.string.text_withdraw_tips)+"\r\n"+info.getTips());
    }

    @Override
    public void initListener() {
        ll_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        bind_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String invitecode=bind_input_invitecode.getText().toString();
                // An empty entry shows the enter-code toast and sends nothing.
                if(StringUtility.isNullOrEmpty(invitecode)){
                    CustomToast.ShowToast(InviteCodeBindActivity.this,getResources().getString(R.string.text_invitecode_input));
                    return;
                }
                userbindinvitecode(invitecode);
            }
        });
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(true,0.2f).navigationBarColor(R.color.white_color).
                navigationBarDarkIcon(true).keyboardEnable(false).init();
    }

    /**
     * Failures are silent: there is no toast, and the screen stays open for another try.
     */
    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onSuccessUserBindInviteCode(BaseObjectBean<ReportActionInfo> result) {
        if(result!=null){
            // Code 0 closes the screen; the server message is shown as a toast in both cases, so
            // the user always sees the server's reply.
            if(result.getCode()==0){
                finish();
            }
            CustomToast.ShowToast(this,result.getMessage());
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if(hasFocus==true && isload==true){
            isload=false;
            initData();
        }
        super.onWindowFocusChanged(hasFocus);
    }

    //绑定邀请码
    private void userbindinvitecode(String invitecode){
        // The code goes into the form exactly as typed, for example ABC123 gives
        // invitecode=ABC123, before SignUtility builds the request parameters.
        String postform="invitecode="+invitecode;
        String params= SignUtility.GetRequestParams(this,true,"userbindinvitecode",postform);
        userBindInviteCodePresenter.userbindinvitecode(this,true,params);
    }
}
