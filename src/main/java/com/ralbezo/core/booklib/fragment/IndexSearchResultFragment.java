/*
 * Shows book search results for a keyword with paged loading. newInstance stores keyword, rank
 * type and reading sex as arguments, and dealBeforeInitView reads them back and registers a
 * broadcast receiver that reruns the search from page 1. initData and the receiver start a fresh
 * search, and load-more asks for the next page. The presenter answers in onSuccess or onError,
 * which append to the accumulated list and choose among the list, the full-page empty view, a
 * no-content header and an end footer. ispulluprefresh tells those handlers whether the last
 * request was a load-more, and onDestroy unregisters the receiver.
 */
package com.ralbezo.core.booklib.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbezo.core.R;
import com.ralbezo.core.base.BaseMvpFragment;
import com.ralbezo.core.base.CommandHelper;
import com.ralbezo.core.booklib.adapter.BookListSearchAdapter;
import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.bean.BookInfo;
import com.ralbezo.core.booklib.bean.BookSearchBean;
import com.ralbezo.core.booklib.contract.BookSearchResultContract;
import com.ralbezo.core.booklib.presenter.BookSearchResultPresenter;
import com.ralbezo.core.booklib.utility.CustomToast;
import com.ralbezo.core.booklib.utility.NetUtility;
import com.ralbezo.core.booklib.utility.SignUtility;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:
 * 搜索结果
 *
 */
public class IndexSearchResultFragment extends BaseMvpFragment<BookSearchResultPresenter> implements
        BookSearchResultContract.View {
    /**
     * Argument keys shared by newInstance, updateArguments and dealBeforeInitView.
     */
    private static final String KEYWORD = "keyword";
    private static final String RANKTYPE = "ranktype";
    private static final String READSEX = "readsex";


    private String opname;
    private String oppara;
    private String keyword;
    private String ranktype;
    private String readsex;
    /**
     * Pages are 1-based, ten results each.
     */
    private int pageindex = 1;
    private int pagesize = 10;


    //组件
    private RecyclerView recyclerview_booklist;
    private SmartRefreshLayout refreshLayout;

    //缺省布局
    private View mNoDataView;//搜索结果为0
    /**
     * Inflated only when a first-page request gets a non-zero code, and added as a list header.
     */
    private View mNodataView;//无数据时添加的头部
    /**
     * Inflated only when a load-more gets a non-zero code; it marks the end of the results.
     */
    private View mNodataFootView;//上拉数据已经刷到底了

    private CommandHelper helper = null;
    private BookListSearchAdapter booklistadapter = null;
    private boolean ispulldownrefresh = false;//下拉刷新
    /**
     * True while the last request was a load-more. onError then rolls the page back, and a
     * non-zero code adds the end footer instead of the header.
     */
    private boolean ispulluprefresh = false; //上拉刷新
    private TextView tv_torank;
    /**
     * Results accumulated across pages; initData replaces it with an empty list.
     */
    private List<BookInfo> list = null;

    public IndexSearchResultFragment() {
    }

    /**
     * The stored arguments are read back in dealBeforeInitView.
     */
    public static IndexSearchResultFragment newInstance(String keyword, String ranktype, String readsex) {
        IndexSearchResultFragment fragment = new IndexSearchResultFragment();
        Bundle args = new Bundle();
        args.putString(KEYWORD, keyword);
        args.putString(RANKTYPE, ranktype);
        args.putString(READSEX, readsex);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sets all three fields directly, but only the keyword is written back into the arguments.
     * Nothing is reloaded here.
     */
    public void updateArguments(String keyword, String ranktype, String readsex) {
        this.keyword = keyword;
        this.ranktype = ranktype;
        this.readsex = readsex;

        Bundle args = getArguments();
        if (args != null) {
            args.putString(KEYWORD, keyword);
        }
    }


    @Override
    public void dealBeforeInitView() {
        // The value was stored with putString; it is read via getSerializable and cast back to
        // String.
        if (getArguments().containsKey(KEYWORD)) {
            keyword = (String) getArguments().getSerializable(KEYWORD);
        }

        if (getArguments().containsKey(RANKTYPE)) {
            ranktype = (String) getArguments().getSerializable(RANKTYPE);
        }

        if (getArguments().containsKey(READSEX)) {
            readsex = getArguments().getString(READSEX);
        }

        opname = "commonpage";
        helper = new CommandHelper(getActivity(), null);


        // The receiver registered here reruns the search on each broadcast, and onDestroy
        // unregisters it.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.index.searchresult.updateui");
        getActivity().registerReceiver(mReceiver, intentFilter);
    }

    BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (action.equalsIgnoreCase("android.intent.action.index.searchresult.updateui")) {
                // A new keyword starts a new list, as a pull-down refresh does: the last list's
                // no-content header and end footer go, and paging is on again.
                removeNodataViews();
                refreshLayout.setEnableLoadMore(true);
                initData();
            }
        }
    };


    /**
     * 控件初始化
     *
     * @param view 查找给定的ID的View
     */
    @Override
    protected void initView(View view) {

        refreshLayout = view.findViewById(R.id.refreshLayout);
        recyclerview_booklist = view.findViewById(R.id.recyclerview_booklist);
        // Full-page empty view from the layout; it is a different view from the mNodataView
        // header.
        mNoDataView = view.findViewById(R.id.searchresult_nodata);

        tv_torank = view.findViewById(R.id.tv_torank);

    }

    @Override
    public void dealAfterInitView() {
        // The adapter must exist before initListener, which attaches its click listener.
        booklistadapter = new BookListSearchAdapter(R.layout.item_bookliststyle3);
        final LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerview_booklist.setLayoutManager(manager);
        recyclerview_booklist.setAdapter(booklistadapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_index_searchresult;
    }

    @Override
    protected void initData() {
        // Every call restarts at page 1 with a fresh accumulated list, not as a load-more.
        pageindex = 1;
        list = new ArrayList<>();
        ispulluprefresh = false;
        requestpage();

    }

    /**
     * Asks for page pageindex. The keyword goes into oppara URL-encoded, ranktype without escaping.
     */
    private void requestpage() {
        // For example, keyword "a b", ranktype "1" and page 2 give
        // "listtype=v5.getbooksearchresult&keyword=a%20b&ranktype=1&pageindex=2&pagesize=10".
        oppara = "listtype=v5.getbooksearchresult&keyword=" + Uri.encode(keyword) + "&ranktype=" + ranktype + "&pageindex=" + pageindex + "&pagesize=" + pagesize;
        String para = SignUtility.GetRequestParams(getActivity(), false, opname, oppara);
        mPresenter.getbooksearchresult(getActivity(), false, para);
    }

    /**
     * 监听初始化
     */
    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Any leftover header or footer is cleared and load-more is turned back on, since
                // a non-zero code may have disabled it.
                removeNodataViews();

                refreshlayout.setEnableRefresh(true);
                refreshlayout.setEnableLoadMore(true);
                ispulldownrefresh = true;
                initData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The page is advanced before the request; LoadMoreData and onError roll it back
                // when the request does not go through.
                pageindex = pageindex + 1;
                ispulluprefresh = true;
                LoadMoreData();
            }
        });

        tv_torank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the rank screen, passing null and the reading sex taken from the
                // arguments.
                helper.ToRankActivity(null, readsex);
            }
        });

        booklistadapter.setOnItemClickListener((adapter, view, i)->{
            // Reads the tapped book from the adapter's data, which is the accumulated list.
            final BookInfo bookInfo = (BookInfo) adapter.getData().get(i);
            helper.ToBookPageActivity(bookInfo.getBookid());
        });


    }



    private void LoadMoreData() {
        // Offline, only a toast is shown and no request is sent; the next pull asks for the same
        // page.
        if (!NetUtility.isNetworkAvailable(getActivity())) {
            CustomToast.ShowToast(getActivity(), "没有连接到网络或者网络信号不好，请稍后再试");
            pageindex = pageindex - 1;
            refreshLayout.finishLoadMore();

        } else {

            requestpage();


        }
    }

    private void HandlePageData(List<BookInfo> list) {
        // The page is appended before the check, so an empty page keeps the earlier results. For
        // example, 10 results followed by an empty page still show those 10.
        this.list.addAll(list);

        if ((this.list != null) && (this.list.size() > 0)) {
            recyclerview_booklist.setVisibility(View.VISIBLE);
            mNoDataView.setVisibility(View.GONE);
            // The adapter gets the whole accumulated list each time, not just the new page.
            booklistadapter.setNewData(this.list);
            booklistadapter.notifyDataSetChanged();
        } else {
            mNoDataView.setVisibility(View.VISIBLE);
            recyclerview_booklist.setVisibility(View.GONE);
        }
    }

    @Override
    protected BookSearchResultPresenter createPresenter() {
        return new BookSearchResultPresenter();
    }


    @Override
    public void onError(Throwable e) {
        // Errors append nothing. Existing results stay, otherwise the no-data view is shown. A
        // failed load-more asks for the same page next time; both spinners are closed.
        HandlePageData(new ArrayList<BookInfo>());
        if (ispulluprefresh) {
            pageindex = pageindex - 1;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();

    }

    @Override
    public void onSuccess(BaseObjectBean<BookSearchBean> responseObj) {
        if (responseObj != null) {
            if (responseObj.getCode() == 0) {
                // A code 0 with an empty booklist changes nothing. Only a non-zero code switches
                // to the end-of-results or no-content state.
                if ((responseObj.getData() != null) && (responseObj.getData().getBooklist().size() > 0)) {
                    HandlePageData(responseObj.getData().getBooklist());
                }

            } else {
                // A non-zero code counts as "no more data": after a load-more, paging stops and
                // the end footer is added; on a first page, the no-content header is added.
                HandlePageData(new ArrayList<BookInfo>());

                if (ispulluprefresh) {
                    refreshLayout.setEnableLoadMore(false);
                    addFootView();

                } else {
                    addNodataView();
                }
            }
        }



        // Both spinners are closed whichever one started the request.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();

    }

    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        // Presenter subscriptions are disposed when the fragment reaches ON_DESTROY.
        return AutoDispose.autoDisposable(
                AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mReceiver != null) {
            // Undoes the registration made in dealBeforeInitView.
            getActivity().unregisterReceiver(mReceiver);
        }
    }

    private void removeNodataViews() {
        // The getParent checks mean only views that are actually attached are removed from the
        // adapter.
        if ((mNodataFootView != null) && (mNodataFootView.getParent() != null)) {
            booklistadapter.removeFooterView(mNodataFootView);
        }

        if ((mNodataView != null) && (mNodataView.getParent() != null)) {
            booklistadapter.removeHeaderView(mNodataView);
        }
    }

    private void addNodataView() {
        //创建凭空view 作为头部加入列表
        mNodataView = LayoutInflater.from(getActivity()).inflate(R.layout.part_nocontent, recyclerview_booklist, false);
        booklistadapter.addHeaderView(mNodataView);
    }


    private void addFootView() {
        //创建凭空view 控件显示的顺序会按照addFoot的顺序进行加载
        mNodataFootView = LayoutInflater.from(getActivity()).inflate(R.layout.part_foot_nocontent, recyclerview_booklist, false);
        // The end footer is built and attached to the list after the accumulated results.
        mNodataFootView.setVisibility(View.VISIBLE);
        booklistadapter.addFooterView(mNodataFootView);


    }

    @Override
    protected void initImmersionBar() {

    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }



}
