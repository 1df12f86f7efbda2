/*
 * Shows the reward described by a ReportActionInfo passed in the intent: the gold amount, intro
 * text, a button driven by the action's recom, an ad and a list of actions. The same Handler is
 * given to both CommandHelper and ThirdAdUtility. When it receives Msg_Video_Complete it sets
 * isvideocomplete. On the next onResume, a reportaction request is sent. A successful reply stores
 * the returned info and redraws the page with it.
 */
package com.ralbezo.core.booklib.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralbezo.core.R;
import com.ralbezo.core.base.BaseMvpActivity;
import com.ralbezo.core.base.CommandHelper;
import com.ralbezo.core.base.CustumApplication;
import com.ralbezo.core.booklib.adapter.ActionListAdapter;
import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.bean.ReportActionInfo;
import com.ralbezo.core.booklib.contract.ReportActionContract;
import com.ralbezo.core.booklib.presenter.MultiPresenter;
import com.ralbezo.core.booklib.presenter.ReportActionPresenter;
import com.ralbezo.core.booklib.utility.Constant;
import com.ralbezo.core.booklib.utility.SignUtility;
import com.ralbezo.core.booklib.utility.StringUtility;
import com.ralbezo.core.booklib.utility.ThirdAdUtility;
import com.ralbezo.core.booklib.widget.noscroll.NoScrollListView;
import com.gyf.immersionbar.ImmersionBar;

public class RewardActivity extends BaseMvpActivity<MultiPresenter> implements ReportActionContract.View {

    private LinearLayout ll_left;
    private View toolbar;
    private TextView center_title;
    private TextView tv_intro, tv_reward_gold, btn_reward;
    private NoScrollListView listview;
    private RelativeLayout rl_ad;
    private ActionListAdapter adapter = null;
    private Boolean isload = true;
    private ReportActionInfo info = null;
    private ThirdAdUtility thirdad=null;
    private CommandHelper helper = null;
    private CustumApplication application = null;
    private ReportActionPresenter reportActionPresenter;
    /**
     * Set by the handler when a video completes. onResume sends one report for it and then clears
     * the flag.
     */
    private boolean isvideocomplete=false;

    /**
     * Messages other than Msg_Video_Complete are ignored.
     */
    private Handler callback = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // video finished playing
            if (msg.what == Constant.Msg_Video_Complete) {
                isvideocomplete=true;
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_reward;
    }

    @Override
    public void BeforeLayoutId() {

    }

    @Override
    public void dealBeforeInitView() {
        application = (CustumApplication) getApplication();
        helper = new CommandHelper(this, callback);

        // info is null when the extra is absent, and HandlePageData then leaves the page unfilled.
        info = (ReportActionInfo) getIntent().getSerializableExtra("info");
        thirdad = new ThirdAdUtility(this, callback);
    }

    @Override
    public void dealAfterInitView() {

        ll_left.setVisibility(View.VISIBLE);
        ImmersionBar.setTitleBar(this, toolbar);
        center_title.setText(getResources().getString(R.string.text_reward_get));
        // This page loads as soon as its views are set up, rather than waiting for window focus.
        initData();

    }

    @Override
    public void initView() {
        toolbar = findViewById(R.id.toolbar);
        ll_left = findViewById(R.id.ll_left);
        center_title = findViewById(R.id.center_title);
        tv_intro = findViewById(R.id.tv_intro);
        tv_reward_gold = findViewById(R.id.tv_reward_gold);
        btn_reward = findViewById(R.id.btn_reward);
        listview = findViewById(R.id.listview);
        rl_ad = findViewById(R.id.rl_ad);
    }

    @Override
    protected void initData() {

        HandlePageData();
    }

    private void HandlePageData() {
        if (info == null)
            return;
        // The button shows only when the ad info exists and its showad value equals "1" in any
        // letter case. Otherwise it is hidden.
        if(application.GetThirdAdInfo(this)!=null
                &&StringUtility.isNotNull(application.GetThirdAdInfo(this).getShowad())
                &&application.GetThirdAdInfo(this).getShowad().equalsIgnoreCase("1"))
            btn_reward.setVisibility(View.VISIBLE);
        else
            btn_reward.setVisibility(View.GONE);

        tv_reward_gold.setText(info.getDaibi());
        tv_intro.setText(info.getRecomaction().getRecomtext());
        // The action may come without its recom, as the button's tap allows for.
        if (info.getRecomaction().getRecom() != null)
            btn_reward.setText(info.getRecomaction().getRecom().getRecomText());

        //设置广告数据
        thirdad.ad_chapterturndefault(rl_ad, 0, 0, null);

        //设置动态数据
        if (adapter == null) {
            // The adapter is created once. Later redraws, such as after a report, only swap in the
            // new action list and notify.
            adapter = new ActionListAdapter(this, helper);
            adapter.setList(info.getActionlist());
            listview.setAdapter(adapter);
        } else {
            adapter.setList(info.getActionlist());
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // First focus only clears isload here, because the data was already drawn in
        // dealAfterInitView.
        if (hasFocus && isload) {
            isload = false;

        }
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void initListener() {
        ll_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btn_reward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a recom there is nothing for HandleOp to run, so the tap does nothing.
                if (info != null && info.getRecomaction().getRecom() != null) {
                    helper.HandleOp(info.getRecomaction().getRecom());
                }
            }
        });
    }

    @Override
    public void initImmersionBar() {

        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .navigationBarColor(R.color.white_color)
                .navigationBarDarkIcon(true)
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
    protected void onResume() {
        super.onResume();
        // A finished video is reported when the page comes back to the front. Clearing the flag
        // keeps later resumes from reporting it again.
        if(isvideocomplete){
            reportaction();
            isvideocomplete=false;
        }
    }

    /**
     * 领取奖励
     */
    private void reportaction(){
        // Signed reportaction request with actiontype=3. The result comes back in
        // onSuccessReportAction.
        String requestParams= SignUtility.GetRequestParams(this,true,"reportaction","actiontype=3");
        reportActionPresenter.reportaction(this,true,requestParams);
    }

    @Override
    protected MultiPresenter createPresenter() {
        MultiPresenter presenterCollection = new MultiPresenter(this);
        // The field keeps this presenter so reportaction can call it directly.
        reportActionPresenter=new ReportActionPresenter();
        presenterCollection.addPresenter(reportActionPresenter);
        return presenterCollection;
    }

    @Override
    public void onSuccessReportAction(BaseObjectBean<ReportActionInfo> info) {
        // On code 0 the application flag is set through setFulineedrefresh and the returned data
        // replaces info. If that data is null, HandlePageData returns early and the old views
        // stay. Other codes change nothing.
        if (info != null && info.getCode() == 0) {
            application.setFulineedrefresh(true);
            this.info = info.getData();
            HandlePageData();
        }
    }
}
