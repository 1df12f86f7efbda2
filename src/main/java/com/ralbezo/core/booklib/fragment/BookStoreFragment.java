/*
 * Builds the bookstore home page from a list of server modules. createPresenter keeps the
 * BookStorePresenter in a field, and initData and pull-to-refresh both use it to send the same
 * signed commonpage request. The result comes back through onSuccessBookStore, which maps each
 * module to a row type by its displaymodule. It then hands the whole list to the IndexAdapter that
 * dealAfterInitView attached to the RecyclerView.
 */
package com.ralbezo.core.booklib.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.ralbezo.core.R;
import com.ralbezo.core.base.BaseMvpFragment;
import com.ralbezo.core.booklib.Interface.TypeInterface;
import com.ralbezo.core.booklib.adapter.IndexAdapter;
import com.ralbezo.core.booklib.bean.BaseArrayBean;
import com.ralbezo.core.booklib.bean.ModulesBean;
import com.ralbezo.core.booklib.contract.BookStoreContract;
import com.ralbezo.core.booklib.presenter.BookStorePresenter;
import com.ralbezo.core.booklib.presenter.MultiPresenter;
import com.ralbezo.core.booklib.type.BookListStyle1;
import com.ralbezo.core.booklib.type.BookListStyle2;
import com.ralbezo.core.booklib.type.BookListStyle3;
import com.ralbezo.core.booklib.type.PicNavType;
import com.ralbezo.core.booklib.type.TopImageType;
import com.ralbezo.core.booklib.utility.SignUtility;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 书城：服务器下发的首页模块 (commonpage listtype=v5.getbookstore)，按模块的 displaymodule 选样式：
 * topimage 轮播图、picnav 图片导航、bookliststyle1/2/3 书单。不认识的模块不显示。
 */
public class BookStoreFragment extends BaseMvpFragment<MultiPresenter> implements BookStoreContract.View {
    private View toolbar;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private IndexAdapter adapter;
    private BookStorePresenter bookStorePresenter;

    /**
     * The view talks only to the MultiPresenter, but the BookStorePresenter is also kept in a
     * field so that initData can call getbookstore on it directly. initData therefore needs this
     * method to have run first.
     */
    @Override
    protected MultiPresenter createPresenter() {
        MultiPresenter multiPresenter = new MultiPresenter(this);
        bookStorePresenter = new BookStorePresenter();
        multiPresenter.addPresenter(bookStorePresenter);
        return multiPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bookstore;
    }

    @Override
    public void dealBeforeInitView() {

    }

    @Override
    protected void initView(View view) {
        toolbar = view.findViewById(R.id.toolbar);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        recyclerView = view.findViewById(R.id.recyclerview);
    }

    /**
     * ImmersionBar.setTitleBar fits the toolbar to the status bar area. The adapter is attached
     * here while still empty and is filled in place later by onSuccessBookStore.
     */
    @Override
    public void dealAfterInitView() {
        ImmersionBar.setTitleBar(getActivity(), toolbar);
        adapter = new IndexAdapter(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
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
     * The same request serves both the first load and each pull-to-refresh, so a refresh always
     * rebuilds the full page.
     */
    @Override
    protected void initData() {
        String signkey = SignUtility.GetRequestParams(getActivity(), false, "commonpage", "listtype=v5.getbookstore");
        bookStorePresenter.getbookstore(getActivity(), false, signkey);
    }

    @Override
    protected void initListener() {
        // The callback parameter shadows the refreshLayout field; initData does not use either
        // one.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initData();
            }
        });
    }

    @Override
    public void onSuccessBookStore(BaseArrayBean<ModulesBean> data) {
        // Finishing the refresh comes before the checks, so the spinner stops even when the
        // response is rejected.
        refreshLayout.finishRefresh();
        // A null response, a non-zero code or a missing list leaves the rows from the last good
        // load on screen.
        if (data == null || data.getCode() != 0 || data.getData() == null) {
            return;
        }
        List<TypeInterface> models = new ArrayList<>();
        for (ModulesBean module : data.getData()) {
            // A null displaymodule becomes "", which matches no case below, so that module is
            // dropped instead of throwing.
            String displaymodule = module.getDisplaymodule() == null ? "" : module.getDisplaymodule();
            // The match ignores case, so "TopImage" and "topimage" both give a carousel. Rows keep
            // the server's order, and unmatched modules are skipped. For example, [topimage,
            // video, bookliststyle2] gives two rows: TopImageType, then BookListStyle2.
            if (displaymodule.equalsIgnoreCase("topimage")) {
                models.add(new TopImageType(module));
            } else if (displaymodule.equalsIgnoreCase("picnav")) {
                models.add(new PicNavType(module));
            } else if (displaymodule.equalsIgnoreCase("bookliststyle1")) {
                models.add(new BookListStyle1(module));
            } else if (displaymodule.equalsIgnoreCase("bookliststyle2")) {
                models.add(new BookListStyle2(module));
            } else if (displaymodule.equalsIgnoreCase("bookliststyle3")) {
                models.add(new BookListStyle3(module));
            }
        }
        // The model list is replaced as a whole, so a full notifyDataSetChanged follows rather
        // than item-level updates.
        adapter.setModels(models);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * A failed request only stops the refresh spinner; the page keeps whatever it showed before.
     */
    @Override
    public void onError(Throwable e) {
        refreshLayout.finishRefresh();
    }
}
