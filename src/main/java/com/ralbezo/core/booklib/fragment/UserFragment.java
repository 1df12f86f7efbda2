/*
 * Shows the user-center tab: the user's header, three stat columns sent by the server, a banner
 * slideshow, a reading-preference selector and entries that open other screens. On load and on
 * pull-to-refresh, initData fills the header from the application's cached user info and
 * preferences, then asks the user-center presenter for page data. That data comes back through
 * onSuccess or onError, and HandlePageData then fills the stats, starts the banner and wires the
 * entries whose targets come from the response. One CommandHelper, tied to the callback Handler,
 * does the login checks and navigation for the listeners, the floating button and the banner.
 * Becoming visible or hidden drives the floating button, deferred refreshes and a deferred video
 * report.
 */
package com.ralbezo.core.booklib.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import com.ralbezo.core.R;
import com.ralbezo.core.base.BaseMvpFragment;
import com.ralbezo.core.base.CommandHelper;
import com.ralbezo.core.booklib.activity.WithDrawActivity;
import com.ralbezo.core.booklib.bean.BannerDataBean;
import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.bean.BindInviteCodeInfo;
import com.ralbezo.core.booklib.bean.ReportActionInfo;
import com.ralbezo.core.booklib.bean.UserCenterDataBean;
import com.ralbezo.core.booklib.contract.BindInviteCodeInfoContract;
import com.ralbezo.core.booklib.contract.ReportActionContract;
import com.ralbezo.core.booklib.contract.ReportAdClickContract;
import com.ralbezo.core.booklib.contract.UserCenterDataContract;
import com.ralbezo.core.booklib.presenter.BindInviteCodeInfoPresenter;
import com.ralbezo.core.booklib.presenter.MultiPresenter;
import com.ralbezo.core.booklib.presenter.ReportActionPresenter;
import com.ralbezo.core.booklib.presenter.ReportAdClickPresenter;
import com.ralbezo.core.booklib.presenter.UserCenterDataPresenter;
import com.ralbezo.core.booklib.utility.Constant;
import com.ralbezo.core.booklib.utility.CustomToast;
import com.ralbezo.core.booklib.utility.DateUtility;
import com.ralbezo.core.booklib.utility.DisplayUtility;
import com.ralbezo.core.booklib.utility.FastClickUtility;
import com.ralbezo.core.booklib.utility.FloatingButton;
import com.ralbezo.core.booklib.utility.GlideUtils;
import com.ralbezo.core.booklib.utility.SignUtility;
import com.ralbezo.core.booklib.utility.StringUtility;
import com.ralbezo.core.booklib.utility.TurnToActivityUtility;
import com.ralbezo.core.booklib.widget.imageflash.SlideShowView;
import com.ralbezo.core.booklib.widget.imageview.RoundedImageView;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements four presenter views, so responses for the user-center data, ad-click report,
 * invite-code info and action report all land in this class.
 */
public class UserFragment extends BaseMvpFragment<MultiPresenter>
        implements UserCenterDataContract.View,
        ReportAdClickContract.View, BindInviteCodeInfoContract.View,
        ReportActionContract.View {
    /**
     * Public so other code can reach the pull-to-refresh layout; every user-center response,
     * whether success or error, calls finishRefresh on it.
     */
    public SmartRefreshLayout refreshLayout;
    private View toolbar;
    /**
     * Created in dealBeforeInitView with the callback Handler and shared with the floating button
     * and the banner, so all three route actions and messages through the same object.
     */
    private CommandHelper helper = null;
    private RoundedImageView user_head;
    private TextView user_name;
    private TextView user_intro;

    private TextView datavalue1;
    private TextView datavalue2;
    private TextView datavalue3;

    private TextView dataname1;
    private TextView dataname2;
    private TextView dataname3;

    private RelativeLayout imageflash_parentview;
    private SlideShowView imageflash;

    private RelativeLayout rl_userinfo;

    private RelativeLayout user_aboutus;

    private LinearLayout user_goldexchange;

    private LinearLayout user_golds;

    private LinearLayout user_moneys;

    private LinearLayout user_yongjin;

    private LinearLayout user_rhzq;

    private RelativeLayout user_help;

    private LinearLayout user_moneywithdrawal;

    private LinearLayout user_invite;

    private RelativeLayout user_bindinvitecode;

    private RelativeLayout user_setting;

    private RelativeLayout user_kefu;

    private RadioButton rb_tab1;
    private RadioButton rb_tab2;
    private RadioButton rb_tab3;
    private RadioButton rb_tab4;

    /**
     * Assigned in createPresenter and registered with the MultiPresenter there; the request
     * methods below dereference them, so they are usable only after createPresenter has run.
     */
    private UserCenterDataPresenter userCenterDataPresenter;
    private ReportAdClickPresenter reportAdClickPresenter;
    private BindInviteCodeInfoPresenter bindInviteCodeInfoPresenter;
    private ReportActionPresenter reportActionPresenter;

    /**
     * Banner list from the latest successful response; replaced on each refresh and read by
     * HandleBanner.
     */
    private List<BannerDataBean> bannerdata;


    private LinearLayout user_fuli;

    private FloatingButton floatingButton;

    /**
     * Set by the callback when a video finishes and cleared by onVisible after the report is sent,
     * so each completion leads to at most one reportaction request.
     */
    private boolean isvideocomplete = false;


    public UserFragment() {
    }


    @Override
    public void dealBeforeInitView() {

        // callback is a field initialised at construction, so it is already non-null when handed
        // to the helper here.
        helper = new CommandHelper(getActivity(), callback);
        // The floating button gets the same helper, and dealAfterInitView relies on it existing
        // before createFloatView is called.
        floatingButton = new FloatingButton(getActivity(),helper);
    }


    @Override
    protected void initView(View view) {

        // Only binds views; nothing here reads data, so these lookups must finish before initData
        // or initListener touch the fields.
        toolbar = view.findViewById(R.id.toolbar);

        user_head = view.findViewById(R.id.user_head);
        user_name = view.findViewById(R.id.user_name);
        user_intro = view.findViewById(R.id.user_intro);
        refreshLayout = view.findViewById(R.id.refreshLayout);

        user_head = view.findViewById(R.id.user_head);

        user_name = view.findViewById(R.id.user_name);

        user_intro = view.findViewById(R.id.user_intro);

        datavalue1 = view.findViewById(R.id.datavalue1);
        datavalue2 = view.findViewById(R.id.datavalue2);
        datavalue3 = view.findViewById(R.id.datavalue3);
        dataname1 = view.findViewById(R.id.dataname1);
        dataname2 = view.findViewById(R.id.dataname2);
        dataname3 = view.findViewById(R.id.dataname3);

        imageflash_parentview = view.findViewById(R.id.imageflash_parentview);
        imageflash = view.findViewById(R.id.imageflash);

        rl_userinfo = view.findViewById(R.id.rl_userinfo);

        user_aboutus = view.findViewById(R.id.user_aboutus);

        user_goldexchange = view.findViewById(R.id.user_goldexchange);

        user_moneywithdrawal = view.findViewById(R.id.user_moneywithdrawal);

        user_bindinvitecode = view.findViewById(R.id.user_bindinvitecode);

        user_kefu = view.findViewById(R.id.user_kefu);

        rb_tab1 = view.findViewById(R.id.rb_tab1);
        rb_tab2 = view.findViewById(R.id.rb_tab2);
        rb_tab3 = view.findViewById(R.id.rb_tab3);
        rb_tab4 = view.findViewById(R.id.rb_tab4);

        user_invite = view.findViewById(R.id.user_invite);

        user_setting = view.findViewById(R.id.user_setting);

        user_golds = view.findViewById(R.id.user_golds);

        user_moneys = view.findViewById(R.id.user_moneys);

        user_yongjin = view.findViewById(R.id.user_yongjin);

        user_rhzq = view.findViewById(R.id.user_rhzq);

        user_help = view.findViewById(R.id.user_help);

        user_fuli = view.findViewById(R.id.user_fuli);

    }

    @Override
    public void dealAfterInitView() {
        // Pads the toolbar under the status bar for the immersive layout set in initImmersionBar.
        ImmersionBar.setTitleBar(getActivity(), toolbar);
        floatingButton.createFloatView();

        // The two welfare entries are shown or hidden together, so a user never sees one without
        // the other.
        if (application.HasFuLi(getActivity())) {
            user_rhzq.setVisibility(View.VISIBLE);
            user_fuli.setVisibility(View.VISIBLE);
        } else {
            user_rhzq.setVisibility(View.GONE);
            user_fuli.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user;
    }


    private void getusercenterdata() {
        // Signs the "commonpage" request with listtype=v5.getusercenterdata and cache=false, so
        // each call asks the server for fresh data instead of a cached page.
        String signkey = SignUtility.GetRequestParams(getActivity(), true, "commonpage", "listtype=v5.getusercenterdata&cache=false");
        // Asynchronous: the result comes back later in onSuccess or onError, which is where the
        // refresh spinner is stopped.
        userCenterDataPresenter.getusercenterdata(getActivity(), true, signkey);
    }

    @Override
    protected void initData() {

        // initData runs both on first load and on every pull-to-refresh, so each branch below sets
        // the header fully and does not rely on earlier state.
        if (application.GetUserInfo(getActivity()) == null) {

        } else {

            // An empty user ID or "0" counts as not logged in. The intro and the login prompt are
            // shown in the header (after a logout, in place of the old user's). A null user info
            // changes nothing.
            if (StringUtility.isNullOrEmpty(application.GetUserInfo(getActivity()).getUserID()) || application.GetUserInfo(getActivity()).getUserID().equalsIgnoreCase("0")) {
                // The intro line is shown only to a logged-out user and hidden in the logged-in
                // branch, so switching accounts leaves no stale text.
                user_intro.setVisibility(View.VISIBLE);
                user_name.setText(R.string.user_login_text);
                user_head.setImageResource(R.mipmap.ic_launcher);
            } else {
                user_intro.setVisibility(View.GONE);
                GlideUtils.load(application.GetUserInfo(getActivity()).getHeadImg(), user_head);
                user_name.setText(application.GetUserInfo(getActivity()).getNickName());
            }

        }

        // readsex "0" to "3" selects rb_tab1 to rb_tab4, the same mapping the tab click listeners
        // write back; any other value leaves the tabs' look unchanged.
        String readsex = application.GetReadSex(getActivity());
        if (readsex.equalsIgnoreCase("0")) {
            // The selected tab gets the highlight drawable and white text, and the other three get
            // dark text and no background, so exactly one tab looks selected.
            rb_tab1.setBackgroundResource(R.drawable.drawable_toptabselected);
            rb_tab1.setTextColor(getResources().getColor(R.color.white_color));

            rb_tab2.setTextColor(getResources().getColor(R.color.color_333333));
            rb_tab3.setTextColor(getResources().getColor(R.color.color_333333));
            rb_tab4.setTextColor(getResources().getColor(R.color.color_333333));

            rb_tab2.setBackground(null);
            rb_tab3.setBackground(null);
            rb_tab4.setBackground(null);
        } else if (readsex.equalsIgnoreCase("1")) {
            rb_tab2.setBackgroundResource(R.drawable.drawable_toptabselected);
            rb_tab2.setTextColor(getResources().getColor(R.color.white_color));

            rb_tab1.setTextColor(getResources().getColor(R.color.color_333333));
            rb_tab3.setTextColor(getResources().getColor(R.color.color_333333));
            rb_tab4.setTextColor(getResources().getColor(R.color.color_333333));

            rb_tab1.setBackground(null);
            rb_tab3.setBackground(null);
            rb_tab4.setBackground(null);
        } else if (readsex.equalsIgnoreCase("2")) {
            rb_tab3.setBackgroundResource(R.drawable.drawable_toptabselected);
            rb_tab3.setTextColor(getResources().getColor(R.color.white_color));

            rb_tab1.setTextColor(getResources().getColor(R.color.color_333333));
            rb_tab2.setTextColor(getResources().getColor(R.color.color_333333));
            rb_tab4.setTextColor(getResources().getColor(R.color.color_333333));

            rb_tab1.setBackground(null);
            rb_tab2.setBackground(null);
            rb_tab4.setBackground(null);
        } else if (readsex.equalsIgnoreCase("3")) {
            rb_tab4.setBackgroundResource(R.drawable.drawable_toptabselected);
            rb_tab4.setTextColor(getResources().getColor(R.color.white_color));

            rb_tab1.setTextColor(getResources().getColor(R.color.color_333333));
            rb_tab2.setTextColor(getResources().getColor(R.color.color_333333));
            rb_tab3.setTextColor(getResources().getColor(R.color.color_333333));

            rb_tab1.setBackground(null);
            rb_tab2.setBackground(null);
            rb_tab3.setBackground(null);
        }

        // The banner area starts visible only when third-party ad info exists and its showad is
        // "1". HandleBanner may still hide it after the response, for example when showad is "1"
        // but the banner list is empty.
        if (application.GetThirdAdInfo(getActivity()) != null && StringUtility.isNotNull(application.GetThirdAdInfo(getActivity()).getShowad()) && application.GetThirdAdInfo(getActivity()).getShowad().equalsIgnoreCase("1")) {
            imageflash_parentview.setVisibility(View.VISIBLE);
        } else {
            imageflash_parentview.setVisibility(View.GONE);
        }

        // Requested last so the header and tabs are already drawn from local data while the
        // network call runs.
        getusercenterdata();
    }

    @Override
    protected void initListener() {
        // Pull-to-refresh reruns the full initData; the spinner stops only when onSuccess or
        // onError calls finishRefresh.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initData();
            }
        });

        rl_userinfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each listener first drops taps that FastClickUtility sees as a double click, so
                // a quick second tap cannot open a screen twice.
                if (FastClickUtility.isFastDoubleClick()) {
                    return;
                }

                // The profile editor opens only when CheckLogin passes; otherwise the tap does
                // nothing further here.
                if (!helper.CheckLogin()) {
                    return;
                }

                helper.ToUserUpdateActivity();
            }
        });

        user_aboutus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FastClickUtility.isFastDoubleClick()) {
                    return;
                }

                helper.ToAboutUsActivity();
            }
        });

        user_goldexchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FastClickUtility.isFastDoubleClick()) {
                    return;
                }

                helper.ToGoldExchangeActivity();

            }
        });

        user_moneywithdrawal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FastClickUtility.isFastDoubleClick()) {
                    return;
                }
                // Opens the withdrawal screen directly with an empty Intent, without going through
                // the helper.
                TurnToActivityUtility.turnToActivity(getActivity(), new Intent(), WithDrawActivity.class);
            }
        });

        user_bindinvitecode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FastClickUtility.isFastDoubleClick()) {
                    return;
                }

                // The invite-code screen needs server data first, so the tap only sends a request
                // and onSuccessBindInviteCodeInfo opens the screen.
                getbindinvitecodeinfo();
            }
        });

        user_kefu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FastClickUtility.isFastDoubleClick()) {
                    return;
                }
                helper.ToKeFuActivity();
            }
        });

        user_invite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FastClickUtility.isFastDoubleClick()) {
                    return;
                }

                helper.ToInviteActivity();
            }
        });

        rb_tab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FastClickUtility.isFastDoubleClick()) {
                    return;
                }

                // Same look as the readsex "0" branch in initData, so the tab and the stored
                // preference stay in agreement.
                rb_tab1.setBackgroundResource(R.drawable.drawable_toptabselected);
                rb_tab1.setTextColor(getResources().getColor(R.color.white_color));

                rb_tab2.setTextColor(getResources().getColor(R.color.color_333333));
                rb_tab3.setTextColor(getResources().getColor(R.color.color_333333));
                rb_tab4.setTextColor(getResources().getColor(R.color.color_333333));

                rb_tab2.setBackground(null);
                rb_tab3.setBackground(null);
                rb_tab4.setBackground(null);
                // Persists the choice, confirms it with a toast and sets the discover-refresh flag
                // so that page reloads with the new preference.
                application.setReadsex("0");
                CustomToast.ShowToast(getActivity(), getActivity().getResources().getString(R.string.text_settings_succeed));
                application.setDiscoverneedrefresh(true);
            }
        });

        rb_tab2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FastClickUtility.isFastDoubleClick()) {
                    return;
                }

                // Selects the second tab, matching readsex "1" in initData.
                rb_tab2.setBackgroundResource(R.drawable.drawable_toptabselected);
                rb_tab2.setTextColor(getResources().getColor(R.color.white_color));

                rb_tab1.setTextColor(getResources().getColor(R.color.color_333333));
                rb_tab3.setTextColor(getResources().getColor(R.color.color_333333));
                rb_tab4.setTextColor(getResources().getColor(R.color.color_333333));

                rb_tab1.setBackground(null);
                rb_tab3.setBackground(null);
                rb_tab4.setBackground(null);
                application.setReadsex("1");
                CustomToast.ShowToast(getActivity(), getActivity().getResources().getString(R.string.text_settings_succeed));
                application.setDiscoverneedrefresh(true);
            }
        });

        rb_tab3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FastClickUtility.isFastDoubleClick()) {
                    return;
                }

                // Selects the third tab, matching readsex "2" in initData.
                rb_tab3.setBackgroundResource(R.drawable.drawable_toptabselected);
                rb_tab3.setTextColor(getResources().getColor(R.color.white_color));

                rb_tab1.setTextColor(getResources().getColor(R.color.color_333333));
                rb_tab2.setTextColor(getResources().getColor(R.color.color_333333));
                rb_tab4.setTextColor(getResources().getColor(R.color.color_333333));

                rb_tab1.setBackground(null);
                rb_tab2.setBackground(null);
                rb_tab4.setBackground(null);
                application.setReadsex("2");
                CustomToast.ShowToast(getActivity(), getActivity().getResources().getString(R.string.text_settings_succeed));
                application.setDiscoverneedrefresh(true);
            }
        });

        rb_tab4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FastClickUtility.isFastDoubleClick()) {
                    return;
                }

                // Selects the fourth tab, matching readsex "3" in initData.
                rb_tab4.setBackgroundResource(R.drawable.drawable_toptabselected);
                rb_tab4.setTextColor(getResources().getColor(R.color.white_color));

                rb_tab1.setTextColor(getResources().getColor(R.color.color_333333));
                rb_tab2.setTextColor(getResources().getColor(R.color.color_333333));
                rb_tab3.setTextColor(getResources().getColor(R.color.color_333333));

                rb_tab1.setBackground(null);
                rb_tab2.setBackground(null);
                rb_tab3.setBackground(null);
                application.setReadsex("3");
                CustomToast.ShowToast(getActivity(), getActivity().getResources().getString(R.string.text_settings_succeed));
                application.setDiscoverneedrefresh(true);
            }
        });

        user_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FastClickUtility.isFastDoubleClick()) {
                    return;
                }

                helper.ToSettingActivity();

            }
        });
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f) //状态栏深色字体，更改状态栏字体颜色，默认白色
                .navigationBarColor(R.color.white_color) //底部栏的颜色
                .navigationBarDarkIcon(true)
                .keyboardEnable(false)
                .init();
    }


    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(Throwable e) {
        // Stops the spinner without a toast; the stats and banner keep whatever the last
        // successful response put there.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onSuccessReportAction(BaseObjectBean<ReportActionInfo> data) {
        // Only code 0 opens the reward screen with the returned info; a null response or any other
        // code is ignored with no message.
        if (data != null && data.getCode() == 0) {
            helper.ToRewardActivity(data.getData());
        }
    }

    @Override
    public void onSuccessBindInviteCodeInfo(BaseObjectBean<BindInviteCodeInfo> data) {
        if (data != null) {
            // Code 0 opens the binding screen with the returned info; any other code shows the
            // server's message, and a null response does nothing.
            if (data.getCode() == 0) {
                helper.ToInviteCodeBindActivity(data.getData());
            } else {
                CustomToast.ShowToast(getActivity(), data.getMessage());
            }
        }
    }

    @Override
    public void onSuccessReportAdClick(BaseObjectBean<String> data) {

    }

    private void HandlePageData(UserCenterDataBean data) {
        // Column n takes its value and its label from getDatan of the money data, so the server
        // decides both the numbers and their captions.
        datavalue1.setText(data.getMoneydata().getData1().getDatavalue());
        datavalue2.setText(data.getMoneydata().getData2().getDatavalue());
        datavalue3.setText(data.getMoneydata().getData3().getDatavalue());

        dataname1.setText(data.getMoneydata().getData1().getDataname());
        dataname2.setText(data.getMoneydata().getData2().getDataname());
        dataname3.setText(data.getMoneydata().getData3().getDataname());

        // Stored before HandleBanner runs because that method reads the field rather than taking a
        // parameter.
        this.bannerdata = data.getBannerdata();
        HandleBanner();

        // Listeners for these entries are set in this class only here and are replaced on each
        // successful response. Each one captures this call's data, so a tap always acts on the
        // latest response.
        user_golds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FastClickUtility.isFastDoubleClick()) {
                    return;
                }

                // A null recom means the server gave this column no target, so the tap is ignored
                // instead of passing null to HandleOp.
                if (data.getMoneydata().getData1().getRecom() == null) {
                    return;
                }

                helper.HandleOp(data.getMoneydata().getData1().getRecom());
            }
        });

        user_moneys.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FastClickUtility.isFastDoubleClick()) {
                    return;
                }

                // Same rule for the second column: no recom, no action.
                if (data.getMoneydata().getData2().getRecom() == null) {
                    return;
                }
                helper.HandleOp(data.getMoneydata().getData2().getRecom());
            }
        });

        user_yongjin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FastClickUtility.isFastDoubleClick()) {
                    return;
                }

                // Same rule for the third column.
                if (data.getMoneydata().getData3().getRecom() == null) {
                    return;
                }

                helper.HandleOp(data.getMoneydata().getData3().getRecom());
            }
        });

        user_rhzq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FastClickUtility.isFastDoubleClick()) {
                    return;
                }

                // The welfare entry takes its target from goldrecom, not from the money data.
                if (data.getGoldrecom() == null) {
                    return;
                }

                helper.HandleOp(data.getGoldrecom());
            }
        });

        user_help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FastClickUtility.isFastDoubleClick()) {
                    return;
                }

                // The help entry takes its target from helprecom; when it is absent the tap does
                // nothing.
                if (data.getHelprecom() == null) {
                    return;
                }

                helper.HandleOp(data.getHelprecom());
            }
        });

    }

    private void HandleBanner() {

        // A null or empty list hides the whole banner area, even if initData had shown it for the
        // ad setting.
        if (this.bannerdata == null || this.bannerdata.size() == 0) {
            imageflash_parentview.setVisibility(View.GONE);
        } else {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageflash.getLayoutParams();
            // Scales the height from a 170-pixel design on a 1280-pixel-tall screen. For example,
            // a 1920-pixel screen gives 170 × 1920 / 1280 = 255, and 2400 gives 408000 / 1280 =
            // 318, because integer division drops the fraction. Multiplying before dividing keeps
            // that precision.
            layoutParams.height = 170 * DisplayUtility.getScreenHeight(getActivity()) / 1280;
            imageflash.setLayoutParams(layoutParams);
            // The slideshow gets the same helper and callback, so a banner tap is handled like any
            // other action on this page.
            imageflash.startPlay(getActivity(), helper, callback, this.bannerdata);
        }
    }


    @Override
    public void onSuccess(BaseObjectBean<UserCenterDataBean> data) {
        // A null response shows the generic error toast; a non-null response with a non-zero code
        // changes nothing on screen.
        if (data != null) {
            if (data.getCode() == 0) {
                HandlePageData(data.getData());
            }
        } else {
            CustomToast.ShowToast(getActivity(), getActivity().getResources().getString(R.string.text_info_error));
        }

        // Runs on every path, so the pull-to-refresh spinner always stops once a response arrives.
        refreshLayout.finishRefresh();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        // Ties presenter subscriptions to this fragment's ON_DESTROY, so pending requests are
        // disposed before results can reach destroyed views.
        return AutoDispose.autoDisposable(
                AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)
        );
    }

    @Override
    protected MultiPresenter createPresenter() {
        // One MultiPresenter holds all four presenters, and the base class only knows it; the
        // typed fields keep direct references so requests can go to the right one.
        MultiPresenter multiPresenter = new MultiPresenter(this);
        userCenterDataPresenter = new UserCenterDataPresenter();
        reportAdClickPresenter = new ReportAdClickPresenter();
        bindInviteCodeInfoPresenter = new BindInviteCodeInfoPresenter();
        reportActionPresenter = new ReportActionPresenter();
        multiPresenter.addPresenter(userCenterDataPresenter);
        multiPresenter.addPresenter(reportAdClickPresenter);
        multiPresenter.addPresenter(bindInviteCodeInfoPresenter);
        multiPresenter.addPresenter(reportActionPresenter);
        return multiPresenter;
    }

    private void LoadUserCenter() {
        // Reloads the same way a pull-to-refresh does, header and network request included.
        initData();
    }

    /**
     * Tab switching shows and hides this fragment instead of pausing it, so the hidden work is
     * repeated here (BaseMvpFragment runs the visible work).
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the hidden case is handled here; becoming visible goes through onVisible.
        if (hidden) {
            onHidden();
        }
    }

    /** A hidden tab is also resumed with its activity; it gets no float and no refresh. */
    @Override
    protected void onVisible() {

        // The flag is cleared before reloading, so a reload requested elsewhere happens once, on
        // the next time this tab is shown.
        if (application.getUsercenterneedrefresh()) {
            application.setUsercenterneedrefresh(false);
            LoadUserCenter();
        }

        // Runs each time the tab becomes visible, so the floating button rechecks its close
        // timeout on every visit.
        ShowRightFloat();

        // A video finished while the page was away, so its action is reported now that the page is
        // back.
        if(isvideocomplete){
            videoreportaction();
            isvideocomplete = false;
        }
    }

    private void onHidden() {
        // Hides the floating button and unregisters from EventBus, but only when registered, so
        // calling this twice is harmless.
        floatingButton.hideFloatView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onPause() {
        // isVisible is false for a hidden fragment, whose cleanup already ran in onHiddenChanged,
        // so it does not run a second time.
        if (isVisible()) {
            onHidden();
        }
        super.onPause();
    }

    private void ShowRightFloat() {
        long dragfloatclosetime = application.getDragfloatclosetime();
        // A close time of 0 means the float was never closed or its timeout has already passed, so
        // it is shown straight away.
        if (dragfloatclosetime > 0) {
            // The time since the float was closed is parsed from DateUtility's text and compared
            // with GetDragfloatMinutes. With a limit of 30, a value of 10 keeps the float hidden;
            // a value of 30 or more shows it and resets the close time to 0.
            int minutes = Integer.parseInt(DateUtility.getDistanceTime(dragfloatclosetime, System.currentTimeMillis()));
            if (minutes >= application.GetDragfloatMinutes(getActivity())) {
                floatingButton.updateFloatView();
                application.setDragfloatclosetime(0);
            } else {
                floatingButton.hideFloatView();
            }
        } else {
            floatingButton.updateFloatView();
        }
    }

    private void getbindinvitecodeinfo() {
        // Passes null as the extra parameters, so only the standard signed fields are sent.
        String signkey = SignUtility.GetRequestParams(getActivity(), true, "getbindinvitecodeinfo", null);
        bindInviteCodeInfoPresenter.getbindinvitecodeinfo(getActivity(), true, signkey);
    }

    private void videoreportaction() {
        // Reports action type 3; the reply goes to onSuccessReportAction, which may open the
        // reward screen.
        String signkey = SignUtility.GetRequestParams(getActivity(), true, "reportaction", "actiontype=3");
        reportActionPresenter.reportaction(getActivity(), true, signkey);
    }

    /**
     * Created with the no-argument Handler constructor, so it uses the looper of the thread that
     * builds the fragment; the helper and the banner send their messages here.
     */
    public Handler callback = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // video playback finished; the action is reported when the page becomes visible again
                case Constant.Msg_Video_Complete:
                    // Only a flag is set, because the page may not be visible yet; onVisible sends
                    // the report.
                    isvideocomplete = true;
                    break;
                // Accepted and ignored, so this message changes nothing on this page.
                case Constant.Msg_VideoGold_Update:
                    break;
            }
        }
    };

}
