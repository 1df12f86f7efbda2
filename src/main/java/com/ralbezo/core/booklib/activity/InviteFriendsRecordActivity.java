/*
 * Shows a paged list of UserListInfo rows, plus a step value from the same response, that grows
 * with pull-up load-more and restarts on pull-down refresh. The first window focus runs initData,
 * which resets paging and calls getrefereruserlog, and the presenter replies through onSuccess or
 * onError. These callbacks share pageindex, ispulluprefresh and alllist. alllist gathers every row
 * received since the last reset and is handed whole to the adapter, and ispulluprefresh tells a
 * callback whether the request was a load-more. A non-zero response code ends paging with a footer
 * placeholder, or shows an empty-list header placeholder when it comes on a first page.
 */
package com.ralbezo.core.booklib.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbezo.core.R;
import com.ralbezo.core.base.BaseMvpActivity;
import com.ralbezo.core.base.CommandHelper;
import com.ralbezo.core.booklib.adapter.InviteFriendsRecordAdapter;
import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.bean.RefererUserLogInfo;
import com.ralbezo.core.booklib.bean.UserListInfo;
import com.ralbezo.core.booklib.contract.RefererUserLogContract;
import com.ralbezo.core.booklib.presenter.MultiPresenter;
import com.ralbezo.core.booklib.presenter.RefererUserLogPresenter;
import com.ralbezo.core.booklib.utility.FastClickUtility;
import com.ralbezo.core.booklib.utility.SignUtility;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

//邀请好友记录页面
public class InviteFriendsRecordActivity extends BaseMvpActivity<MultiPresenter> implements RefererUserLogContract.View {
    @Override
    protected MultiPresenter createPresenter() {
        // The RefererUserLogPresenter is added to the MultiPresenter and also kept in
        // refererUserLogPresenter, because getrefereruserlog calls it directly.
        MultiPresenter presenter = new MultiPresenter(this);
        refererUserLogPresenter = new RefererUserLogPresenter();
        presenter.addPresenter(refererUserLogPresenter);
        return presenter;
    }

    /**
     * True until the first window focus; onWindowFocusChanged clears it so the initial load runs
     * only once.
     */
    private Boolean isload = true;
    private InviteFriendsRecordAdapter adapter = null;
    private CommandHelper helper = null;


    private RefererUserLogPresenter refererUserLogPresenter;
    /**
     * True while the latest request is a load-more. onLoadMore sets it and only initData clears
     * it; it decides whether a failure rolls back pageindex and which placeholder a non-zero code
     * shows.
     */
    private Boolean ispulluprefresh = false;
    /**
     * One-based page number sent with each request; the second load-more after a reset asks for
     * pageindex=3.
     */
    private int pageindex = 1;
    private int pagesize = 10;
    /**
     * Every row received since the last initData, in arrival order; the adapter is always given
     * this whole list, never a single page.
     */
    private List<UserListInfo> alllist = new ArrayList<>();


    /**
     * The most recently inflated empty-list header and end-of-list footer, kept so a refresh can
     * take them off the adapter again.
     */
    private View mNodataView, mNodataFootView;

    private View toolbar;
    private LinearLayout ll_left,ll_right;
    private TextView center_title;
    private SmartRefreshLayout refreshlayout;
    private RecyclerView recyclerview;
    private NestedScrollView scrollView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_invitefriendsrecord;
    }

    @Override
    public void BeforeLayoutId() {
    }

    @Override
    public void dealBeforeInitView() {
        helper = new CommandHelper(this,null);
    }

    @Override
    public void initView() {
        toolbar = findViewById(R.id.toolbar);
        ll_left= findViewById(R.id.ll_left);
        center_title= findViewById(R.id.center_title);
        ll_right= findViewById(R.id.ll_right);
        refreshlayout= findViewById(R.id.refreshLayout);
        recyclerview= findViewById(R.id.recyclerview);
        scrollView= findViewById(R.id.scrollView);
    }

    @Override
    public void dealAfterInitView() {
        ImmersionBar.setTitleBar(this, toolbar);

        ll_left.setVisibility(View.VISIBLE);
        center_title.setText(getResources().getString(R.string.text_record_friendinvite));

        adapter = new InviteFriendsRecordAdapter(R.layout.listitem_invitefriendsrecordlist);
        adapter.setCommandhelper(helper);

        LinearLayoutManager layoutmanager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(layoutmanager);
        recyclerview.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // Paging restarts at page 1, and alllist is replaced by a new list rather than cleared, so
        // the new first page is not appended to rows from before the refresh.
        pageindex = 1;
        ispulluprefresh = false;
        alllist = new ArrayList<>();
        getrefereruserlog();
    }

    @Override
    public void initListener() {
        ll_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        refreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Each placeholder is removed only while it still has a parent, so one that was
                // never added or is already gone is skipped.
                if (mNodataFootView != null && mNodataFootView.getParent() != null) {
                    adapter.removeFooterView(mNodataFootView);
                }
                if (mNodataView != null && mNodataView.getParent() != null) {
                    adapter.removeHeaderView(mNodataView);
                }

                // A non-zero response code may have switched load-more off at the end of the list;
                // turning it back on here lets paging start again.
                refreshlayout.setEnableRefresh(true);
                refreshlayout.setEnableLoadMore(true);
                initData();
                // After the reload starts, the scroll view is sent back to its top.
                scrollView.fling(0);
                scrollView.smoothScrollTo(0,0);
            }
        });
        refreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page number is advanced before the request; onError takes it back if the
                // request fails.
                pageindex += 1;
                ispulluprefresh = true;
                getrefereruserlog();
            }
        });
        ll_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that FastClickUtility reports as too close to the previous one are ignored,
                // so the gift log screen is not opened twice.
                if (FastClickUtility.isFastDoubleClick()) {
                    return;
                }
                helper.ToRefererUserGiftLogActivity();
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

    /**
     * This stops the refresh and load-more indicators. Loaded rows stay as they are, and a failed
     * load-more takes its page number back, so the next one asks for the same page.
     */
    @Override
    public void onError(Throwable e) {
        if (ispulluprefresh) {
            pageindex -= 1;
        }
        refreshlayout.finishRefresh();
        refreshlayout.finishLoadMore();
    }

    @Override
    public void onSuccess(BaseObjectBean<RefererUserLogInfo> baseModel) {
        if (baseModel != null) {
            // Code 0 appends the page's user list; an empty page adds no rows and no placeholder,
            // and load-more stays enabled.
            if (baseModel.getCode() == 0) {//成功
                if (baseModel.getData() != null) {
                    adapter.setStep(baseModel.getData().getStep());
                    HandlePageData(baseModel.getData().getUserlist());
                }
            } else {
                // Any other code on a load-more is treated as the end of the list: load-more is
                // disabled and the footer placeholder is added, with pageindex left advanced. On a
                // first page the adapter gets the empty list from initData and the header
                // placeholder is shown.
                if (ispulluprefresh) {
                    refreshlayout.setEnableLoadMore(false);
                    addFootView();
                } else {
                    adapter.setNewData(alllist);
                    addNodataView();
                }
            }
        }

        // Both indicators are stopped on every outcome, including a null response.
        refreshlayout.finishRefresh();
        refreshlayout.finishLoadMore();
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // The first load waits for window focus rather than running at creation; isload makes
        // later focus changes skip it.
        if (hasFocus && isload) {
            isload = false;
            initData();
        }
        super.onWindowFocusChanged(hasFocus);
    }

    private void getrefereruserlog() {
        // Query text such as "pageindex=2&pagesize=10" is combined by SignUtility with the method
        // name "getrefereruserlog" into the string passed to the presenter.
        String textstr = "pageindex=" +String.valueOf(pageindex) + "&pagesize=" + pagesize;
        String str = SignUtility.GetRequestParams(InviteFriendsRecordActivity.this, true, "getrefereruserlog", textstr);
        refererUserLogPresenter.getrefereruserlog(InviteFriendsRecordActivity.this, true, str);
    }


    private void HandlePageData(List<UserListInfo> data) {
        // The same alllist instance is passed again after each append, so the adapter shows all
        // pages received so far.
        alllist.addAll(data);
        adapter.setNewData(alllist);
    }

    //添加加载无数据占位图
    private void addNodataView() {
        // Inflated against recyclerview without attaching, so it takes layout parameters from that
        // parent while the adapter does the adding.
        mNodataView = LayoutInflater.from(InviteFriendsRecordActivity.this).inflate(R.layout.part_nocontent, recyclerview, false);
        mNodataView.setBackgroundColor(this.getResources().getColor(R.color.color_F7F6F5));
        adapter.addHeaderView(mNodataView);
    }

    //添加加载无数据占位图
    private void addFootView() {
        // A fresh footer is inflated on each call and replaces the reference stored in
        // mNodataFootView.
        mNodataFootView = LayoutInflater.from(InviteFriendsRecordActivity.this).inflate(R.layout.part_foot_nocontent, recyclerview, false);
        mNodataFootView.setBackgroundColor(this.getResources().getColor(R.color.color_F7F6F5));
        mNodataFootView.setVisibility(View.VISIBLE);
        adapter.addFooterView(mNodataFootView);
    }
}
