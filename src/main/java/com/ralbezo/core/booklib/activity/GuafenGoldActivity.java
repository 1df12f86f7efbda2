/*
 * Shows a seven-day sign-in tracker, a jackpot total and a jackpot list, and lets a logged-in user
 * either sign in for today or, after seven sign-in days, claim a share of the gold.
 * createPresenter wires three presenters into one MultiPresenter, and this activity implements the
 * view callbacks for all three. initData requests jackpot info, and onSuccess hands the result to
 * HandlePageData, which sets the action button, the list and the day markers. The action button
 * sends a sign-in or a split-gold request depending on its current text. The scroll listener fades
 * the toolbar in using heights that are measured during view setup.
 */
package com.ralbezo.core.booklib.activity;

import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbezo.core.R;
import com.ralbezo.core.base.BaseMvpActivity;
import com.ralbezo.core.base.CommandHelper;
import com.ralbezo.core.base.CustumApplication;
import com.ralbezo.core.booklib.adapter.JackListAdapter;
import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.bean.JackListBean;
import com.ralbezo.core.booklib.bean.ReportActionInfo;
import com.ralbezo.core.booklib.bean.UserJackPotInfo;
import com.ralbezo.core.booklib.contract.ReportActionContract;
import com.ralbezo.core.booklib.contract.UserJackPotInfoContract;
import com.ralbezo.core.booklib.contract.UserQianDaoResultContract;
import com.ralbezo.core.booklib.presenter.MultiPresenter;
import com.ralbezo.core.booklib.presenter.ReportActionPresenter;
import com.ralbezo.core.booklib.presenter.UserJackPotInfoPresenter;
import com.ralbezo.core.booklib.presenter.UserQianDaoResultPresenter;
import com.ralbezo.core.booklib.utility.CustomToast;
import com.ralbezo.core.booklib.utility.FastClickUtility;
import com.ralbezo.core.booklib.utility.SignUtility;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 瓜分金币签到页面
 */
public class GuafenGoldActivity extends BaseMvpActivity<MultiPresenter> implements UserJackPotInfoContract.View,
        UserQianDaoResultContract.View,
        ReportActionContract.View {

    /**
     * Kept as fields because the request helpers at the bottom call these presenters directly,
     * while the MultiPresenter built in createPresenter only holds them together.
     */
    private UserJackPotInfoPresenter userJackPotInfoPresenter;
    private ReportActionPresenter reportActionPresenter;
    private UserQianDaoResultPresenter userQianDaoResultPresenter;

    private NestedScrollView scrollView;         //nestedscrollView对象
    private int bannerHeight;                       //顶部区域减去toolbar后的高度
    private View toolbar;                            //获取toolbar
    private LinearLayout ll_left;
    private TextView center_title;
    private RelativeLayout topcontent;
    private TextView guafen_qiandao;
    private TextView guafen_tips;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private TextView guafen_signjackpot;
    private TextView guafen_jackpotunit;
    private View viewline;
    private View viewline2;
    private View viewline3;
    private View viewline4;
    private View viewline5;
    private View viewline6;
    private View viewline7;
    private TextView ll_readtime;
    private TextView ll_readtime2;
    private TextView ll_readtime3;
    private TextView ll_readtime4;
    private TextView ll_readtime5;
    private TextView ll_readtime6;
    private TextView ll_readtime7;

    private int toolbarheight;  //toolbar的高度
    /**
     * Holds the last jackpot list from the server and is replaced on every successful load; it is
     * not merged with the previous list.
     */
    private List<JackListBean> list;
    /**
     * Gates the first server load so that it happens on the first window-focus gain only, not on
     * every later focus change.
     */
    private Boolean isload = true;

    /**
     * Created in dealAfterInitView; HandlePageData replaces its data and unit on each load.
     */
    private JackListAdapter adapter = null;
    /**
     * Cast in dealBeforeInitView and used to raise the needs-refresh flag after a successful
     * sign-in or split.
     */
    private CustumApplication application = null;
    /**
     * Created before initView; used for the login check on button clicks and to open the reward
     * screen.
     */
    private CommandHelper helper = null;


    /**
     * All three child presenters must be registered here, because the fields above are the ones
     * the request methods use and their results arrive through the matching View callbacks.
     */
    @Override
    protected MultiPresenter createPresenter() {
        MultiPresenter multiPresenter = new MultiPresenter<>(this);
        userJackPotInfoPresenter = new UserJackPotInfoPresenter();
        reportActionPresenter = new ReportActionPresenter();
        userQianDaoResultPresenter = new UserQianDaoResultPresenter();
        multiPresenter.addPresenter(userJackPotInfoPresenter);
        multiPresenter.addPresenter(reportActionPresenter);
        multiPresenter.addPresenter(userQianDaoResultPresenter);
        return multiPresenter;
    }

    @Override
    public void BeforeLayoutId() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_guafengold;
    }

    /**
     * Runs before initView, so helper and application are set before any listener can use them.
     */
    @Override
    public void dealBeforeInitView() {
        application = (CustumApplication) getApplication();
        helper = new CommandHelper(this, null);
    }

    /**
     * Only binds views; the seven viewline and ll_readtime pairs are the day-1 to day-7 connectors
     * and day cells that HandlePageData marks.
     */
    @Override
    public void initView() {
        toolbar = findViewById(R.id.toolbar);
        ll_left = findViewById(R.id.ll_left);
        center_title = findViewById(R.id.center_title);
        topcontent = findViewById(R.id.topcontent);
        scrollView = findViewById(R.id.scrollView);
        guafen_qiandao = findViewById(R.id.guafen_qiandao);
        guafen_tips = findViewById(R.id.guafen_tips);
        recyclerView = findViewById(R.id.recyclerview);
        refreshLayout = findViewById(R.id.refreshLayout);
        guafen_signjackpot = findViewById(R.id.guafen_signjackpot);
        guafen_jackpotunit = findViewById(R.id.guafen_jackpotunit);
        viewline = findViewById(R.id.viewline);
        viewline2 = findViewById(R.id.viewline2);
        viewline3 = findViewById(R.id.viewline3);
        viewline4 = findViewById(R.id.viewline4);
        viewline5 = findViewById(R.id.viewline5);
        viewline6 = findViewById(R.id.viewline6);
        viewline7 = findViewById(R.id.viewline7);
        ll_readtime = findViewById(R.id.ll_readtime);
        ll_readtime2 = findViewById(R.id.ll_readtime2);
        ll_readtime3 = findViewById(R.id.ll_readtime3);
        ll_readtime4 = findViewById(R.id.ll_readtime4);
        ll_readtime5 = findViewById(R.id.ll_readtime5);
        ll_readtime6 = findViewById(R.id.ll_readtime6);
        ll_readtime7 = findViewById(R.id.ll_readtime7);
    }

    /**
     * Needs the views bound in initView, and it must run before any data arrives, because
     * HandlePageData uses the adapter created here.
     */
    @Override
    public void dealAfterInitView() {
        ImmersionBar.setTitleBar(this, toolbar);
        center_title.setText(getResources().getString(R.string.text_sign));
        // Measuring with a zero spec, which is UNSPECIFIED, gives a height before the first layout
        // pass, so toolbarheight is available for the scroll listener straight away.
        toolbar.measure(0, 0);
        toolbarheight = toolbar.getMeasuredHeight();
        //获取顶部高度以便初始化scrollView的监听事件
        topcontent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on its first call, so bannerHeight is computed once;
                // the older API name is used below API 16.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    topcontent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    topcontent.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                //获取到顶部图片布局的高度后，赋值给bannerHeight
                int topheight = topcontent.getHeight();
                // Until this runs bannerHeight is 0, and the scroll listener then always takes its
                // fully opaque branch, so it never divides by zero. Example: topcontent 600 px and
                // toolbar 150 px give a fade range of 450 px.
                bannerHeight = topheight - toolbar.getHeight();
            }
        });
        // The item layout is passed in, and the list stays empty until HandlePageData supplies
        // data.
        adapter = new JackListAdapter(R.layout.listitem_jacklist);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Called on first focus gain, on pull-to-refresh and after a successful sign-in; each call
     * sends a new jackpot-info request.
     */
    @Override
    protected void initData() {
        getuserjackpotinfo();
    }

    @Override
    public void initListener() {
        ll_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GuafenGoldActivity.this.finish();
            }
        });

        // Maps the scroll offset to the toolbar background alpha over the range 0..bannerHeight,
        // and switches the title between white and dark grey once the offset passes the toolbar
        // height.
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // At the top, both the toolbar background and the title are fully transparent.
                if (scrollY <= 0) {   //设置标题的背景颜色
                    toolbar.setBackgroundColor(Color.argb(0, 255, 255, 255));
                    center_title.setTextColor(Color.argb(0, 255, 255, 255));
                } else if (scrollY > 0 && scrollY < bannerHeight) { //滑动中
                    // Example: with bannerHeight 400 and scrollY 100, scale is 0.25 and alpha is
                    // 63.75, which the cast truncates to 63.
                    float scale = (float) scrollY / bannerHeight;
                    float alpha = (255 * scale);
                    toolbar.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
                    // The title becomes opaque dark grey once the content has scrolled at least
                    // one toolbar height, and stays opaque white before that, so it shows against
                    // both the banner and the light toolbar.
                    if (scrollY >= toolbarheight) {
                        center_title.setTextColor(Color.argb(255, 0x33, 0x33, 0x33));
                    } else if (scrollY < toolbarheight) {
                        center_title.setTextColor(Color.argb(255, 255, 255, 255));
                    }
                } else {    //滑动到banner下面设置普通颜色
                    // Past the banner, the toolbar is solid white with a dark title.
                    toolbar.setBackgroundColor(Color.argb(255, 255, 255, 255));
                    center_title.setTextColor(Color.argb(255, 0x33, 0x33, 0x33));
                }
            }
        });

        //------------------------------------------监听刷新------------------------------------------------
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reloads the jackpot info; onSuccess or onError stops the refresh animation.
                initData();
            }
        });

        ///===========================================================监听瓜分或签到===============================================================
        guafen_qiandao.setOnClickListener(new View.OnClickListener() {
            // Fast repeat clicks are dropped first, then a failed login check stops the click;
            // only then is the action chosen.
            @Override
            public void onClick(View v) {
                //禁止快速点击
                if (FastClickUtility.isFastDoubleClick()) {
                    return;
                }
                // The action is chosen by comparing the button text with string resources set by
                // HandlePageData. The already-signed text matches neither, so pressing the button
                // in that state sends no request.
                String buttontext = guafen_qiandao.getText().toString();
                if (helper.CheckLogin() == false) {
                    return;
                }
                //立即签到
                if (buttontext.equalsIgnoreCase(getResources().getString(R.string.text_now_sign))) {
                    getuserqiandaoresult();
                }
                //瓜分金币
                else if (guafen_qiandao.getText().toString().equalsIgnoreCase(getResources().getString(R.string.text_divide_gold))) {
                    reportaction();
                }
            }
        });
    }

    /**
     * Dark status-bar text and a white navigation bar with dark icons; keyboard adjustment is
     * turned off.
     */
    @Override
    public void initImmersionBar() {
        //设置状态栏
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f)
                .navigationBarColor(R.color.white_color).navigationBarDarkIcon(true)
                .keyboardEnable(false).init();
    }

    /**
     * Any failed request only stops the refresh spinner; no message is shown.
     */
    @Override
    public void onError(Throwable e) {
        refreshLayout.finishRefresh();
    }

    //签到结果
    @Override
    public void onSuccessUserQianDaoResult(BaseObjectBean<ReportActionInfo> bean) {
        // A non-zero code or a null bean is ignored without any feedback.
        if (bean != null && bean.getCode() == 0) {
            CustomToast.ShowToast(this, bean.getMessage());
            // Reloading refreshes the button and the day markers so that they show the new
            // sign-in.
            initData();
            helper.ToRewardActivity(bean.getData());
            application.setFulineedrefresh(true);
        }
    }

    //瓜分结果
    @Override
    public void onSuccessReportAction(BaseObjectBean<ReportActionInfo> bean) {
        // Unlike the sign-in result, a non-zero code here shows the server message, and a success
        // does not reload the page.
        if (bean != null) {
            if (bean.getCode() == 0) {
                helper.ToRewardActivity(bean.getData());
                application.setFulineedrefresh(true);
            } else {
                CustomToast.ShowToast(this, bean.getMessage());
            }
        }
    }

    @Override
    public void onSuccess(BaseObjectBean<UserJackPotInfo> bean) {
        // The spinner is stopped below whether or not the data was usable, so a failed code does
        // not leave it spinning.
        if (bean != null && bean.getCode() == 0) {
            HandlePageData(bean.getData());
        }
        refreshLayout.finishRefresh();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // The check-and-clear pair makes this load fire only on the first focus gain.
        if (hasFocus && isload) {
            isload = false;
            //在服务器获取数据
            initData();
        }
        super.onWindowFocusChanged(hasFocus);
    }

    //------------------------------------------------------------方法接口------------------------------------------------------

    //在服务器获取奖池信息
    private void getuserjackpotinfo() {
        // Each request helper sends a signed request whose parameters SignUtility builds from the
        // action name and an optional extra query string; this one sends no extra string.
        String appsign = "getuserjackpotinfo";
        final Boolean issign = true;
        String params = SignUtility.GetRequestParams(this, issign, appsign, null);
        userJackPotInfoPresenter.getuserjackpotinfo(this, issign, params);
    }

    //上报服务器瓜分按钮点击事件
    private void reportaction() {
        String appsign = "reportaction";
        final Boolean issign = true;
        // actiontype=5 is sent as the extra parameter for the split-gold action.
        String params = SignUtility.GetRequestParams(this, issign, appsign, "actiontype=5");
        reportActionPresenter.reportaction(this, issign, params);
    }

    //上报服务器完成签到事件
    private void getuserqiandaoresult() {
        String appsign = "getuserqiandaoresult";
        final Boolean issign = true;
        // dataversion=2 is sent as the extra parameter with the sign-in request.
        String params = SignUtility.GetRequestParams(this, issign, appsign, "dataversion=2");
        userQianDaoResultPresenter.getuserqiandaoresult(this, issign, params);
    }

    //处理页面数据
    private void HandlePageData(UserJackPotInfo info) {
        // A null payload leaves the page as it was.
        if (info == null) {
            return;
        }
        //数据
        guafen_signjackpot.setText(info.getSignjackpot());
        guafen_jackpotunit.setText(info.getJackpotunit());
        // signdays must be a numeric string, or parseInt throws. At seven or more days the
        // split-gold button replaces the sign-in states.
        int daysitem = Integer.parseInt(info.getSigndays());
        //瓜分
        if (daysitem >= 7) {
            guafen_qiandao.setText(getResources().getString(R.string.text_divide_gold));
            guafen_qiandao.setBackgroundResource(R.mipmap.btn_gfjb);
        }
        //今天是否签到
        else {
            //未签到
            if (info.getTodaysign().equalsIgnoreCase("0")) {
                // A todaysign value of "0" means not signed today; any other value shows the
                // signed state.
                guafen_qiandao.setText(getResources().getString(R.string.text_now_sign));
                guafen_qiandao.setBackgroundResource(R.mipmap.btn_ljqd_guafen);
            } else {
                guafen_qiandao.setText(getResources().getString(R.string.text_signed));
                guafen_qiandao.setBackgroundResource(R.mipmap.btn_yqd_guafen);
            }
        }

        //设置tips
        guafen_tips.setText(info.getTips());
        //赋值列表
        list = info.getJacklist();
        // Replaces the adapter data with the new list; the unit is set right after so the rows
        // show the current jackpot unit.
        adapter.setNewData(list);
        adapter.setUnit(info.getJackpotunit());
        //此处处理签到天数
        //1
        if (info.getSigndays().equalsIgnoreCase("1")) {
            // For a signdays value of k from 1 to 7, the first k connectors are coloured and the
            // first k day cells get the selected image with their text cleared. Example: "3" marks
            // viewline to viewline3 and ll_readtime to ll_readtime3.
            viewline.setBackgroundColor(getResources().getColor(R.color.color_FFD620));
            ll_readtime.setBackgroundResource(R.mipmap.pic_yqd_selected);
            ll_readtime.setText("");
        }
        //2
        else if (info.getSigndays().equalsIgnoreCase("2")) {
            viewline.setBackgroundColor(getResources().getColor(R.color.color_FFD620));
            viewline2.setBackgroundColor(getResources().getColor(R.color.color_FFD620));
            ll_readtime.setBackgroundResource(R.mipmap.pic_yqd_selected);
            ll_readtime.setText("");
            ll_readtime2.setBackgroundResource(R.mipmap.pic_yqd_selected);
            ll_readtime2.setText("");
        }
        //3
        else if (info.getSigndays().equalsIgnoreCase("3")) {
            viewline.setBackgroundColor(getResources().getColor(R.color.color_FFD620));
            viewline2.setBackgroundColor(getResources().getColor(R.color.color_FFD620));
            viewline3.setBackgroundColor(getResources().getColor(R.color.color_FFD620));
            ll_readtime.setBackgroundResource(R.mipmap.pic_yqd_selected);
            ll_readtime.setText("");
            ll_readtime2.setBackgroundResource(R.mipmap.pic_yqd_selected);
            ll_readtime2.setText("");
            ll_readtime3.setBackgroundResource(R.mipmap.pic_yqd_selected);
            ll_readtime3.setText("");
        }
        //4
        else if (info.getSigndays().equalsIgnoreCase("4")) {
            viewline.setBackgroundColor(getResources().getColor(R.color.color_FFD620));
            viewline2.setBackgroundColor(getResources().getColor(R.color.color_FFD620));
            viewline3.setBackgroundColor(getResources().getColor(R.color.color_FFD620));
            viewline4.setBackgroundColor(getResources().getColor(R.color.color_FFD620));
            ll_readtime.setBackgroundResource(R.mipmap.pic_yqd_selected);
            ll_readtime.setText("");
            ll_readtime2.setBackgroundResource(R.mipmap.pic_yqd_selected);
            ll_readtime2.setText("");
            ll_readtime3.setBackgroundResource(R.mipmap.pic_yqd_selected);
            ll_readtime3.setText("");
            ll_readtime4.setBackgroundResource(R.mipmap.pic_yqd_selected);
            ll_readtime4.setText("");
        }
        //5
        else if (info.getSigndays().equalsIgnoreCase("5")) {
            viewline.setBackgroundColor(getResources().getColor(R.color.color_FFD620));
            viewline2.setBackgroundColor(getResources().getColor(R.color.color_FFD620));
            viewline3.setBackgroundColor(getResources().getColor(R.color.color_FFD620));
            viewline4.setBackgroundColor(getResources().getColor(R.color.color_FFD620));
            viewline5.setBackgroundColor(getResources().getColor(R.color.color_FFD620));
            ll_readtime.setBackgroundResource(R.mipmap.pic_yqd_selected);
            ll_readtime.setText("");
            ll_readtime2.setBackgroundResource(R.mipmap.pic_yqd_selected);
            ll_readtime2.setText("");
            ll_readtime3.setBackgroundResource(R.mipmap.pic_yqd_selected);
            ll_readtime3.setText("");
            ll_readtime4.setBackgroundResource(R.mipmap.pic_yqd_selected);
            ll_readtime4.setText("");
            ll_readtime5.setBackgroundResource(R.mipmap.pic_yqd_selected);
            ll_readtime5.setText("");
        }
        //6
        else if (info.getSigndays().equalsIgnoreCase("6")) {
            viewline.setBackgroundColor(getResources().getColor(R.color.color_FFD620));
            viewline2.setBackgroundColor(getResources().getColor(R.color.color_FFD620));
            viewline3.setBackgroundColor(getResources().getColor(R.color.color_FFD620));
            viewline4.setBackgroundColor(getResources().getColor(R.color.color_FFD620));
            viewline5.setBackgroundColor(getResources().getColor(R.color.color_FFD620));
            viewline6.setBackgroundColor(getResources().getColor(R.color.color_FFD620));
            ll_readtime.setBackgroundResource(R.mipmap.pic_yqd_selected);
            ll_readtime.setText("");
            ll_readtime2.setBackgroundResource(R.mipmap.pic_yqd_selected);
            ll_readtime2.setText("");
            ll_readtime3.setBackgroundResource(R.mipmap.pic_yqd_selected);
            ll_readtime3.setText("");
            ll_readtime4.setBackgroundResource(R.mipmap.pic_yqd_selected);
            ll_readtime4.setText("");
            ll_readtime5.setBackgroundResource(R.mipmap.pic_yqd_selected);
            ll_readtime5.setText("");
            ll_readtime6.setBackgroundResource(R.mipmap.pic_yqd_selected);
            ll_readtime6.setText("");
        }
        //7
        else if (info.getSigndays().equalsIgnoreCase("7")) {
            // Seven days marks every connector and cell; any value outside "1" to "7" changes no
            // marker.
            viewline.setBackgroundColor(getResources().getColor(R.color.color_FFD620));
            viewline2.setBackgroundColor(getResources().getColor(R.color.color_FFD620));
            viewline3.setBackgroundColor(getResources().getColor(R.color.color_FFD620));
            viewline4.setBackgroundColor(getResources().getColor(R.color.color_FFD620));
            viewline5.setBackgroundColor(getResources().getColor(R.color.color_FFD620));
            viewline6.setBackgroundColor(getResources().getColor(R.color.color_FFD620));
            viewline7.setBackgroundColor(getResources().getColor(R.color.color_FFD620));
            ll_readtime.setBackgroundResource(R.mipmap.pic_yqd_selected);
            ll_readtime.setText("");
            ll_readtime2.setBackgroundResource(R.mipmap.pic_yqd_selected);
            ll_readtime2.setText("");
            ll_readtime3.setBackgroundResource(R.mipmap.pic_yqd_selected);
            ll_readtime3.setText("");
            ll_readtime4.setBackgroundResource(R.mipmap.pic_yqd_selected);
            ll_readtime4.setText("");
            ll_readtime5.setBackgroundResource(R.mipmap.pic_yqd_selected);
            ll_readtime5.setText("");
            ll_readtime6.setBackgroundResource(R.mipmap.pic_yqd_selected);
            ll_readtime6.setText("");
            ll_readtime7.setBackgroundResource(R.mipmap.pic_yqd_selected);
            ll_readtime7.setText("");
        }
    }
}
