/*
 * Shows a paged, pull-to-refresh list of tasks from the "getusergzhtask" request, with a banner
 * image above the list. The first fetch runs when the window first gains focus. Pull-down resets
 * to page one and pull-up asks for the next page. Each request goes through getusergzhtask to the
 * presenter, which answers in onSuccess or onError; both read pageindex and ispulluprefresh, set
 * just before the request, to tell a first page from a later one. Pages that arrive are appended
 * to alllist and the whole list is handed to the adapter, while empty answers add a no-content
 * header or an end footer.
 */
package com.ralbezo.core.booklib.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbezo.core.R;
import com.ralbezo.core.base.BaseMvpActivity;
import com.ralbezo.core.base.CommandHelper;
import com.ralbezo.core.booklib.adapter.GzhListAdapter;
import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.bean.GzhDataInfo;
import com.ralbezo.core.booklib.bean.UserGzhTaskInfo;
import com.ralbezo.core.booklib.contract.UserGzhTaskContract;
import com.ralbezo.core.booklib.presenter.MultiPresenter;
import com.ralbezo.core.booklib.presenter.UserGzhTaskPresenter;
import com.ralbezo.core.booklib.utility.FastClickUtility;
import com.ralbezo.core.booklib.utility.GlideUtils;
import com.ralbezo.core.booklib.utility.SignUtility;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class GzhListActivity extends BaseMvpActivity<MultiPresenter> implements UserGzhTaskContract.View {
    /**
     * Makes the load in onWindowFocusChanged happen only on the first focus gain; later focus
     * changes, such as coming back from another screen, do not reload.
     */
    private Boolean isload=true;

    //views
    private View toolbar;
    private LinearLayout ll_left;
    private TextView tv_right;
    private SmartRefreshLayout refreshlayout;
    private RecyclerView recyclerview;
    private NestedScrollView scrollview;
    private ImageView gzh_topimage;

    //adapters
    private GzhListAdapter adapter=null;
    /**
     * Given to the adapter and used by the banner and right-hand button listeners to carry out the
     * actions the server sends.
     */
    private CommandHelper helper=null;
    /**
     * True while the pending request is a load-more; onSuccess and onError read it to choose
     * between ending the list or rolling back pageindex, and treating the answer as a first page.
     */
    private Boolean ispulluprefresh=false;
    /**
     * One-based page number sent with each request; raised before a load-more and lowered again
     * when that load fails, so a retry asks for the same page.
     */
    private int pageindex=1;
    private int pagesize=10;
    /**
     * Every row received since the last reset, in page order; each new page is appended and the
     * whole list is set on the adapter again.
     */
    private List<GzhDataInfo> alllist=new ArrayList<>();
    /**
     * Header added when the first page comes back empty; kept so the refresh listener can take it
     * off again.
     */
    private View mNodataView;
    /**
     * Footer added when a load-more comes back empty; kept so a refresh can remove it.
     */
    private View mNodataFootView;

    //presenters
    private UserGzhTaskPresenter userGzhTaskPresenter;
    @Override
    protected MultiPresenter createPresenter() {
        // Registers the one task presenter with the aggregate presenter and keeps a direct
        // reference so requests can be sent to it.
        MultiPresenter  multiPresenter=new MultiPresenter<>(this);
        userGzhTaskPresenter=new UserGzhTaskPresenter();
        multiPresenter.addPresenter(userGzhTaskPresenter);
        return multiPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_gzhlist;
    }

    @Override
    public void BeforeLayoutId() {

    }

    @Override
    public void dealBeforeInitView() {
        // Created before the views so dealAfterInitView can pass it to the adapter.
        helper=new CommandHelper(this,null);
    }

    @Override
    public void initView() {
        toolbar=findViewById(R.id.toolbar);
        ll_left=findViewById(R.id.ll_left);
        tv_right=findViewById(R.id.tv_right);
        refreshlayout=findViewById(R.id.refreshLayout);
        recyclerview=findViewById(R.id.recyclerview);
        scrollview=findViewById(R.id.scrollView);
        gzh_topimage=findViewById(R.id.gzh_topimage);
    }

    @Override
    public void dealAfterInitView() {
        ImmersionBar.setTitleBar(this,toolbar);
        // Rows use listitem_gzhlist, and the adapter gets the command helper so row taps can run
        // their actions.
        adapter=new GzhListAdapter(R.layout.listitem_gzhlist);
        adapter.setCommandhelper(helper);
        LinearLayoutManager layout=new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false);
        recyclerview.setLayoutManager(layout);
        recyclerview.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // Resets paging to page one with a fresh empty list; rows already shown stay until the
        // next answer calls setNewData.
        pageindex=1;
        ispulluprefresh=false;
        alllist=new ArrayList<>();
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
            public void onRefresh(RefreshLayout refreshLayout) {
                // Past the end, load-more was switched off under the end footer: both are undone,
                // and so is the no-content header of an empty first page.
                if (mNodataFootView != null && mNodataFootView.getParent() != null) {
                    adapter.removeFooterView(mNodataFootView);
                }
                if (mNodataView != null && mNodataView.getParent() != null) {
                    adapter.removeHeaderView(mNodataView);
                }
                refreshlayout.setEnableLoadMore(true);
                initData();
                // Stops any fling still running before scrolling back to the top, so the scroll
                // view does not keep moving after the reset.
                scrollview.fling(0);
                scrollview.smoothScrollTo(0,0);
            }
        });

        refreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: after page 1, a pull-up sends pageindex=2; if that fails, onError or a
                // non-zero code brings it back to 1.
                pageindex++;
                ispulluprefresh=true;
                getusergzhtask();
            }
        });
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(true,0.2f).navigationBarColor(R.color.white_color).
                navigationBarDarkIcon(true).keyboardEnable(false).init();
    }

    @Override
    public void onError(Throwable e) {
        // Both indicators are stopped because the failure may come from a refresh or a load-more.
        // Rows already loaded stay as they are; a failed load-more asks for the same page next time.
        if(ispulluprefresh==true){
            pageindex--;
        }
        refreshlayout.finishRefresh();
        refreshlayout.finishLoadMore();
    }

    @Override
    public void onSuccess(BaseObjectBean<UserGzhTaskInfo> result) {
        if(result!=null){
            // Only code 0 counts as success; a non-zero code for a first page changes nothing on
            // screen.
            if(result.getCode()==0){
                if(result.getData()!=null){
                    HandlePageData(result.getData());
                }else{
                    // An empty page after a load-more means the list is exhausted, so further
                    // loading is switched off and an end footer is added. An empty first page
                    // shows the no-content header instead, without the rows shown before.
                    if(ispulluprefresh==true){
                        refreshlayout.setEnableLoadMore(false);//设置是否启用加载
                        addFootView();
                    }else{
                        adapter.setNewData(alllist);
                        addNodataView();
                    }
                }
            }else if(ispulluprefresh==true){
                pageindex--;
            }
        }
        // Both indicators are finished whatever the outcome, including a null result.
        refreshlayout.finishRefresh();
        refreshlayout.finishLoadMore();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Example: opening the screen gives focus while isload is true, so the first page is
        // requested and isload becomes false.
        if(hasFocus==true && isload==true){
            isload=false;
            initData();
        }
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    //获取任务列表
    private void getusergzhtask(){
        // With the defaults the first page sends listtype=3&pageindex=1&pagesize=10; SignUtility
        // turns this into the parameters for the getusergzhtask call.
        String data="listtype=3&pageindex="+pageindex+"&pagesize="+pagesize;
        String params= SignUtility.GetRequestParams(this,true,"getusergzhtask",data);
        userGzhTaskPresenter.getusergzhtask(this,true,params);
    }

    /**
     * The banner and help listeners are attached again on every page, so they act on the latest
     * info received.
     */
    private void HandlePageData(final UserGzhTaskInfo info){
        GlideUtils.load(info.getTopbanner(),gzh_topimage);
        // Adds this page after the earlier ones and sets the whole running list on the adapter
        // again, so earlier pages stay above the new rows.
        alllist.addAll(info.getGzhdata());
        adapter.setNewData(alllist);
        gzh_topimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores a tap that follows another too quickly, and does nothing when the server
                // sent no action for the banner.
                if(FastClickUtility.isFastDoubleClick() == true){
                    return;
                }
                if(info.getToprecom()==null){
                    return;
                }
                helper.HandleOp(info.getToprecom());
            }
        });

        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(FastClickUtility.isFastDoubleClick() == true){
                    return;
                }
                if(info.getHelprecom()==null){
                    return;
                }
                helper.HandleOp(info.getHelprecom());
            }
        });
    }

    //至少一页都不够
    private void addNodataView(){
        // Inflated against the RecyclerView without attaching, so the adapter decides where it
        // goes as a header.
        mNodataView= LayoutInflater.from(this).inflate(R.layout.part_nocontent, recyclerview, false);
        adapter.addHeaderView(mNodataView);
    }

    private void addFootView(){
        mNodataFootView= LayoutInflater.from(this).inflate(R.layout.part_foot_nocontent, recyclerview, false);
        mNodataFootView.setVisibility(View.VISIBLE);
        adapter.addFooterView(mNodataFootView);
    }
}
