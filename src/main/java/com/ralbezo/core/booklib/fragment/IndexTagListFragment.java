/*
 * Shows one tag's book list under one sort order, one page at a time. newInstance stores tagid,
 * ranktype and readsex as arguments, and dealBeforeInitView reads tagid and ranktype back into
 * fields. initData restarts from page 1; load-more bumps pageindex and requests the next page.
 * Both go through getbooklist to the search-result presenter. onSuccess appends each page to the
 * shared list, and HandleFinish ends the spinners and toggles the empty view.
 */
package com.ralbezo.core.booklib.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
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
import com.ralbezo.core.booklib.utility.SignUtility;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签页的一种排序下的书单，分页加载。
 * 书单与搜索结果同为一页 BookInfo，所以走搜索结果的接口，只是 listtype 不同 (v5.gettagbooklist)。
 * 服务器对最后一页之后的页返回非 0 的 code，此时不再上拉加载。
 */
public class IndexTagListFragment extends BaseMvpFragment<BookSearchResultPresenter> implements
        BookSearchResultContract.View {
    private static final String TAGID = "tagid";
    private static final String RANKTYPE = "ranktype";
    private static final String READSEX = "readsex";

    private String tagid;
    private String ranktype;
    /**
     * The page number starts at 1; initData resets it, and each load-more adds one.
     */
    private int pageindex = 1;
    private int pagesize = 10;
    /**
     * Holds every page loaded since the last initData. The adapter is handed this same list.
     */
    private List<BookInfo> list = new ArrayList<>();

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerview_booklist;
    private View mNoDataView;//没有书时显示
    private BookListSearchAdapter booklistadapter;
    private CommandHelper helper = null;

    /**
     * dealBeforeInitView reads its arguments with no null check, so this fragment is meant to be
     * created here, or to carry the same keys.
     */
    public static IndexTagListFragment newInstance(String tagid, String ranktype, String readsex) {
        IndexTagListFragment fragment = new IndexTagListFragment();
        Bundle args = new Bundle();
        args.putString(TAGID, tagid);
        args.putString(RANKTYPE, ranktype);
        args.putString(READSEX, readsex);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Updates the fields and the stored arguments but sends no request itself; the new tag and
     * sort apply from the next getbooklist. If the fragment has no arguments, only the fields
     * change.
     */
    public void updateArguments(String tagid, String ranktype, String readsex) {
        this.tagid = tagid;
        this.ranktype = ranktype;
        Bundle args = getArguments();
        if (args != null) {
            args.putString(TAGID, tagid);
            args.putString(RANKTYPE, ranktype);
            args.putString(READSEX, readsex);
        }
    }

    @Override
    public void dealBeforeInitView() {
        tagid = getArguments().getString(TAGID);
        ranktype = getArguments().getString(RANKTYPE);
        helper = new CommandHelper(getActivity(), null);
    }

    @Override
    protected void initView(View view) {
        refreshLayout = view.findViewById(R.id.refreshLayout);
        recyclerview_booklist = view.findViewById(R.id.recyclerview_booklist);
        mNoDataView = view.findViewById(R.id.part_nocontent);
    }

    @Override
    public void dealAfterInitView() {
        // Rows use the item_bookliststyle3 layout. The adapter must exist before initListener sets
        // its item click listener.
        booklistadapter = new BookListSearchAdapter(R.layout.item_bookliststyle3);
        recyclerview_booklist.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerview_booklist.setAdapter(booklistadapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_index_taglist;
    }

    @Override
    protected void initData() {
        //从第一页重新加载
        pageindex = 1;
        // A fresh list, instead of clearing the old one, means the adapter's current data is left
        // alone until the first page arrives.
        list = new ArrayList<>();
        // A refresh turns load-more back on after an earlier empty page turned it off.
        refreshLayout.setEnableLoadMore(true);
        getbooklist();
    }

    private void getbooklist() {
        // Values are joined into the query as they are. For tagid "12", ranktype "hot" and page 2
        // this gives "listtype=v5.gettagbooklist&tagid=12&ranktype=hot&pageindex=2&pagesize=10".
        String oppara = "listtype=v5.gettagbooklist&tagid=" + tagid + "&ranktype=" + ranktype + "&pageindex=" + pageindex + "&pagesize=" + pagesize;
        String para = SignUtility.GetRequestParams(getActivity(), false, "commonpage", oppara);
        mPresenter.getbooksearchresult(getActivity(), false, para);
    }

    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                initData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The page number goes up before the request, so getbooklist asks for the next
                // page.
                pageindex = pageindex + 1;
                getbooklist();
            }
        });
        // The position indexes the adapter's data, the same list that onSuccess fills, and the tap
        // opens that book's page.
        booklistadapter.setOnItemClickListener((adapter, view, i) -> {
            BookInfo bookInfo = (BookInfo) adapter.getData().get(i);
            helper.ToBookPageActivity(bookInfo.getBookid());
        });
    }

    @Override
    public void onSuccess(BaseObjectBean<BookSearchBean> responseObj) {
        // Each good page is appended to list, and the whole list is handed back to the adapter.
        // For example, pages of 10 and 7 books show 17 rows.
        if (responseObj.getCode() == 0 && responseObj.getData() != null && responseObj.getData().getBooklist() != null) {
            list.addAll(responseObj.getData().getBooklist());
            booklistadapter.setNewData(list);
        } else {
            //没有更多了
            refreshLayout.setEnableLoadMore(false);
        }
        // Called on both branches, so the spinners stop and the empty view updates either way.
        HandleFinish();
    }

    @Override
    public void onError(Throwable e) {
        HandleFinish();
    }

    private void HandleFinish() {
        // The empty view shows whenever no book has been loaded since the last initData, after a
        // success or an error.
        mNoDataView.setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);
        // Both spinners are finished because the caller may have been a refresh or a load-more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    protected BookSearchResultPresenter createPresenter() {
        return new BookSearchResultPresenter();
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
