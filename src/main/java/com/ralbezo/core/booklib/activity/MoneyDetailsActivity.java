/*
 * Shows the user's money log as a paged list, ten records per request. A first load or
 * pull-to-refresh starts again at page 1 with an empty list. Load-more raises pageindex and sets
 * ispulluprefresh, which tells onSuccess and onError whether to append, roll the page back, or
 * show a no-data header or an end footer. Every page received is added to alllist, and the adapter
 * is handed that whole list each time.
 */
package com.ralbezo.core.booklib.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbezo.core.R;
import com.ralbezo.core.base.BaseMvpActivity;
import com.ralbezo.core.booklib.adapter.MoneyDetailsAdapter;
import com.ralbezo.core.booklib.bean.BaseArrayBean;
import com.ralbezo.core.booklib.bean.CapitalMoneyLogBean;
import com.ralbezo.core.booklib.contract.CapitalMoneyLogContract;
import com.ralbezo.core.booklib.presenter.CapitalMoneyLogPresenter;
import com.ralbezo.core.booklib.presenter.MultiPresenter;
import com.ralbezo.core.booklib.utility.SignUtility;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/*
    用户资金流水记录
 */
public class MoneyDetailsActivity extends BaseMvpActivity<MultiPresenter> implements CapitalMoneyLogContract.View{
    private View toolbar;
    private LinearLayout ll_left;
    private TextView center_title;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private NestedScrollView scrollView;
    /**
     * Kept so the refresh handler can remove the no-data header and end footer before reloading;
     * otherwise they would stack up over repeated refreshes.
     */
    private View mNodataView,mNodataFootView;
    private Boolean isload = true;
    private MoneyDetailsAdapter adapter=null;
    private CapitalMoneyLogPresenter capitalMoneyLogPresenter;
    /**
     * 1-based page number sent to the server. It is raised before each load-more request and
     * lowered again if that request fails.
     */
    private int pageindex=1;
    private int pagesize = 10;
    /**
     * Holds every record received since the last refresh; the refresh handler replaces it with a
     * new empty list.
     */
    private List<CapitalMoneyLogBean> alllist = new ArrayList<>();
    /**
     * True while the pending request is a load-more, false for a first load or refresh.
     */
    private boolean ispulluprefresh = false;

    @Override
    protected MultiPresenter createPresenter() {
        MultiPresenter multiPresenter = new MultiPresenter(this);
        capitalMoneyLogPresenter = new CapitalMoneyLogPresenter();
        multiPresenter.addPresenter(capitalMoneyLogPresenter);
        return multiPresenter;
    }

    @Override
    public void BeforeLayoutId() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_moneydetails;
    }

    @Override
    public void dealBeforeInitView() {

    }

    @Override
    public void initView() {
        toolbar=findViewById(R.id.toolbar);
        ll_left=findViewById(R.id.ll_left);
        center_title =findViewById(R.id.center_title);
        scrollView=findViewById(R.id.scrollView);
        refreshLayout=findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.recyclerview);
    }

    @Override
    public void dealAfterInitView() {
        ImmersionBar.setTitleBar(this, toolbar);
        ll_left.setVisibility(View.VISIBLE);
        center_title.setText(getResources().getString(R.string.text_details_money));
        adapter=new MoneyDetailsAdapter(R.layout.listitem_moneydetailslist);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // Resets to page 1 as a non-load-more request, so an empty reply shows the no-data header
        // rather than the end footer.
        ispulluprefresh = false;
        pageindex = 1;
        getcapitalmoneylog();
    }

    @Override
    public void initListener() {
        ll_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (mNodataFootView != null && mNodataFootView.getParent() != null) {
                    adapter.removeFooterView(mNodataFootView);
                }
                if(mNodataView !=null&& mNodataView.getParent()!=null)
                {
                    adapter.removeHeaderView(mNodataView);
                }
                // Load-more is turned on again because it is disabled once an empty page marks the
                // end of the list.
                refreshLayout.setEnableRefresh(true);
                refreshLayout.setEnableLoadMore(true);
                alllist = new ArrayList<>();
                MoneyDetailsActivity.this.initData();
                // Stops any fling still in progress before scrolling back to the top for the
                // reloaded first page.
                scrollView.fling(0);
                scrollView.smoothScrollTo(0, 0);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                ispulluprefresh=true;
                // After page 1 this requests page 2. If that fails, pageindex is lowered back to
                // 1, so the next load-more asks for page 2 again.
                pageindex=pageindex+1;
                getcapitalmoneylog();
            }
        });
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(true,0.2f)
                .navigationBarColor(R.color.white_color)
                .navigationBarDarkIcon(true)
                .keyboardEnable(false).init();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus && isload == true) {
            isload = false;
            initData();
        }
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onError(Throwable e) {
        // A failed load-more asks for the same page again next time.
        if (ispulluprefresh) {
            pageindex--;
        }
        // Both indicators are finished because the same handler serves a refresh and a load-more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();

    }

    @Override
    public void onSuccess(BaseArrayBean<CapitalMoneyLogBean> result) {
        if(result !=null && result.getCode() == 0){
            // An empty page while loading more means the end was reached, so load-more is
            // disabled. An empty first page shows the no-data header, without the rows shown before.
            if(result.getData()!=null && result.getData().size()>0){
                HandlePageData(result.getData());
            }else{
                if (ispulluprefresh) {
                    refreshLayout.setEnableLoadMore(false);
                    addFootView();
                } else {
                    adapter.setNewData(alllist);
                    addNodataView();
                }
            }
        } else if (ispulluprefresh) {
            // A reply with a non-zero code rolls back a load-more page the same way onError does.
            pageindex--;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
    private void getcapitalmoneylog(){
        // For the second page this is "pageindex=2&pagesize=10". Unlike the contact-info request,
        // it is passed through SignUtility as a signed request.
        String params = "pageindex="+pageindex+"&pagesize="+pagesize;
        Boolean sign =true;
        String method="getcapitalmoneylog";
        params = SignUtility.GetRequestParams(this,sign,method,params);
        capitalMoneyLogPresenter.getcapitalmoneylog(this,sign,params);
    }
    private void HandlePageData(List<CapitalMoneyLogBean> list){
        // Pages accumulate, so a first page of 10 followed by a page of 4 gives the adapter 14
        // rows.
        alllist.addAll(list);
        adapter.setNewData(alllist);
    }
    private void addNodataView() {
        // Inflated with the recycler view as parent only for its layout parameters, without
        // attaching it there; the adapter adds it as a header.
        mNodataView = LayoutInflater.from(this).inflate(R.layout.part_nocontent, recyclerView, false);
        adapter.addHeaderView(mNodataView);
    }
    private void addFootView() {
        mNodataFootView = LayoutInflater.from(this).inflate(R.layout.part_foot_nocontent, recyclerView, false);
        adapter.addFooterView(mNodataFootView);
    }
}
