/*
 * Shows one category page of the book store: filter tags for class, word count and completion
 * state, a sideways row of ranking types, and a book list whose first three entries sit in a
 * header. initData requests the tag lists; their success callback stores them, draws the
 * selections and then loads page one of books, so every filter change reruns both requests in that
 * order. The book query string in oppara is shared by the request, the cache write and the offline
 * cache read. pageindex grows by one for each load-more, and two flags record which refresh
 * indicator the next book result must close.
 */
package com.ralbezo.core.booklib.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbezo.core.R;
import com.ralbezo.core.base.BaseMvpFragment;
import com.ralbezo.core.base.CommandHelper;
import com.ralbezo.core.booklib.adapter.BookClassDataAdapter;
import com.ralbezo.core.booklib.adapter.ClassListAdapter;
import com.ralbezo.core.booklib.adapter.EndListAdapter;
import com.ralbezo.core.booklib.adapter.RankListStyle2Adapter;
import com.ralbezo.core.booklib.adapter.WordListAdapter;
import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.bean.BookClassBean;
import com.ralbezo.core.booklib.bean.BookClassDataBean;
import com.ralbezo.core.booklib.bean.BookInfo;
import com.ralbezo.core.booklib.bean.ClassBean;
import com.ralbezo.core.booklib.bean.EndBean;
import com.ralbezo.core.booklib.bean.WordBean;
import com.ralbezo.core.booklib.bean.store.RankBean;
import com.ralbezo.core.booklib.contract.BookClassContract;
import com.ralbezo.core.booklib.contract.BookClassDataContract;
import com.ralbezo.core.booklib.presenter.BookClassDataPresenter;
import com.ralbezo.core.booklib.presenter.BookClassPresenter;
import com.ralbezo.core.booklib.presenter.MultiPresenter;
import com.ralbezo.core.booklib.utility.CustomToast;
import com.ralbezo.core.booklib.utility.FastClickUtility;
import com.ralbezo.core.booklib.utility.GlideUtils;
import com.ralbezo.core.booklib.utility.NetUtility;
import com.ralbezo.core.booklib.utility.SignUtility;
import com.ralbezo.core.booklib.utility.StringUtility;
import com.ralbezo.core.booklib.utility.cache.IndexDataCache;
import com.ralbezo.core.booklib.widget.noscroll.NoScrollGridView;
import com.ralbezo.core.booklib.widget.recyclerview.TestRecycleView;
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
 * 书城切换数据的fragment
 */
public class IndexClassFragment extends BaseMvpFragment<MultiPresenter> implements BookClassDataContract.View, BookClassContract.View {

    private static final String TAG = "IndexClassFragment";

    private CommandHelper helper = null;
    /**
     * Compared with categoryid in dealBeforeInitView; the filters passed in the arguments are used
     * only when the two match.
     */
    private String readsex;


    private BookClassPresenter bookClassPresenter;
    /**
     * Sent with both the tag request and the book request.
     */
    private String categoryid;
    private String classid;
    private String wordtype;
    private String endtype;
    /**
     * Left null unless the arguments give it; HandlePageData then falls back to the first ranking
     * type the server returns.
     */
    private String ranktype;
    /**
     * One-based page of books; reset to 1 by every full load and raised by one per load-more.
     */
    private int pageindex = 1;
    /**
     * Number of books asked for per page.
     */
    private int pagesize = 10;

    private List<ClassBean> classlist;
    private List<WordBean> wordlist;
    private List<EndBean> endlist;
    private List<RankBean> ranklist;


    private ClassListAdapter classlistadapter = null;
    private WordListAdapter wordlistadapter = null;
    private EndListAdapter endlistadapter = null;


    private LayoutInflater inflater = null;
    /**
     * Set by the pull-down and pull-up listeners and cleared in onSuccessBookClassData once the
     * matching indicator is closed.
     */
    private boolean ispulldownrefresh = false;
    private boolean ispulluprefresh = false;

    /**
     * All books loaded for the current filters, across pages; the first three feed the header and
     * the rest feed the list body.
     */
    private List<BookInfo> list = null;

    private BookClassDataPresenter bookClassDataPresenter;
    private BookClassDataAdapter booklistadapter;
    /**
     * Stores each successful book page under its query string so that an offline full load can
     * show it.
     */
    private IndexDataCache<BookClassDataBean> cachehelper;
    /**
     * Operation name used for both requests; the cache calls pass the same literal.
     */
    private String opname;
    /**
     * Query of the latest book request; it is set before getbookclassdata runs and read again as
     * the cache key when the answer arrives.
     */
    private String oppara;
    private LinearLayoutManager manager;

    /**
     * Reads the filter state from the arguments before any view exists, so it must run before
     * initData builds a query.
     */
    @Override
    public void dealBeforeInitView() {

        if (getArguments().containsKey("readsex")) {
            readsex = getArguments().getString("readsex");
        }

        if (getArguments().containsKey("categoryid")) {
            categoryid = getArguments().getString("categoryid");
        }

        // Example: categoryid equal to readsex with only classid given yields that classid and "0"
        // for wordtype and endtype; any other categoryid resets all three to "0" and leaves
        // ranktype null.
        if (categoryid.equalsIgnoreCase(readsex)) {


            if (getArguments().containsKey("classid") && StringUtility.isNotNull(getArguments().getString("classid"))) {
                classid = getArguments().getString("classid");
            } else {
                classid = "0";
            }


            if (getArguments().containsKey("wordtype") && StringUtility.isNotNull(getArguments().getString("wordtype"))) {
                wordtype = getArguments().getString("wordtype");
            } else {
                wordtype = "0";
            }


            if (getArguments().containsKey("endtype") && StringUtility.isNotNull(getArguments().getString("endtype"))) {
                endtype = getArguments().getString("endtype");
            } else {
                endtype = "0";
            }

            // No default here; an empty or absent ranktype is filled in later from the server's
            // ranking list.
            if (getArguments().containsKey("ranktype") && StringUtility.isNotNull(getArguments().getString("ranktype"))) {
                ranktype = getArguments().getString("ranktype");
            }

        } else {
            classid = "0";
            wordtype = "0";
            endtype = "0";
        }


        inflater = LayoutInflater.from(getActivity());
        // Used by the header and list tap handlers to open a book's page.
        helper = new CommandHelper(getActivity(), callback);
        opname = "commonpage";
        // Cache store named "indexdata", read and written with the "commonpage" operation name.
        cachehelper = new IndexDataCache<BookClassDataBean>(getActivity(), "indexdata");

    }

    /**
     * Only looks up views; adapters are created in dealAfterInitView and listeners in
     * initListener, and both rely on these fields being set.
     */
    @Override
    protected void initView(View view) {


        refreshLayout = view.findViewById(R.id.refreshLayout);
        mScrollView = view.findViewById(R.id.scrollview);
        class_all = view.findViewById(R.id.class_all);
        word_all = view.findViewById(R.id.word_all);
        state_all = view.findViewById(R.id.state_all);

        gridview_class = view.findViewById(R.id.gridview_class);
        gridview_word = view.findViewById(R.id.gridview_word);
        gridview_state = view.findViewById(R.id.gridview_state);


        recyclerview_ranklist = view.findViewById(R.id.recyclerview_ranklist);

        recyclerview_booklist = view.findViewById(R.id.recyclerview_booklist);


        // Empty-state view shown by onError and hidden again on pull-down.
        part_nocontent_parentview = view.findViewById(R.id.part_foot_nocontent);
    }

    @Override
    public void dealAfterInitView() {
        classlistadapter = new ClassListAdapter(getActivity());
        wordlistadapter = new WordListAdapter(getActivity());
        endlistadapter = new EndListAdapter(getActivity());


        // The ranking types scroll sideways; the manager field keeps this horizontal layout.
        manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerview_ranklist.setLayoutManager(manager);
        ranklistadapter = new RankListStyle2Adapter(R.layout.listitem_ranklist_style2);


        // The book list adapter is attached to its RecyclerView only when a page is handled, in
        // HandlePageListData.
        booklistadapter = new BookClassDataAdapter(R.layout.item_bookliststyle3);
        LinearLayoutManager manager1 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

        recyclerview_booklist.setLayoutManager(manager1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_index_class;
    }

    /**
     * Every full reload starts here: tags first, and books follow from onSuccess.
     */
    @Override
    protected void initData() {

        getbookclass();

    }

    /**
     * 获取类型
     */
    private void getbookclass() {
        // A local variable that shadows the oppara field, so the tag request leaves the book query
        // and cache key unchanged.
        String oppara = "listtype=v5.getbookclass&categoryid=" + categoryid;
        // Signs the operation name and query into the request key that the presenter sends.
        String key = SignUtility.GetRequestParams(getActivity(), false, opname, oppara);
        bookClassPresenter.getbookclass(getActivity(), false, key);
    }

    private void getbookclassdata() {
        // Uses whatever oppara holds, so callers must set it first through bookclassdataparams.
        String key = SignUtility.GetRequestParams(getActivity(), false, opname, oppara);
        bookClassDataPresenter.getbookclassdata(getActivity(), false, key);
    }
    /**
     * The class-data query for the current filters and page, as a full load and a load-more send it.
     */
    private String bookclassdataparams() {
        return "listtype=v5.getbookclassdata"
                + "&categoryid=" + categoryid
                + "&classid=" + classid
                + "&word=" + wordtype
                + "&end=" + endtype
                + "&rank=" + ranktype
                + "&pageindex=" + pageindex
                + "&pagesize=" + pagesize;
    }

    private void loadbooklist() {

        // A full load always restarts at page one and drops the books gathered so far.
        pageindex = 1;

        list = new ArrayList<BookInfo>();

        // The query is also the key the page is cached under and read back with offline.
        oppara = bookclassdataparams();

        // Offline, only the cached page one of this exact filter set can be shown; with no cache
        // entry, nothing on screen changes and no request is made.
        if (!NetUtility.isNetworkAvailable(getActivity())) {
            BookClassDataBean cachedata = cachehelper.GetCacheData("commonpage", oppara);
            if (cachedata != null) {
                if (cachedata.getBooklist() != null) {
                    HandlePageListData(cachedata.getBooklist());
                }
            }
        } else {
            getbookclassdata();
        }
    }

    /**
     * 处理数据
     */
    private void HandlePageData() {

        //判断默认排序
        if (StringUtility.isNullOrEmpty(ranktype)){
            // ranklist must hold at least one entry here for the default to be taken from its
            // first item.
            ranktype = ranklist.get(0).getRanktype();
        }

        //设置点击变化
        if (classid.equalsIgnoreCase("0")){
            // Each "all" label is highlighted only while its filter is "0", the value the "all"
            // labels set to clear that filter.
            class_all.setTextColor(getResources().getColor(R.color.color_FF6400));
        }else {
            class_all.setTextColor(getResources().getColor(R.color.color_999999));
        }
        if (wordtype.equalsIgnoreCase("0")){
            word_all.setTextColor(getResources().getColor(R.color.color_FF6400));
        }else {
            word_all.setTextColor(getResources().getColor(R.color.color_999999));
        }
        if (endtype.equalsIgnoreCase("0")){
            state_all.setTextColor(getResources().getColor(R.color.color_FF6400));
        }else {
            state_all.setTextColor(getResources().getColor(R.color.color_999999));
        }

        //设置标签数据


        classlistadapter.setList(classlist);
        // The adapters are filled and reattached on every tag reload, each keeping the selected id
        // so the chosen tag stays marked.
        classlistadapter.setSelectedclassid(classid);
        gridview_class.setAdapter(classlistadapter);
        classlistadapter.notifyDataSetChanged();

        wordlistadapter.setList(wordlist);
        wordlistadapter.setSelectedwordtype(wordtype);
        gridview_word.setAdapter(wordlistadapter);
        wordlistadapter.notifyDataSetChanged();


        endlistadapter.setList(endlist);
        endlistadapter.setSelectedendtype(endtype);
        gridview_state.setAdapter(endlistadapter);
        endlistadapter.notifyDataSetChanged();

        ranklistadapter.setNewData(ranklist);
        ranklistadapter.setSelectedtype(ranktype);
        recyclerview_ranklist.setAdapter(ranklistadapter);

        //设置booklist
        loadbooklist();

    }

    /**
     * Appends a page to list, then rebuilds the header and the body from the whole list. Example:
     * page one of 10 books shows 3 in the header and 7 below; after page two the list holds 20 and
     * the body shows the 17 from index 3 on.
     */
    private void HandlePageListData(List<BookInfo> data){
        list.addAll(data);
        //设置headerview
        addHeaderView();

        //设置列表
        if (list!=null && list.size() > 0){
            if (list.size() >= 3){
                // With exactly three books the sublist is empty, so the body shows nothing below
                // the header.
                booklistadapter.setNewData(list.subList(3,list.size()));
            }else {
                // All books are in the header; the body must not keep the previous filter's books.
                booklistadapter.setNewData(new ArrayList<BookInfo>());
            }

        }else {
            // Empty list: the body is cleared, and addHeaderView has already removed the header.
            booklistadapter.setNewData(list);
        }
        recyclerview_booklist.setAdapter(booklistadapter);
    }

    /**
     * Builds a fresh header each time from the first three books of list and swaps it in for the
     * old one.
     */
    private void addHeaderView() {

        View view = inflater.inflate(R.layout.part_booklist_header,recyclerview_booklist,false);
        FrameLayout ranks_top1 = view.findViewById(R.id.ranks_top1);
        FrameLayout ranks_top2 = view.findViewById(R.id.ranks_top2);
        FrameLayout ranks_top3 = view.findViewById(R.id.ranks_top3);

        ImageView bookcover_top1 = view.findViewById(R.id.bookcover_top1);
        ImageView bookcover_top2 = view.findViewById(R.id.bookcover_top2);
        ImageView bookcover_top3 = view.findViewById(R.id.bookcover_top3);

        TextView bookname_top1 = view.findViewById(R.id.bookname_top1);
        TextView bookname_top2 = view.findViewById(R.id.bookname_top2);
        TextView bookname_top3 = view.findViewById(R.id.bookname_top3);

        TextView bookauthor_top1 = view.findViewById(R.id.bookauthor_top1);
        TextView bookauthor_top2 = view.findViewById(R.id.bookauthor_top2);
        TextView bookauthor_top3 = view.findViewById(R.id.bookauthor_top3);

        if (list != null && list.size() > 0){

            //1
            try {
                // Each slot is filled in its own try block: with fewer than three books, list.get
                // throws for the missing index and that slot is hidden. Example: two books show
                // slots one and two and hide slot three.
                GlideUtils.loadradius(list.get(0).getBookimage(), bookcover_top1, 5);
                bookname_top1.setText(list.get(0).getBookname());
                bookauthor_top1.setText(list.get(0).getWritername());
                ranks_top1.setVisibility(View.VISIBLE);
            }catch (Exception e){
                ranks_top1.setVisibility(View.GONE);
            }
            //2
            try {
                GlideUtils.loadradius(list.get(1).getBookimage(), bookcover_top2, 5);
                bookname_top2.setText(list.get(1).getBookname());
                bookauthor_top2.setText(list.get(1).getWritername());
                ranks_top2.setVisibility(View.VISIBLE);
            }catch (Exception e){
                ranks_top2.setVisibility(View.GONE);
            }
            //3
            try {
                GlideUtils.loadradius(list.get(2).getBookimage(), bookcover_top3, 5);
                bookname_top3.setText(list.get(2).getBookname());
                bookauthor_top3.setText(list.get(2).getWritername());
                ranks_top3.setVisibility(View.VISIBLE);
            }catch (Exception e){
                ranks_top3.setVisibility(View.GONE);
            }

            // Removing first keeps exactly one header on the adapter across reloads and pages.
            booklistadapter.removeAllHeaderView();
            booklistadapter.addHeaderView(view);

            //点击事件
            ranks_top1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads list when tapped, so the book opened is whatever sits at that index in
                    // the current list.
                    helper.ToBookPageActivity(list.get(0).getBookid());
                }
            });

            ranks_top2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    helper.ToBookPageActivity(list.get(1).getBookid());
                }
            });

            ranks_top3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    helper.ToBookPageActivity(list.get(2).getBookid());
                }
            });

        }else {
            booklistadapter.removeAllHeaderView();
        }
    }

    private Handler callback = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {


            }
        }
    };
    private RankListStyle2Adapter ranklistadapter;
    private RecyclerView recyclerview_booklist;

    /**
     * Wires the refresh, filter and tap handlers; each filter change goes through ChangeData,
     * which reloads tags and books.
     */
    @Override
    protected void initListener() {

        //下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // Re-enables load-more, which onError turns off, and hides the empty-state view
                // before the full reload.
                refreshLayout.setEnableRefresh(true);//启用刷新
                refreshLayout.setEnableLoadMore(true);//启用上拉加载
                part_nocontent_parentview.setVisibility(View.GONE);
                ispulldownrefresh = true;
                initData();
            }
        });

        //上拉加载
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                ispulluprefresh = true;
                LoadMoreData();
                // The load-more indicator closes here at once, before the book answer arrives;
                // onSuccessBookClassData closes it again through the flag.
                refreshLayout.finishLoadMore();
            }
        });


        //刷新数据


        class_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "0" clears the class filter; the adapter is told so that no class tag stays
                // marked.
                classid = "0";
                class_all.setTextColor(getResources().getColor(R.color.color_FF6400));
                classlistadapter.setSelectedclassid(classid);
                classlistadapter.notifyDataSetChanged();

                ChangeData();
            }
        });

        word_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wordtype = "0";
                word_all.setTextColor(getResources().getColor(R.color.color_FF6400));
                wordlistadapter.setSelectedwordtype(wordtype);
                wordlistadapter.notifyDataSetChanged();

                ChangeData();
            }
        });


        state_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                endtype = "0";
                state_all.setTextColor(getResources().getColor(R.color.color_FF6400));
                endlistadapter.setSelectedendtype(endtype);
                endlistadapter.notifyDataSetChanged();

                ChangeData();
            }
        });


        gridview_class.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps too close together are dropped so one gesture starts a single reload.
                if (FastClickUtility.isFastDoubleClick()) {
                    return;
                }
                ClassBean bean = (ClassBean) classlistadapter.getItem(position);
                // The tapped tag's id becomes the filter, and the "all" label turns grey.
                classid = bean.getClassid();
                class_all.setTextColor(getResources().getColor(R.color.color_999999));
                classlistadapter.setSelectedclassid(classid);
                classlistadapter.notifyDataSetChanged();

                ChangeData();
            }
        });

        gridview_word.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (FastClickUtility.isFastDoubleClick()) {
                    return;
                }
                WordBean bean = (WordBean) wordlistadapter.getItem(position);
                wordtype = bean.getWordtype();
                word_all.setTextColor(getResources().getColor(R.color.color_999999));
                wordlistadapter.setSelectedwordtype(wordtype);
                wordlistadapter.notifyDataSetChanged();

                ChangeData();
            }
        });

        gridview_state.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (FastClickUtility.isFastDoubleClick()) {
                    return;
                }
                EndBean bean = (EndBean) endlistadapter.getItem(position);
                endtype = bean.getEndtype();
                state_all.setTextColor(getResources().getColor(R.color.color_999999));
                endlistadapter.setSelectedendtype(endtype);
                endlistadapter.notifyDataSetChanged();

                ChangeData();
            }
        });

        // Ranking taps have no fast-click guard, unlike the tag grids.
        ranklistadapter.setOnItemClickListener((adapter, view, position) -> {
            RankBean bean = (RankBean) adapter.getData().get(position);
            ranktype = bean.getRanktype();
            ranklistadapter.setSelectedtype(bean.getRanktype());
            ranklistadapter.notifyDataSetChanged();

            ChangeData();
        });


        booklistadapter.setOnItemClickListener((adapter, view, position) -> {
            // getData is the body's data, which starts at the fourth loaded book; the three header
            // books open through their own listeners.
            BookInfo bookInfo = (BookInfo) adapter.getData().get(position);
            helper.ToBookPageActivity(bookInfo.getBookid());//跳转到书籍页
        });

    }


    /**
     * 改变选择后 的数据变化
     */
    private void ChangeData() {
        // initData starts a full reload; loadbooklist later resets the page to one.
        initData();
        //滚动到顶部
        mScrollView.fling(0);
        // Stops the current fling and returns the page to the top, so the new results are seen
        // from their start.
        mScrollView.smoothScrollTo(0, 0);
    }

    /**
     * 上拉加载
     */
    private void LoadMoreData() {
        // Offline, the page number is left unchanged, so a later attempt asks for the same next
        // page.
        if (!NetUtility.isNetworkAvailable(getActivity())) {
            CustomToast.ShowToast(getActivity(), "没有连接到网络或者网络信号不好，请稍后再试");
            return;
        }
        // The next page is appended by HandlePageListData rather than replacing the list.
        pageindex = pageindex + 1;
        oppara = bookclassdataparams();
        getbookclassdata();
    }

    //region UI区域
    private NestedScrollView mScrollView;
    private TextView class_all;
    private TextView word_all;
    private TextView state_all;
    private NoScrollGridView gridview_class;
    private NoScrollGridView gridview_word;
    private NoScrollGridView gridview_state;

    private TestRecycleView recyclerview_ranklist;


    private LinearLayout part_nocontent_parentview;
    private SmartRefreshLayout refreshLayout;


    @Override
    protected void initImmersionBar() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Any failed request closes both indicators, shows the empty-state view and turns off
     * load-more until the next pull-down.
     */
    @Override
    public void onError(Throwable e) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        part_nocontent_parentview.setVisibility(View.VISIBLE);
        refreshLayout.setEnableLoadMore(false);
    }


    //加载类型
    @Override
    public void onSuccess(BaseObjectBean<BookClassBean> bean) {

        if (bean != null) {
            // Any non-zero code is ignored here with no message, and the page keeps its previous
            // tags and books; a pull-down refresh ends, as no book request follows.
            if (bean.getCode() == 0) {
                // The four lists replace the previous ones; HandlePageData then draws them and
                // requests page one of books.
                classlist = bean.getData().getClasslist();
                wordlist = bean.getData().getWord();
                endlist = bean.getData().getEnd();
                ranklist = bean.getData().getRank();

                //对页面的处理
                HandlePageData();
            } else {
                refreshLayout.finishRefresh();
            }
        }
    }

    //加载booklist
    @Override
    public void onSuccessBookClassData(BaseObjectBean<BookClassDataBean> bean) {
        // Starts empty so that a non-zero code still passes through HandlePageListData, which then
        // redraws from the books already held.
        List<BookInfo> data = new ArrayList<>();

        // On success the page is cached under oppara, the query that produced it; for a load-more
        // that key holds the later page number, while offline reads always use page one.
        if (bean.getCode() == 0) {
            //获取结果
            data = bean.getData().getBooklist();
            //缓存数据，下次加载如果没有网络读缓存
            cachehelper.CacheIndexData("commonpage", oppara, bean.getData(), 1);
        } else {
            CustomToast.ShowToast(getActivity(), bean.getMessage());
        }

        // Runs for both outcomes, so the header and body are rebuilt after every book answer.
        HandlePageListData(data);

        // Only the indicator that started this request is closed, and its flag is cleared for the
        // next one.
        if (ispulldownrefresh) {
            refreshLayout.finishRefresh();
            ispulldownrefresh = false;
        }

        if (ispulluprefresh) {
            refreshLayout.finishLoadMore();
            ispulluprefresh = false;
        }
    }

    /**
     * Subscriptions bound with this converter are disposed when the fragment reaches ON_DESTROY.
     */
    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        return AutoDispose.autoDisposable(
                AndroidLifecycleScopeProvider.from(IndexClassFragment.this, Lifecycle.Event.ON_DESTROY));
    }
    //endregion


    @Override
    protected MultiPresenter createPresenter() {
        // Creates both presenters and keeps them in fields that getbookclass and getbookclassdata
        // call; both are registered with one MultiPresenter built for this view.
        MultiPresenter multiPresenter = new MultiPresenter<>(this);
        bookClassPresenter = new BookClassPresenter();
        bookClassDataPresenter = new BookClassDataPresenter();
        multiPresenter.addPresenter(bookClassPresenter);
        multiPresenter.addPresenter(bookClassDataPresenter);
        return multiPresenter;
    }

    /**
     * Delegates to initView, so calling it only looks up the views.
     */
    public void lazyInitView(View v, Bundle savedInstanceState) {
        initView(v);
    }
}
