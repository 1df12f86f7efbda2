/*
 * Shows a paged list of InviteRecordBean rows requested with listtype=4, growing with pull-up
 * load-more and restarting on pull-down refresh. The first window focus runs initData, which
 * resets paging and calls getusergzhtask, and UserInviteRecordPresenter replies through onSuccess
 * or onError. These callbacks share pageindex, ispulluprefresh and alllist. alllist holds every
 * row since the last reset and is handed whole to the adapter, and ispulluprefresh tells whether
 * the current request is a load-more. A non-zero response code ends paging with a footer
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
import com.ralbezo.core.booklib.adapter.InviteRecordAdapter;
import com.ralbezo.core.booklib.bean.BaseArrayBean;
import com.ralbezo.core.booklib.bean.InviteRecordBean;
import com.ralbezo.core.booklib.contract.UserInviteRecordContract;
import com.ralbezo.core.booklib.presenter.MultiPresenter;
import com.ralbezo.core.booklib.presenter.UserInviteRecordPresenter;
import com.ralbezo.core.booklib.utility.SignUtility;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

//邀请微信公众号任务记录页面
public class InviteRecordActivity  extends BaseMvpActivity<MultiPresenter> implements UserInviteRecordContract.View {
    @Override
    protected MultiPresenter createPresenter() {
        MultiPresenter presenter = new MultiPresenter(this);
        // Kept in userInviteRecordPresenter as well as added to the MultiPresenter, because
        // getusergzhtask calls it directly.
        userInviteRecordPresenter = new UserInviteRecordPresenter();
        presenter.addPresenter(userInviteRecordPresenter);
        return null;
    }

    /**
     * Cleared on the first window focus so the initial load happens only once.
     */
    private Boolean isload = true;
    private InviteRecordAdapter adapter = null;
    private CommandHelper helper = null;
    private UserInviteRecordPresenter userInviteRecordPresenter;
    /**
     * Set by each load-more and reset only by initData. It decides whether a failure rolls back
     * the page and which placeholder a non-zero code shows.
     */
    private Boolean ispulluprefresh = false;
    /**
     * One-based page number; the second load-more after a reset requests page 3.
     */
    private int pageindex = 1;
    private int pagesize = 10;
    /**
     * All rows received since the last initData, passed in full to the adapter after each page.
     */
    private List<InviteRecordBean> alllist = new ArrayList<>();

    /**
     * The latest inflated placeholders, kept so a refresh can take them off the adapter.
     */
    private View mNodataView, mNodataFootView;

    private View toolbar;
    private LinearLayout ll_left;
    private TextView center_title;
    private SmartRefreshLayout refreshlayout;
    private RecyclerView recyclerview;
    private NestedScrollView scrollView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_inviterecord;
    }

    @Override
    public void BeforeLayoutId() {
    }

    @Override
    public void initView() {
        toolbar = findViewById(R.id.toolbar);
        ll_left= findViewById(R.id.ll_left);
        center_title= findViewById(R.id.center_title);
        refreshlayout= findViewById(R.id.refreshLayout);
        recyclerview= findViewById(R.id.recyclerview);
        scrollView= findViewById(R.id.scrollView);
    }

    @Override
    public void dealAfterInitView() {
        ImmersionBar.setTitleBar(this, toolbar);

        ll_left.setVisibility(View.VISIBLE);
        center_title.setText(getResources().getString(R.string.text_friendinviterecord_gzh));

        adapter = new InviteRecordAdapter(R.layout.listitem_inviterecordlist);
        adapter.setCommandhelper(helper);

        LinearLayoutManager layoutmanager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(layoutmanager);
        recyclerview.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        pageindex = 1;
        ispulluprefresh = false;
        // A new list is assigned instead of clearing the old one, so the fresh first page does not
        // join earlier rows.
        alllist = new ArrayList<>();

        getusergzhtask();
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
                // Placeholders are removed only if still attached, which skips any that were never
                // added or are already removed.
                if (mNodataFootView != null && mNodataFootView.getParent() != null) {
                    adapter.removeFooterView(mNodataFootView);
                }
                if (mNodataView != null && mNodataView.getParent() != null) {
                    adapter.removeHeaderView(mNodataView);
                }

                // Turns load-more back on in case a non-zero code switched it off at the end of
                // the list.
                refreshlayout.setEnableRefresh(true);
                refreshlayout.setEnableLoadMore(true);
                initData();
                // The scroll view is returned to its top for the reloaded list.
                scrollView.fling(0);
                scrollView.smoothScrollTo(0,0);
            }
        });
        refreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advanced before the request; onError undoes it on failure, so the same page is
                // asked for again.
                pageindex += 1;
                ispulluprefresh = true;
                getusergzhtask();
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


    /**
     * The indicators are stopped and the list is left unchanged; a failed load-more takes its page
     * number back, so the next one asks for the same page.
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
    public void onSuccess(BaseArrayBean<InviteRecordBean> baseModel) {
        if (baseModel != null) {
            // Code 0 appends the returned rows; an empty array adds nothing and shows no
            // placeholder.
            if (baseModel.getCode() == 0) {//成功
                if (baseModel.getData() != null) {
                    HandlePageData(baseModel.getData());
                }
            } else {
                // Other codes on a load-more mark the end: load-more is switched off and the
                // footer is added, with pageindex still advanced. Otherwise the adapter gets the
                // empty list from initData and the header placeholder appears.
                if (ispulluprefresh) {
                    refreshlayout.setEnableLoadMore(false);
                    addFootView();
                } else {
                    adapter.setNewData(alllist);
                    addNodataView();
                }
            }
        }

        // The indicators stop for every response, a null one included.
        refreshlayout.finishRefresh();
        refreshlayout.finishLoadMore();
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Loading waits until the window first gains focus; later focus changes do nothing because
        // isload is then false.
        if (hasFocus && isload) {
            isload = false;
            initData();
        }
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void dealBeforeInitView() {

    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showLoading() {
    }


    private void getusergzhtask() {
        // Example request text: "listtype=4&pageindex=2&pagesize=10", which SignUtility combines
        // with the method name "getusergzhtask" before it goes to the presenter.
        String textstr = "listtype=4&pageindex=" + String.valueOf(pageindex) + "&pagesize=" + pagesize;
        String str = SignUtility.GetRequestParams(InviteRecordActivity.this, true, "getusergzhtask", textstr);
        userInviteRecordPresenter.getusergzhtask(InviteRecordActivity.this, true, str);

    }

    private void HandlePageData(List<InviteRecordBean> data) {
        // The single alllist instance is set again after each append, so the adapter shows every
        // page received so far.
        alllist.addAll(data);
        adapter.setNewData(alllist);
    }

    //添加加载无数据占位图
    private void addNodataView() {
        // Inflated with recyclerview as parent for its layout parameters but not attached; the
        // adapter adds it as a header.
        mNodataView = LayoutInflater.from(InviteRecordActivity.this).inflate(R.layout.part_nocontent, recyclerview, false);
        adapter.addHeaderView(mNodataView);
    }

    //添加加载无数据占位图
    private void addFootView() {
        // A fresh footer replaces the stored reference on each call. Load-more stays off
        // afterwards, so only a refresh can lead to another footer.
        mNodataFootView = LayoutInflater.from(InviteRecordActivity.this).inflate(R.layout.part_foot_nocontent, recyclerview, false);
        mNodataFootView.setVisibility(View.VISIBLE);
        adapter.addFooterView(mNodataFootView);
    }
}
