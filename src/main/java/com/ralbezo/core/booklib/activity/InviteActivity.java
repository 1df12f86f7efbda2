/*
 * Shows the invite-a-friend page: the user's invite code, a four-step reward explanation, a
 * scrolling notice bar, the invite count and several share buttons. The layout is bound in
 * initView, then dealAfterInitView fills the step texts from local strings and colours part of
 * each one. When the window first gains focus, getinviteindex sends one request through the
 * presenter. onSuccess passes the data to HandlePageData, which writes the server values into the
 * views and attaches the listeners that need that data. The back and invite-records listeners need
 * no data and are set in initListener.
 */
package com.ralbezo.core.booklib.activity;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbezo.core.R;
import com.ralbezo.core.base.BaseMvpActivity;
import com.ralbezo.core.base.CommandHelper;
import com.ralbezo.core.base.CustumApplication;
import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.bean.InviteIndexBean;
import com.ralbezo.core.booklib.contract.InviteIndexContract;
import com.ralbezo.core.booklib.presenter.InviteIndexPresenter;
import com.ralbezo.core.booklib.presenter.MultiPresenter;
import com.ralbezo.core.booklib.utility.Constant;
import com.ralbezo.core.booklib.utility.FastClickUtility;
import com.ralbezo.core.booklib.utility.SignUtility;
import com.gyf.immersionbar.ImmersionBar;
import com.sunfusheng.marqueeview.MarqueeView;

import java.util.List;

public class InviteActivity extends BaseMvpActivity<MultiPresenter> implements InviteIndexContract.View {
    /**
     * Makes onWindowFocusChanged request the page only on the first focus gain.
     */
    private Boolean isload=true;

    //views
    private View toolbar;
    private LinearLayout ll_left;
    private LinearLayout ll_right;
    private MarqueeView marqueeView;//公告滚动栏目
    private TextView invite_ljyqzq;
    private TextView invite_code;
    private TextView invite_copy;
    //奖励说明
    private TextView invite_steps;//奖励步骤
    private TextView invite_reward;//奖励金额
    private TextView invite_steps2;//奖励步骤
    private TextView invite_reward2;//奖励金额
    private TextView invite_steps3;//奖励步骤
    private TextView invite_reward3;//奖励金额
    private TextView invite_steps4;//奖励步骤
    private TextView invite_reward4;//奖励金额

    private TextView invite_hyjl;
    private TextView invite_weixin;
    private TextView invite_weixinmoments;
    private TextView invite_facetoface;
    private TextView invite_qq;
    private TextView btn_ckwdhyjl;

    //adapters
    private CustumApplication application=null;
    /**
     * Carries out the copy, share, navigation and server-supplied actions for the click listeners.
     */
    private CommandHelper helper=null;

    //presenters
    private InviteIndexPresenter inviteIndexPresenter;
    @Override
    protected MultiPresenter createPresenter() {
        MultiPresenter  multiPresenter=new MultiPresenter<>(this);
        inviteIndexPresenter=new InviteIndexPresenter();
        multiPresenter.addPresenter(inviteIndexPresenter);
        return multiPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invite;
    }

    @Override
    public void BeforeLayoutId() {

    }

    @Override
    public void dealBeforeInitView() {
        application=(CustumApplication)getApplication();
        helper=new CommandHelper(this,null);
    }

    @Override
    public void initView() {
        toolbar=findViewById(R.id.toolbar);
        ll_left=findViewById(R.id.ll_left);
        ll_right=findViewById(R.id.ll_right);
        marqueeView=findViewById(R.id.marqueeView);
        invite_ljyqzq=findViewById(R.id.invite_ljyqzq);
        invite_code=findViewById(R.id.invite_code);
        invite_copy=findViewById(R.id.invite_copy);
        invite_steps=findViewById(R.id.invite_steps);
        invite_steps2=findViewById(R.id.invite_steps2);
        invite_steps3=findViewById(R.id.invite_steps3);
        invite_steps4=findViewById(R.id.invite_steps4);
        invite_hyjl=findViewById(R.id.invite_hyjl);
        invite_weixin=findViewById(R.id.invite_weixin);
        invite_weixinmoments=findViewById(R.id.invite_weixinmoments);
        invite_facetoface=findViewById(R.id.invite_facetoface);
        invite_qq=findViewById(R.id.invite_qq);
        btn_ckwdhyjl=findViewById(R.id.btn_ckwdhyjl);
        invite_reward=findViewById(R.id.invite_reward);
        invite_reward2=findViewById(R.id.invite_reward2);
        invite_reward3=findViewById(R.id.invite_reward3);
        invite_reward4=findViewById(R.id.invite_reward4);
    }

    @Override
    public void dealAfterInitView() {
        ImmersionBar.setTitleBar(this,toolbar);

        String steptext1 = getResources().getString(R.string.text_step1_invite);
        String steptext2 = getResources().getString(R.string.text_step2_invite);
        String steptext3 = getResources().getString(R.string.text_step3_invite);
        String steptext4 = getResources().getString(R.string.text_step4_invite);

        //设置指定位置textview的颜色
        SpannableString spannableString = new SpannableString(steptext1);
        // The span covers indices 4 to 11 of the first step text; the offsets are fixed, so the
        // string resource must be at least 12 characters long or setSpan throws.
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_f96d13));
        // With SPAN_INCLUSIVE_EXCLUSIVE, text inserted at the start of the range takes the colour
        // and text inserted at its end does not.
        spannableString.setSpan(colorSpan, 4, 12, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        invite_steps.setText(spannableString);

        spannableString = new SpannableString(steptext2);
        colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_f96d13));
        spannableString.setSpan(colorSpan, 5, 16, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // A second span object is needed for the second range, because setting the same object
        // again moves it rather than adding a range.
        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(getResources().getColor(R.color.color_f96d13));
        // Colours from index 33 up to, but not including, the last character; for example, a
        // 40-character text gets indices 33 to 38.
        spannableString.setSpan(colorSpan1, 33, steptext2.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        invite_steps2.setText(spannableString);

        spannableString = new SpannableString(steptext3);
        colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_f96d13));
        // The range ends two characters before the end: with a 20-character text, indices 14 to 17
        // are coloured.
        spannableString.setSpan(colorSpan, 14, steptext3.length() - 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        invite_steps3.setText(spannableString);

        spannableString = new SpannableString(steptext4);
        colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_f96d13));
        spannableString.setSpan(colorSpan, 11, 20, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        invite_steps4.setText(spannableString);

    }

    @Override
    protected void initData() {
        // The whole page comes from one request; there is no paging or refresh on this screen.
        getinviteindex();
    }

    @Override
    public void initListener() {
        ll_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //我的邀请记录
        btn_ckwdhyjl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores a tap that follows another too quickly, so the records screen is not
                // opened twice.
                if(FastClickUtility.isFastDoubleClick() == true){
                    return;
                }
                helper.ToInviteFriendsRecordActivity();
            }
        });
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(true,0.2f).navigationBarColor(R.color.white_color).
                navigationBarDarkIcon(true).keyboardEnable(false).init();
    }

    /**
     * A failed request leaves the page as set up locally: coloured step texts, no invite code, no
     * notices and none of the data-bound listeners.
     */
    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onSuccess(BaseObjectBean<InviteIndexBean> result) {
        if(result!=null){
            // A non-zero code is ignored, which gives the same result as an error.
            if(result.getCode()==0){
                HandlePageData(result.getData());
            }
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
        // Example: the first focus gain with isload true sends the single page request and sets
        // isload to false.
        if(hasFocus==true && isload==true){
            isload=false;
            initData();
        }
        super.onWindowFocusChanged(hasFocus);
    }

    private void getinviteindex(){
        // The request sends no form data of its own, only what SignUtility builds for
        // getinviteindex.
        String params= SignUtility.GetRequestParams(this,true,"getinviteindex",null);
        inviteIndexPresenter.getinviteindex(this,true,params);
    }

    private void HandlePageData(final InviteIndexBean info){
        if(info==null){
            return;
        }

        invite_code.setText(info.getUsercode());
        // Expects stepdata to have at least four entries, one for each reward row; a shorter list
        // throws at get.
        invite_reward.setText(info.getStepdata().get(0).getStepmoney());
        invite_reward2.setText(info.getStepdata().get(1).getStepmoney());
        invite_reward3.setText(info.getStepdata().get(2).getStepmoney());
        invite_reward4.setText(info.getStepdata().get(3).getStepmoney());

        // Replaces the coloured local step texts from dealAfterInitView with the server texts as
        // plain strings, so the colouring no longer shows once data has loaded.
        invite_steps.setText(info.getStepdata().get(0).getSteptext());
        invite_steps2.setText(info.getStepdata().get(1).getSteptext());
        invite_steps3.setText(info.getStepdata().get(2).getSteptext());
        invite_steps4.setText(info.getStepdata().get(3).getSteptext());

        invite_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the invite code and shows the copy-succeeded string.
                helper.Copystr(info.getUsercode(),getResources().getString(R.string.text_copy_succeed));
            }
        });
        ll_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs whatever action the server attached to the right-hand toolbar item.
                helper.HandleOp(info.getRightrecom());
            }
        });
        setNoticeList(info.getTopnews());
        invite_hyjl.setText(info.getInvitecnt());

        invite_weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(FastClickUtility.isFastDoubleClick() == true){
                    return;
                }
                // The chat and moments buttons both share the link with the same package constant,
                // so they act the same.
                helper.Share(info.getSharelink(), CommandHelper.PKG_WEIXIN);
            }
        });

        invite_weixinmoments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(FastClickUtility.isFastDoubleClick() == true){
                    return;
                }
                helper.Share(info.getSharelink(), CommandHelper.PKG_WEIXIN);
            }
        });

        invite_ljyqzq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(FastClickUtility.isFastDoubleClick() == true){
                    return;
                }
                // A null package leaves the choice of target to CommandHelper.Share.
                helper.Share(info.getSharelink(), null);
            }
        });

        invite_facetoface.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(FastClickUtility.isFastDoubleClick() == true){
                    return;
                }
                helper.ToFaceToFaceActivity();
            }
        });

        invite_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(FastClickUtility.isFastDoubleClick() == true){
                    return;
                }
                helper.Share(info.getSharelink(), Constant.WEIXINAPPPACKAGEQQ);
            }
        });
    }

    private void setNoticeList(List<String> newslist) {
        // Starts the marquee with the server's notice strings.
        marqueeView.startWithList(newslist);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
