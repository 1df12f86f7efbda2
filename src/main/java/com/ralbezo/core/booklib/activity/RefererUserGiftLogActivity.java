/*
 * Shows a paged list of gift-log entries fetched with the getrefererusergiftlog action, pagesize
 * entries per page. The first window focus and every pull-down reload from page 1 into a fresh
 * list. Each pull-up asks for the next page and appends it. pageindex, ispulluprefresh and alllist
 * are shared between the listeners and the response callbacks. An empty first page shows a
 * no-content header, and an empty later page shows an end footer and stops further load-more.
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
import com.ralbezo.core.booklib.adapter.RefererUserGiftLogAdapter;
import com.ralbezo.core.booklib.bean.BaseArrayBean;
import com.ralbezo.core.booklib.bean.RefererUserGiftLog;
import com.ralbezo.core.booklib.contract.RefererUserGiftLogContract;
import com.ralbezo.core.booklib.presenter.MultiPresenter;
import com.ralbezo.core.booklib.presenter.RefererUserGiftLogPresenter;
import com.ralbezo.core.booklib.utility.SignUtility;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class RefererUserGiftLogActivity extends BaseMvpActivity<MultiPresenter> implements RefererUserGiftLogContract.View {

    private View toolbar;
    private LinearLayout ll_left;
    private TextView center_title;

    /**
     * Lets onWindowFocusChanged call initData on the first focus gain only.
     */
    private Boolean isload=true;

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private NestedScrollView scrollView;
    private View mNodataView,mNodataFootView;
    /**
     * pageindex is 1-based. It is raised before each load-more and stepped back when that load
     * fails or returns a non-zero code.
     */
    private int pageindex=1,pagesize=10;
    /**
     * True while the pending request is a load-more. This decides whether an empty result means
     * end of list or no data at all, and whether a failure rolls pageindex back.
     */
    private Boolean ispulluprefresh=false;
    /**
     * Holds every loaded page in order. The adapter is handed this list through setNewData.
     */
    private List<RefererUserGiftLog> alllist = new ArrayList<>();
    private RefererUserGiftLogAdapter adapter=null;
    private RefererUserGiftLogPresenter refererUserGiftLogPresenter;
    @Override
    protected MultiPresenter createPresenter() {

        MultiPresenter presenterCollection = new MultiPresenter(this);
        refererUserGiftLogPresenter=new RefererUserGiftLogPresenter();
        presenterCollection.addPresenter(refererUserGiftLogPresenter);
        return presenterCollection;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_refererusergiftlog;
    }

    @Override
    public void BeforeLayoutId() {

    }

    @Override
    public void dealBeforeInitView() {

    }

    @Override
    public void dealAfterInitView() {

        ImmersionBar.setTitleBar(this,toolbar);
        ll_left.setVisibility(View.VISIBLE);
        center_title.setText(this.getResources().getString(R.string.text_details_friendsincome));
        // The adapter starts empty. Rows appear only after the first successful page.
        adapter=new RefererUserGiftLogAdapter(R.layout.listitem_refererusergiftloglist);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void initView() {

        toolbar=findViewById(R.id.toolbar);
        ll_left=findViewById(R.id.ll_left);
        center_title=findViewById(R.id.center_title);
        refreshLayout=findViewById(R.id.refreshLayout);
        recyclerView=findViewById(R.id.recyclerview);
        scrollView=findViewById(R.id.scrollView);
    }

    @Override
    protected void initData() {
        // Resets paging so the next response is treated as a first page.
        pageindex=1;
        ispulluprefresh=false;
        getrefererusergiftlog();
    }

    @Override
    public void initListener() {

        ll_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // Removes the header or footer left by an earlier empty result. The getParent
                // check skips views that were never attached or are already gone.
                if(mNodataFootView!=null&&mNodataFootView.getParent()!=null)
                    adapter.removeFooterView(mNodataFootView);
                if(mNodataView!=null&&mNodataView.getParent()!=null)
                    adapter.removeHeaderView(mNodataView);
                // Load-more may have been switched off at the end of the list, so a refresh turns
                // it back on.
                refreshLayout.setEnableRefresh(true);
                refreshLayout.setEnableLoadMore(true);
                // A new list rather than clear(). The adapter keeps showing the old rows until the
                // first page arrives and setNewData hands it the new list.
                alllist=new ArrayList<>();
                initData();
                // Stops any running fling and scrolls back to the top so the reloaded list starts
                // at its first row.
                scrollView.fling(0);
                scrollView.smoothScrollTo(0,0);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                // For example, after page 1 a pull-up requests page 2. If that fails, onError or a
                // non-zero code moves pageindex back to 1, so the next pull-up retries page 2.
                pageindex++;
                ispulluprefresh=true;
                getrefererusergiftlog();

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
        // A failed load-more asks for the same page again next time.
        if(ispulluprefresh){
            pageindex--;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus){
        if(hasFocus&&isload){
            isload=false;
            initData();
        }
        super.onWindowFocusChanged(hasFocus);
    }


    @Override
    public void onSuccess(BaseArrayBean<RefererUserGiftLog> info) {
        // Code 0 with rows appends them. Code 0 with no rows ends paging with a footer on a
        // load-more, or shows the empty list with a no-content header on a first page.
        if(info!=null&&info.getCode()==0){
            if(info.getData()!=null&&info.getData().size()>0){
                HandlePageData(info.getData());
            }else{
                if(ispulluprefresh){
                    refreshLayout.setEnableLoadMore(false);
                    addFootView();
                }else{
                    adapter.setNewData(alllist);
                    addNodataView();
                }
            }
        }else if(ispulluprefresh){
            pageindex--;
        }
        // Both indicators are finished on every response, whichever gesture started the request.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    /**
     * 请求好友贡献
     */
    private void getrefererusergiftlog(){
        String requestParams= SignUtility.GetRequestParams(this,true,"getrefererusergiftlog","pageindex="+pageindex+"&pagesize="+pagesize);
        refererUserGiftLogPresenter.getrefererusergiftlog(this,true,requestParams);
    }

    private void HandlePageData(List<RefererUserGiftLog> list) {
        alllist.addAll(list);
        adapter.setNewData(alllist);
    }

    private void addNodataView(){
        // Inflated against recyclerView without attaching, so the view gets the right layout
        // params and the adapter adds it as a header.
        mNodataView= LayoutInflater.from(this).inflate(R.layout.part_nocontent, recyclerView, false);
        adapter.addHeaderView(mNodataView);
    }
    private void addFootView(){
        mNodataFootView= LayoutInflater.from(this).inflate(R.layout.part_foot_nocontent, recyclerView, false);
        mNodataFootView.setVisibility(View.VISIBLE);
        adapter.addFooterView(mNodataFootView);
    }
}
