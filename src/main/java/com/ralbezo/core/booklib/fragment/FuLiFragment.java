/*
 * Shows the welfare center: gold and withdrawal rate, sign-in, luck, reading gifts, an invite
 * card, a banner, an icon row and a task list. It serves both as a home tab and inside an
 * activity; the isactivity argument decides whether the back button shows. initData loads the
 * whole page through FuLiIndexPresenter, and HandlePageData redraws every section from that one
 * bean. Sign-in uses a separate SigninPresenter, attached to the inner SigninView and detached in
 * onDestroyView. A successful sign-in updates the sign-in views and then reloads the page. Most
 * taps pass a recom object to CommandHelper.HandleOp.
 */
package com.ralbezo.core.booklib.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ralbezo.core.R;
import com.ralbezo.core.base.BaseMvpFragment;
import com.ralbezo.core.base.CommandHelper;
import com.ralbezo.core.booklib.adapter.TaskListAdapter;
import com.ralbezo.core.booklib.bean.BannerDataBean;
import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.bean.BookShelfTopRecom;
import com.ralbezo.core.booklib.bean.DayDataInfo;
import com.ralbezo.core.booklib.bean.FuLiIndexBean;
import com.ralbezo.core.booklib.bean.UserQianDaoInfo;
import com.ralbezo.core.booklib.bean.fuli.PicNavBean;
import com.ralbezo.core.booklib.bean.fuli.ReadGiftBean;
import com.ralbezo.core.booklib.contract.FuLiIndexContract;
import com.ralbezo.core.booklib.contract.SigninContract;
import com.ralbezo.core.booklib.presenter.FuLiIndexPresenter;
import com.ralbezo.core.booklib.presenter.MultiPresenter;
import com.ralbezo.core.booklib.presenter.SigninPresenter;
import com.ralbezo.core.booklib.utility.CustomToast;
import com.ralbezo.core.booklib.utility.DisplayUtility;
import com.ralbezo.core.booklib.utility.FastClickUtility;
import com.ralbezo.core.booklib.utility.GlideImageLoader;
import com.ralbezo.core.booklib.utility.GlideUtils;
import com.ralbezo.core.booklib.utility.SignUtility;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.uber.autodispose.AutoDisposeConverter;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 福利中心：金币、签到、手气、阅读礼包、邀请好友、广告图、图标栏和任务列表。
 * 首页第 4 个标签 (isactivity false) 或 FuLiActivity 里 (isactivity true，显示返回键)。
 */
public class FuLiFragment extends BaseMvpFragment<MultiPresenter> implements FuLiIndexContract.View {
    private View toolbar;
    private LinearLayout ll_left;
    private TextView tv_right;
    private SmartRefreshLayout refreshLayout;
    private TextView fuli_jinbi;
    private TextView fuli_tixianrate;
    private TextView fuli_signdays;
    private TextView fuli_signjackpot;
    private TextView fuli_sign;
    private LinearLayout fuli_daydata;
    private TextView fuli_luck;
    private TextView fuli_todayread;
    private LinearLayout fuli_readgift;
    private LinearLayout fuli_invite;
    private TextView fuli_invite_title;
    private TextView fuli_invite_intro;
    private Banner fuli_banner;
    private LinearLayout fuli_picnav;
    private ListView fuli_tasklist;

    private CommandHelper helper = null;
    private TaskListAdapter adapter = null;
    private FuLiIndexPresenter fuLiIndexPresenter;
    private SigninPresenter signinPresenter;

    /**
     * Android re-creates the fragment (the phone turned) with this constructor; the flag comes back
     * with the arguments.
     */
    public FuLiFragment() {
    }

    /**
     * The flag goes into the arguments rather than a field, so it survives re-creation through the
     * empty constructor. dealAfterInitView reads it from there.
     */
    public FuLiFragment(boolean isactivity) {
        Bundle args = new Bundle();
        args.putBoolean("isactivity", isactivity);
        setArguments(args);
    }

    @Override
    protected MultiPresenter createPresenter() {
        MultiPresenter multiPresenter = new MultiPresenter(this);
        fuLiIndexPresenter = new FuLiIndexPresenter();
        multiPresenter.addPresenter(fuLiIndexPresenter);
        // SigninContract.View and FuLiIndexContract.View both declare onSuccess, for beans of
        // different types, so this fragment cannot be both: the sign-in result goes to SigninView.
        signinPresenter = new SigninPresenter();
        // This presenter is not part of the MultiPresenter, so attaching here and detaching in
        // onDestroyView are both done by hand and must stay paired.
        signinPresenter.attachView(new SigninView());
        return multiPresenter;
    }

    @Override
    public void onDestroyView() {
        // Detaching before super.onDestroyView keeps a late sign-in result from reaching views
        // that are being torn down.
        signinPresenter.detachView();
        super.onDestroyView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fuli;
    }

    @Override
    public void dealBeforeInitView() {
        // HandleOp calls in the click listeners, banner and task adapter all go through this one
        // CommandHelper, so it must exist before dealAfterInitView builds the TaskListAdapter.
        helper = new CommandHelper(getActivity(), null);
    }

    @Override
    protected void initView(View view) {
        toolbar = view.findViewById(R.id.toolbar);
        ll_left = view.findViewById(R.id.ll_left);
        tv_right = view.findViewById(R.id.tv_right);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        fuli_jinbi = view.findViewById(R.id.fuli_jinbi);
        fuli_tixianrate = view.findViewById(R.id.fuli_tixianrate);
        fuli_signdays = view.findViewById(R.id.fuli_signdays);
        fuli_signjackpot = view.findViewById(R.id.fuli_signjackpot);
        fuli_sign = view.findViewById(R.id.fuli_sign);
        fuli_daydata = view.findViewById(R.id.fuli_daydata);
        fuli_luck = view.findViewById(R.id.fuli_luck);
        fuli_todayread = view.findViewById(R.id.fuli_todayread);
        fuli_readgift = view.findViewById(R.id.fuli_readgift);
        fuli_invite = view.findViewById(R.id.fuli_invite);
        fuli_invite_title = view.findViewById(R.id.fuli_invite_title);
        fuli_invite_intro = view.findViewById(R.id.fuli_invite_intro);
        fuli_banner = view.findViewById(R.id.fuli_banner);
        fuli_picnav = view.findViewById(R.id.fuli_picnav);
        fuli_tasklist = view.findViewById(R.id.fuli_tasklist);
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f)
                .navigationBarColor(R.color.white_color).navigationBarDarkIcon(true)
                .keyboardEnable(false).init();
    }

    @Override
    protected void initListener() {
        ll_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button only shows when isactivity is true, so finishing the activity
                // here closes FuLiActivity and not the home screen.
                getActivity().finish();
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initData();
            }
        });

        // 签到：服务器每天只记一次
        fuli_sign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtility.isFastDoubleClick()) {
                    return;
                }
                // The button's own text holds the sign-in state. A request goes out only while it
                // reads text_now_sign. After SetSigned(true) it reads text_signed, so further taps
                // send nothing.
                if (fuli_sign.getText().toString().equalsIgnoreCase(getResources().getString(R.string.text_now_sign))) {
                    signinPresenter.getuserqiandaodata(getActivity(), true);
                }
            }
        });

        fuli_tasklist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (FastClickUtility.isFastDoubleClick()) {
                    return;
                }
                // The position indexes the adapter's current list, which HandlePageData replaces
                // on each load.
                helper.HandleOp(adapter.getList().get(position).getRecom());
            }
        });
    }

    @Override
    public void dealAfterInitView() {
        ImmersionBar.setTitleBar(getActivity(), toolbar);
        // With no arguments, or with isactivity false, the back button stays hidden, as on the
        // home tab.
        ll_left.setVisibility(getArguments() != null && getArguments().getBoolean("isactivity") ? View.VISIBLE : View.GONE);
        adapter = new TaskListAdapter(getActivity(), helper);
    }

    @Override
    protected void initData() {
        // The same request backs the first load, pull-to-refresh, the reload after sign-in and
        // onVisible.
        String params = SignUtility.GetRequestParams(getActivity(), true, "getfuliindex", null);
        fuLiIndexPresenter.getfuliindex(getActivity(), true, params);
    }

    @Override
    public void onSuccess(BaseObjectBean<FuLiIndexBean> bean) {
        // A bad response leaves every section as last drawn; only the spinner is stopped.
        if (bean != null && bean.getCode() == 0 && bean.getData() != null) {
            HandlePageData(bean.getData());
        }
        refreshLayout.finishRefresh();
    }

    @Override
    public void onError(Throwable e) {
        refreshLayout.finishRefresh();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    /**
     * Redraws every section from a full page bean. Sections built from views are cleared first, so
     * repeated loads do not pile up duplicate cells.
     */
    private void HandlePageData(final FuLiIndexBean info) {
        fuli_jinbi.setText(info.getJinbi());
        fuli_tixianrate.setText(info.getTixianrate());
        tv_right.setText(info.getTopright());

        if (info.getSigninfo() != null) {
            fuli_signdays.setText(info.getSigninfo().getSigndays());
            fuli_signjackpot.setText(info.getSigninfo().getSignjackpot());
            // Any todaysign other than "0", including null, counts as signed. For example, "1"
            // shows the signed button and "0" shows the sign-now button. With no signinfo the
            // button keeps its last state.
            SetSigned(!"0".equals(info.getSigninfo().getTodaysign()));
        }

        fuli_luck.setText(info.getLucktext());
        // SetRecom also runs with a null recom, which removes a listener left over from an earlier
        // load.
        SetRecom(fuli_luck, info.getLuckrecom());

        fuli_todayread.setText(info.getTodayread());
        fuli_readgift.removeAllViews();
        if (info.getReadgift() != null) {
            for (ReadGiftBean gift : info.getReadgift()) {
                // A gift with status "1" is drawn as done (orange); any other status, or null, is
                // drawn grey.
                AddDayItem(fuli_readgift, gift.getReadtime(), gift.getReadgift(), "1".equals(gift.getStatus()));
            }
        }

        // The invite card is hidden entirely when the server sends no inviteuser.
        if (info.getInviteuser() != null) {
            fuli_invite.setVisibility(View.VISIBLE);
            fuli_invite_title.setText(info.getInviteuser().getTitle());
            fuli_invite_intro.setText(info.getInviteuser().getIntro());
            SetRecom(fuli_invite, info.getInviteuser().getRecom());
        } else {
            fuli_invite.setVisibility(View.GONE);
        }

        HandleBanner(info.getBannerdata());

        fuli_picnav.removeAllViews();
        if (info.getPicnav() != null) {
            for (PicNavBean nav : info.getPicnav()) {
                LinearLayout item = new LinearLayout(getActivity());
                item.setOrientation(LinearLayout.VERTICAL);
                item.setGravity(Gravity.CENTER);
                ImageView image = new ImageView(getActivity());
                // Each icon is a 40dp square converted to pixels. Each cell gets width 0 and
                // weight 1, so the cells share the row equally; with four entries each takes a
                // quarter.
                int size = DisplayUtility.dip2px(getActivity(), 40);
                item.addView(image, new LinearLayout.LayoutParams(size, size));
                GlideUtils.load(nav.getImage(), image);
                TextView text = new TextView(getActivity());
                text.setTextColor(getResources().getColor(R.color.color_333333));
                text.setText(nav.getText());
                item.addView(text);
                SetRecom(item, nav.getRecom());
                fuli_picnav.addView(item, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            }
        }

        // A null task list keeps the tasks from the last load. The adapter is attached once, then
        // only notified, as in DiscoverFragment.
        if (info.getTasklist() != null) {
            adapter.setList(info.getTasklist());
            if (fuli_tasklist.getAdapter() == null) {
                fuli_tasklist.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void HandleBanner(final List<BannerDataBean> bannerdata) {
        // An empty or missing banner list hides the banner, and start is not called.
        if (bannerdata == null || bannerdata.size() == 0) {
            fuli_banner.setVisibility(View.GONE);
            return;
        }
        fuli_banner.setVisibility(View.VISIBLE);
        // The image URLs keep bannerdata's order, so the click position below also indexes
        // bannerdata.
        List<String> images = new ArrayList<>();
        for (BannerDataBean banner : bannerdata) {
            images.add(banner.getBannerimage());
        }
        // GlideImageLoader loads the images, and the banner advances every 5000 ms.
        fuli_banner.setImages(images).setImageLoader(new GlideImageLoader(application)).setDelayTime(5000)
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        helper.HandleOp(bannerdata.get(position).getBannerrecom());
                    }
                }).start();
    }

    /** A tap on view runs recom; with no recom the view does nothing. */
    private void SetRecom(View view, final BookShelfTopRecom recom) {
        // Passing null removes any earlier listener, so reused views such as fuli_luck do not keep
        // a stale action.
        view.setOnClickListener(recom == null ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtility.isFastDoubleClick()) {
                    return;
                }
                helper.HandleOp(recom);
            }
        });
    }

    private void SetSigned(boolean signed) {
        fuli_sign.setText(getResources().getString(signed ? R.string.text_signed : R.string.text_now_sign));
        fuli_sign.setBackgroundResource(signed ? R.mipmap.btn_yqd_guafen : R.mipmap.btn_ljqd_guafen);
    }

    /** One cell of a day or reading-gift strip: two lines, orange once done. */
    private void AddDayItem(LinearLayout parent, String top, String bottom, boolean done) {
        TextView item = new TextView(getActivity());
        item.setGravity(Gravity.CENTER);
        // The cell reads top, a line break, then "+" and bottom. For example, top "Day 3" and
        // bottom "20" show "Day 3" over "+20".
        item.setText(top + "\n+" + bottom);
        item.setTextColor(getResources().getColor(done ? R.color.color_FF6400 : R.color.color_999999));
        parent.addView(item, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
    }

    private void HandleSignin(BaseObjectBean<UserQianDaoInfo> bean) {
        if (bean == null) {
            return;
        }
        // The server's message is shown as a toast whether sign-in succeeded or failed.
        CustomToast.ShowToast(getActivity(), bean.getMessage());
        if (bean.getCode() == 0 && bean.getData() != null) {
            UserQianDaoInfo info = bean.getData();
            SetSigned(true);
            fuli_signdays.setText(info.getSigndays());
            // fuli_daydata is only filled here, from the sign-in response; HandlePageData never
            // touches it.
            fuli_daydata.removeAllViews();
            if (info.getDaydata() != null) {
                for (DayDataInfo day : info.getDaydata()) {
                    AddDayItem(fuli_daydata, day.getDay(), day.getGift(), "1".equals(day.getStatus()));
                }
            }
            // The gold count changed on the server.
            initData();
        }
    }

    /**
     * Shown as a tab or resumed in FuLiActivity: either way a change made elsewhere (reward,
     * jackpot, reading coins) reloads the page once.
     */
    @Override
    protected void onVisible() {
        // The flag is cleared before initData, so one pending change gives exactly one reload.
        if (application.getFulineedrefresh()) {
            application.setFulineedrefresh(false);
            initData();
        }
    }

    /**
     * Separate receiver for sign-in results: it forwards success to HandleSignin, and showLoading,
     * hideLoading and onError do nothing. bindAutoDispose returns the fragment's own converter, so
     * sign-in requests use the same binding as the fragment's other requests.
     */
    private class SigninView implements SigninContract.View {
        @Override
        public void onSuccess(BaseObjectBean<UserQianDaoInfo> bean) {
            HandleSignin(bean);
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
        public <T> AutoDisposeConverter<T> bindAutoDispose() {
            return FuLiFragment.this.bindAutoDispose();
        }
    }
}
