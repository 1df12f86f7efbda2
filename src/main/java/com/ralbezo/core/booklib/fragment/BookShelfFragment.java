/*
 * A MultiPresenter owns two presenters, one for the shelf list and one for the header data, and
 * their answers come back through onSuccessBookShelf and onSuccessBookShelfTopData. Both answers
 * rebuild on-screen state: booklist, which the grid adapter and every click handler share, so a
 * grid position indexes it directly, and the header views. HandlePageData dereferences adapter, so
 * initData and the receiver need dealAfterInitView to have run first. What triggers a reload is
 * decided by a broadcast receiver, registered in dealBeforeInitView and unregistered in onDestroy,
 * and by two application flags checked in onVisible.
 */
package com.ralbezo.core.booklib.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.ralbezo.core.R;
import com.ralbezo.core.base.BaseMvpFragment;
import com.ralbezo.core.base.CommandHelper;
import com.ralbezo.core.booklib.activity.BookShelfManageActivity;
import com.ralbezo.core.booklib.adapter.BookShelfAdapter;
import com.ralbezo.core.booklib.bean.BaseArrayBean;
import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.bean.BookShelfTopDataBean;
import com.ralbezo.core.booklib.bean.BookShelfTopRecom;
import com.ralbezo.core.booklib.bean.TagBooksInfo;
import com.ralbezo.core.booklib.contract.BookShelfContract;
import com.ralbezo.core.booklib.contract.BookShelfTopDataContract;
import com.ralbezo.core.booklib.popup.BookShelfManagePopUp;
import com.ralbezo.core.booklib.presenter.BookShelfPresenter;
import com.ralbezo.core.booklib.presenter.BookShelfTopDataPresenter;
import com.ralbezo.core.booklib.presenter.MultiPresenter;
import com.ralbezo.core.booklib.utility.FastClickUtility;
import com.ralbezo.core.booklib.utility.SignUtility;
import com.ralbezo.core.booklib.utility.StringUtility;
import com.ralbezo.core.booklib.utility.db.LocalData;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 书架：本地书架 (greenDAO) 上的书，后面跟着服务器书架里的推荐位 (Type 为 1)；顶部是阅读时长和服务器推荐。
 * 第一次加载 (或登录后) 服务器书架里的书存入本地书架。点书打开阅读页，长按或“管理”进入书架管理。
 */
public class BookShelfFragment extends BaseMvpFragment<MultiPresenter>
        implements BookShelfContract.View, BookShelfTopDataContract.View {
    private View toolbar;
    private TextView bookshelf_manage;
    private LinearLayout bookshelf_top;
    private TextView bookshelf_readtime;
    private TextView bookshelf_toprecom;
    private SmartRefreshLayout refreshLayout;
    private GridView mGridView;
    private BookShelfAdapter adapter;
    /**
     * Created in dealBeforeInitView and used to open a book and to run the header recommendation's
     * op; it stays null until then.
     */
    private CommandHelper helper = null;

    /** 书架上显示的书：本地书在前，推荐位在后 */
    private List<TagBooksInfo> booklist = new ArrayList<>();
    /** 服务器书架里的推荐位，只显示，不存本地 */
    private List<TagBooksInfo> recomlist = new ArrayList<>();

    /**
     * Kept as typed fields so that each request goes straight to its own presenter, while the
     * MultiPresenter is the single presenter handed to the base class.
     */
    private BookShelfPresenter bookShelfPresenter;
    private BookShelfTopDataPresenter bookShelfTopDataPresenter;

    @Override
    protected MultiPresenter createPresenter() {
        // The MultiPresenter is built with this fragment, and both sub-presenters are added to it
        // before it is returned.
        MultiPresenter multiPresenter = new MultiPresenter(this);
        bookShelfPresenter = new BookShelfPresenter();
        bookShelfTopDataPresenter = new BookShelfTopDataPresenter();
        multiPresenter.addPresenter(bookShelfPresenter);
        multiPresenter.addPresenter(bookShelfTopDataPresenter);
        return multiPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bookshelf;
    }

    @Override
    public void dealBeforeInitView() {
        helper = new CommandHelper(getActivity(), null);
        IntentFilter filter = new IntentFilter();
        // The receiver is registered on the activity, so onDestroy has to unregister it on that
        // same activity.
        filter.addAction("android.intent.action.bookshelf.refresh");
        filter.addAction("android.intent.action.userloginsuccess");
        getActivity().registerReceiver(mReceiver, filter);
    }

    @Override
    protected void initView(View view) {
        toolbar = view.findViewById(R.id.toolbar);
        bookshelf_manage = view.findViewById(R.id.bookshelf_manage);
        bookshelf_top = view.findViewById(R.id.bookshelf_top);
        bookshelf_readtime = view.findViewById(R.id.bookshelf_readtime);
        bookshelf_toprecom = view.findViewById(R.id.bookshelf_toprecom);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        mGridView = view.findViewById(R.id.gridview);
    }

    @Override
    public void dealAfterInitView() {
        ImmersionBar.setTitleBar(getActivity(), toolbar);
        adapter = new BookShelfAdapter(getActivity());
        // At this point booklist is still the empty initial list; HandlePageData later calls
        // setBooklist again because it replaces the reference rather than changing the old list.
        adapter.setBooklist(booklist);
        mGridView.setAdapter(adapter);
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .navigationBarColor(R.color.white_color)
                .navigationBarDarkIcon(true)
                .keyboardEnable(false)
                .init();
    }

    /**
     * 先显示本地书架，再向服务器取书架和顶部数据
     */
    @Override
    protected void initData() {
        // The local shelf is shown first so the grid fills without waiting for the network; when
        // the server shelf arrives, onSuccessBookShelf calls LoadLocalData again with the new
        // recommendations.
        LoadLocalData();
        getbookshelfdata();
        getbookshelftopdata();
    }

    private void getbookshelfdata() {
        // The signed parameter string is built for the op name "getbookshelfdata" with no extra
        // parameters, and the user ID is passed separately.
        String signkey = SignUtility.GetRequestParams(getActivity(), true, "getbookshelfdata", null);
        bookShelfPresenter.getbookshelfdata(getActivity(), true, signkey, application.GetUserInfo(getActivity()).getUserID());
    }

    private void getbookshelftopdata() {
        String signkey = SignUtility.GetRequestParams(getActivity(), true, "getbookshelftopdata", null);
        bookShelfTopDataPresenter.getbookshelftopdata(getActivity(), true, signkey);
    }

    /** 本地书架按最近阅读排序 */
    private void LoadLocalData() {
        HandlePageData(TagBooksInfo.GetBookInfoList(0));
    }

    private void HandlePageData(List<TagBooksInfo> list) {
        // The incoming list is copied so that appending recomlist never changes the caller's list.
        // Example: with 3 local books and 2 recommendations, positions 0 to 2 are local books and
        // 3 to 4 are recommendations.
        booklist = new ArrayList<>(list);
        booklist.addAll(recomlist);
        // The adapter has to receive the new list object, otherwise it would keep drawing the old
        // one.
        adapter.setBooklist(booklist);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh repeats the whole load; the spinner is stopped only in
                // onSuccessBookShelf or onError, not by the header data answer.
                initData();
            }
        });

        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (FastClickUtility.isFastDoubleClick()) {
                    return;
                }
                // The position can index booklist directly because the adapter was given this same
                // list.
                TagBooksInfo info = booklist.get(position);
                // The op argument is a query string, for example
                // bookid=12&booktype=1&bookname=...&bookimg=..., built from the tapped entry;
                // recommendation entries open the same way as local books.
                helper.HandleOp(new BookShelfTopRecom(CommandHelper.OP_READBOOK, "bookid=" + info.getBookID()
                        + "&booktype=" + info.getBookType() + "&bookname=" + info.getBookTitle() + "&bookimg=" + info.getBookImg()));
            }
        });

        // 长按一本书进入书架管理，并选中这本书；推荐位不能管理
        mGridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                TagBooksInfo info = booklist.get(position);
                // Returning false leaves the long press unhandled for recommendation entries.
                if (info.getType() == 1) {
                    return false;
                }
                Intent intent = new Intent(getActivity(), BookShelfManageActivity.class);
                // The whole shelf is sent as a copy, recommendations included, together with the
                // pressed book's ID so the management screen can preselect it.
                intent.putExtra("list", new ArrayList<>(booklist));
                intent.putExtra("bookid", info.getBookID());
                startActivity(intent);
                return true;
            }
        });

        bookshelf_manage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FastClickUtility.isFastDoubleClick()) {
                    return;
                }
                // The popup also gets a copy, so changes it makes to its list do not touch
                // booklist.
                new BookShelfManagePopUp(getActivity(), new ArrayList<>(booklist), null).ShowPopupFromCenter(getActivity());
            }
        });
    }

    /**
     * 服务器书架：推荐位 (Type 为 1) 跟在本地书后面显示；第一次加载 (或登录后) 其余的书存入本地书架，
     * 之后不再存入，所以删掉的书不会回来。
     */
    @Override
    public void onSuccessBookShelf(BaseArrayBean<TagBooksInfo> data) {
        // The spinner is stopped before the checks so that it also stops when the answer is
        // rejected.
        refreshLayout.finishRefresh();
        // On a null, non-zero-code or empty answer the current grid and recomlist stay as they
        // are.
        if (data == null || data.getCode() != 0 || data.getData() == null) {
            return;
        }
        LocalData localData = LocalData.getInstance(getActivity());
        // The flag is read once before the loop. Example: on a first load, [A type 0, R type 1, B
        // type 0] saves A and B locally and puts R in recomlist; later loads only refresh R.
        boolean loaddefault = localData.isloaddefaultbookshelfdata();
        // The recommendations are rebuilt from scratch, so entries the server no longer returns
        // disappear.
        recomlist = new ArrayList<>();
        for (TagBooksInfo info : data.getData()) {
            if (info.getType() == 1) {
                recomlist.add(info);
            } else if (loaddefault) {
                TagBooksInfo.Add(info);
            }
        }
        // The flag is cleared even when nothing was saved, but only on a successful answer, so a
        // failed load leaves it set for the next try.
        localData.setisloaddefaultbookshelfdata(false);
        // The grid is reread from the local database so that newly saved books show up, followed
        // by the fresh recomlist.
        LoadLocalData();
    }

    @Override
    public void onSuccessBookShelfTopData(BaseObjectBean<BookShelfTopDataBean> data) {
        if (data == null || data.getCode() != 0 || data.getData() == null) {
            return;
        }
        // The data is stored on application as well as being shown in the header.
        application.setBookshelftopdata(data.getData());
        HandleTopData(data.getData());
    }

    private void HandleTopData(final BookShelfTopDataBean data) {
        // The header stays hidden until the first successful answer.
        bookshelf_top.setVisibility(View.VISIBLE);
        // Example: todayread 15 and weekread 90 give "今日阅读 15 分钟    本周阅读 90 分钟".
        bookshelf_readtime.setText("今日阅读 " + data.getTodayread() + " 分钟    本周阅读 " + data.getWeekread() + " 分钟");
        // The link is shown only when toprecom and its text are both present; otherwise it is
        // hidden, so an older link does not linger.
        if (data.getToprecom() != null && StringUtility.isNotNull(data.getToprecom().getRecomText())) {
            bookshelf_toprecom.setVisibility(View.VISIBLE);
            bookshelf_toprecom.setText(data.getToprecom().getRecomText());
            // The listener is replaced on each answer and captures the latest data.
            bookshelf_toprecom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (FastClickUtility.isFastDoubleClick()) {
                        return;
                    }
                    helper.HandleOp(data.getToprecom());
                }
            });
        } else {
            bookshelf_toprecom.setVisibility(View.GONE);
        }
    }

    /**
     * 书架管理删书后发来剩下的书 (extra list)；登录成功后把这个账号的服务器书架再存入本地一次。
     */
    BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equalsIgnoreCase("android.intent.action.bookshelf.refresh")) {
                List<TagBooksInfo> list = (List<TagBooksInfo>) intent.getSerializableExtra("list");
                // With no list in the extra, the shelf is reread from the database; with a list,
                // that list is shown, and HandlePageData appends recomlist to it.
                if (list == null) {
                    LoadLocalData();
                } else {
                    HandlePageData(list);
                }
            } else if (intent.getAction().equalsIgnoreCase("android.intent.action.userloginsuccess")) {
                // The flag is set before initData so that onSuccessBookShelf saves the new
                // account's server shelf into the local database.
                LocalData.getInstance(getActivity()).setisloaddefaultbookshelfdata(true);
                initData();
            }
        }
    };

    /**
     * 需要刷新时连服务器一起刷新；只需要重排时 (读过书后) 只重读本地书架
     */
    @Override
    protected void onVisible() {
        // A full refresh takes precedence and also clears the resort flag, because initData
        // already rereads the local shelf.
        if (application.getBookshelfneedrefresh()) {
            application.setBookshelfneedrefresh(false);
            application.setBookshelfneedresort(false);
            initData();
        } else if (application.getBookshelfneedresort()) {
            application.setBookshelfneedresort(false);
            LoadLocalData();
        }
    }

    @Override
    public void onDestroy() {
        getActivity().unregisterReceiver(mReceiver);
        super.onDestroy();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(Throwable e) {
        // A single onError serves both Views, so it cannot tell which request failed; stopping the
        // spinner is harmless when no refresh is running.
        refreshLayout.finishRefresh();
    }
}
