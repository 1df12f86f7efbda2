/*
 * Shows a book ranking page for one category: a side list of rank types and a paged list of books
 * for the selected type. dealBeforeInitView reads the arguments and picks the starting rank type,
 * and initData then fills the side list and asks for page 1. getbookrank builds the query from
 * categoryid, ranktype, pageindex and pagesize. Offline it reads a cached response under that
 * query; online the presenter answers in onSuccess, which caches the page and appends it. Choosing
 * a rank type or pulling down resets allbooklist and pageindex to 1, while load-more advances
 * pageindex and appends to the same list.
 */
package com.ralbezo.core.booklib.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbezo.core.R;
import com.ralbezo.core.base.BaseMvpFragment;
import com.ralbezo.core.base.CommandHelper;
import com.ralbezo.core.booklib.adapter.RankBookListAdapter;
import com.ralbezo.core.booklib.adapter.RankListStyle1Adapter;
import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.bean.BookInfo;
import com.ralbezo.core.booklib.bean.store.BookRankDataBean;
import com.ralbezo.core.booklib.bean.store.RankBean;
import com.ralbezo.core.booklib.contract.BookRankDataContract;
import com.ralbezo.core.booklib.presenter.BookRankDataPresenter;
import com.ralbezo.core.booklib.utility.CustomToast;
import com.ralbezo.core.booklib.utility.FastClickUtility;
import com.ralbezo.core.booklib.utility.NetUtility;
import com.ralbezo.core.booklib.utility.SignUtility;
import com.ralbezo.core.booklib.utility.cache.IndexDataCache;
import com.ralbezo.core.booklib.widget.noscroll.NoScrollListView;
import com.chad.library.adapter.base.BaseQuickAdapter;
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
 * 排行榜
 *
 */
public class IndexRankFragment extends BaseMvpFragment<BookRankDataPresenter> implements
        BookRankDataContract.View {
    /**
     * Opens the book page when a book row is tapped.
     */
    private CommandHelper helper = null;
    private NestedScrollView mScrollView;

    private LinearLayout part_nocontent_parentview;

    private SmartRefreshLayout refreshLayout;
    private String readsex;
    private String categoryid;
    private List<RankBean> rank;
    /**
     * Currently selected rank type; it goes into every request and decides which side-list row is
     * highlighted.
     */
    private String ranktype;
    /**
     * Description of the selected rank type, shown in rank_intro.
     */
    private String rankdesc;
    /**
     * Cache stored under the name "indexdata"; entries are keyed by opname plus oppara, so each
     * category, rank type and page has its own entry.
     */
    private IndexDataCache<BookRankDataBean> cachehelper;
    private String opname;
    /**
     * Query of the last request; onSuccess caches the response under it, so it must still describe
     * the page that was asked for.
     */
    private String oppara;


    private NoScrollListView listview_rank;
    private RankListStyle1Adapter ranklistadapter;

    private RecyclerView recyclerview_book;
    /**
     * Every page loaded for the current rank type, in order; booklist holds only the newest page.
     */
    private List<BookInfo> allbooklist;
    private RankBookListAdapter booklistadapter;
    private TextView rank_intro;

    /**
     * Pages are 1-based, ten books each.
     */
    private int pageindex;
    private int pagesize;
    private List<BookInfo> booklist;

    public IndexRankFragment() {
        allbooklist = new ArrayList<>();
        ranklistadapter = null;
        booklistadapter = null;
        pageindex = 1;
        pagesize = 10;


    }

    @Override
    public void dealBeforeInitView() {
        // Assumes arguments were set; getArguments() is dereferenced without a null check.
        if (getArguments().containsKey("readsex")) {
            readsex = getArguments().getString("readsex");
        }


        if (getArguments().containsKey("categoryid")) {
            categoryid = (String) getArguments().getSerializable("categoryid");
        }

        if (getArguments().containsKey("rank")) {
            rank = (List<RankBean>) getArguments().getSerializable("rank");
        }

        // When categoryid equals readsex, the rank type comes from the "ranktype" argument and its
        // description is looked up in rank; otherwise the first rank entry is used. If no entry
        // matches, rankdesc stays null. The else branch needs rank to be non-empty.
        if (categoryid.equalsIgnoreCase(readsex)) {
            if (getArguments().containsKey("ranktype")) {
                ranktype = (String) getArguments().getSerializable("ranktype");
            }

            for (RankBean item1 : rank) {
                if (item1.getRanktype().equalsIgnoreCase(ranktype)) {
                    rankdesc = item1.getRankdesc();
                    break;
                }
            }

        } else {
            ranktype = rank.get(0).getRanktype();
            rankdesc = rank.get(0).getRankdesc();
        }


        // Fixed operation name used both for signing requests and as part of the cache key.
        opname = "commonpage";
        helper = new CommandHelper(getActivity(), null);
        cachehelper = new IndexDataCache<BookRankDataBean>(getActivity(), "indexdata");
        // The presenter is attached here so that initData can already send requests.
        mPresenter = createPresenter();
        mPresenter.attachView(this);

    }


    /**
     * 控件初始化
     *
     * @param view 查找给定的ID的View
     */
    @Override
    protected void initView(View view) {
        mScrollView = view.findViewById(R.id.scrollView);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        listview_rank = view.findViewById(R.id.listview_rank);
        recyclerview_book = view.findViewById(R.id.recyclerview_book);
        rank_intro = view.findViewById(R.id.rank_intro);
        part_nocontent_parentview = view.findViewById(R.id.part_foot_nocontent);
    }

    @Override
    public void dealAfterInitView() {
        // Only the layout manager is set here; the adapter is created in HandlePageData once data
        // arrives.
        final LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerview_book.setLayoutManager(manager);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_index_rank;
    }

    /**
     * 数据初始化
     */
    @Override
    protected void initData() {

        // The side list is filled only when rank has entries, but the book request is sent either
        // way.
        if ((rank != null) && (rank.size() > 0)) {
            rank_intro.setText(rankdesc);
            ranklistadapter = new RankListStyle1Adapter(getActivity());
            ranklistadapter.setCurrentranktype(ranktype);
            ranklistadapter.setList(rank);
            listview_rank.setAdapter(ranklistadapter);
        }

        getbookrank();
    }

    /**
     * 监听初始化
     */
    @Override
    protected void initListener() {
        listview_rank.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a rank type switches to it: the description and highlight are updated,
                // the list restarts empty at page 1, and the view scrolls to the top.
                final RankBean rankBean = (RankBean) ranklistadapter.getItem(position);
                if (rankBean == null) {
                    return;
                }

                ranktype = rankBean.getRanktype();
                rankdesc = rankBean.getRankdesc();

                rank_intro.setText(rankdesc);

                ranklistadapter.setCurrentranktype(ranktype);
                ranklistadapter.notifyDataSetChanged();

                allbooklist = new ArrayList<>();
                pageindex = 1;
                getbookrank();
                mScrollView.fling(0);
                mScrollView.smoothScrollTo(0, 0);


            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Load-more is turned back on here after onError or a failed code turned it off,
                // and the no-content footer is hidden again.
                refreshLayout.setEnableRefresh(true);
                refreshLayout.setEnableLoadMore(true);
                part_nocontent_parentview.setVisibility(View.GONE);

                allbooklist = new ArrayList<>();
                pageindex = 1;
                getbookrank();
                // The spinner is closed straight after the request is sent, without waiting for
                // the response; onSuccess and onError close it again.
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The page number is advanced before the request. If nothing arrives (offline with
                // no cache entry), it stays advanced.
                pageindex = pageindex + 1;
                getbookrank();

                refreshLayout.finishLoadMore();

            }
        });

    }


    private void getbookrank() {

        // Values are joined without escaping. For example, categoryid "5", ranktype "hot" and page
        // 2 give "listtype=v5.getbookrankdata&categoryid=5&ranktype=hot&pageindex=2&pagesize=10".
        oppara = "listtype=v5.getbookrankdata&categoryid=" + categoryid + "&ranktype=" + ranktype + "&pageindex=" + pageindex + "&pagesize=" + pagesize;

        // Offline, only pages that onSuccess cached earlier for exactly this query can be shown; a
        // miss leaves the list unchanged.
        if (!NetUtility.isNetworkAvailable(getActivity())) {

            BookRankDataBean cachedata = cachehelper.GetCacheData(opname, oppara);
            if ((cachedata != null) && (cachedata.getBooklist() != null)) {
                booklist = cachedata.getBooklist();
                allbooklist.addAll(booklist);
                HandlePageData();

            }

        } else {
            // Online, the signed parameters go to the presenter, and the result arrives in
            // onSuccess or onError.
            String para = SignUtility.GetRequestParams(getActivity(), false, opname, oppara);

            mPresenter.getbookrankdata(getActivity(), false, para);

        }
    }

    private void HandlePageData() {
        // A new adapter is built on every page over the whole allbooklist, so the view always
        // shows all accumulated pages.
        booklistadapter = new RankBookListAdapter(R.layout.listitem_rankbooklist);
        booklistadapter.setNewData(allbooklist);
        recyclerview_book.setAdapter(booklistadapter);
        booklistadapter.notifyDataSetChanged();

        booklistadapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Repeated taps in quick succession are ignored, so only one book page opens.
                if (FastClickUtility.isFastDoubleClick()) {
                    return;
                }

                final BookInfo bookInfo = (BookInfo) baseQuickAdapter.getItem(i);
                helper.ToBookPageActivity(bookInfo.getBookid());
            }
        });
    }

    @Override
    protected BookRankDataPresenter createPresenter() {
        return new BookRankDataPresenter();
    }

    /**
     * Only binds the views; data and listeners are not set up here.
     */
    public void lazyInitView(View rootView, Bundle savedInstanceState) {
        initView(rootView);
    }

    @Override
    public void onError(Throwable e) {
        // On failure both spinners close, the no-content footer shows, and load-more stays off
        // until a pull-down refresh turns it on again.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        part_nocontent_parentview.setVisibility(View.VISIBLE);
        refreshLayout.setEnableLoadMore(false);

    }

    @Override
    public void onSuccess(BaseObjectBean<BookRankDataBean> responseObj) {
        // Code 0 means success. Non-null data is cached under the current query and appended as
        // the next page; any other code shows the server message and stops paging.
        if (responseObj.getCode() == 0) {
            if (responseObj.getData() != null) {
                //缓存数据，下次加载如果没有网络读缓存
                cachehelper.CacheIndexData(opname, oppara, responseObj.getData(), 1);

                booklist = responseObj.getData().getBooklist();
                allbooklist.addAll(booklist);

                HandlePageData();
            }

        } else {

            part_nocontent_parentview.setVisibility(View.VISIBLE);
            refreshLayout.setEnableLoadMore(false);
            CustomToast.ShowToast(getActivity(), responseObj.getMessage());

        }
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
    protected void initImmersionBar() {

    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }


}
