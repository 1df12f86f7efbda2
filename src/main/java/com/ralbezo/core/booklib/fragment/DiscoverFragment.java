/*
 * Shows the discover feed of books for the current reading type. initData sends a signed
 * getbookfeeds request through the DiscoverPresenter, and onSuccess fills the DiscoverAdapter. It
 * attaches that adapter to the ListView only on the first good response. Tapping the reading-type
 * area opens ReadsexPopUp with this fragment's Handler, and the popup reports back through
 * messages. A choice is saved on the application object and the feed reloads. Pull-to-refresh and
 * a pending flag on the application, checked in onVisible, also trigger reloads.
 */
package com.ralbezo.core.booklib.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ralbezo.core.R;
import com.ralbezo.core.base.BaseMvpFragment;
import com.ralbezo.core.base.CommandHelper;
import com.ralbezo.core.booklib.adapter.DiscoverAdapter;
import com.ralbezo.core.booklib.bean.BaseArrayBean;
import com.ralbezo.core.booklib.bean.BookFeedsInfo;
import com.ralbezo.core.booklib.contract.DiscoverContract;
import com.ralbezo.core.booklib.popup.ReadsexPopUp;
import com.ralbezo.core.booklib.presenter.DiscoverPresenter;
import com.ralbezo.core.booklib.presenter.MultiPresenter;
import com.ralbezo.core.booklib.utility.Constant;
import com.ralbezo.core.booklib.utility.FastClickUtility;
import com.ralbezo.core.booklib.utility.SignUtility;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 发现 (首页第 3 个标签)：按阅读类型取书籍信息流。右上角切换阅读类型后重新加载。
 */
public class DiscoverFragment extends BaseMvpFragment<MultiPresenter> implements DiscoverContract.View {
    private View toolbar;
    private LinearLayout discover_readsex;
    private TextView discover_arrow;
    private SmartRefreshLayout refreshLayout;
    private ListView listview;

    private DiscoverAdapter adapter = null;
    private CommandHelper helper = null;
    private DiscoverPresenter discoverPresenter;

    /**
     * ReadsexPopUp receives this Handler, so its messages arrive here on the thread the Handler
     * belongs to. The arrow text tracks the popup: onClick sets "▲" when the popup opens, and the
     * close message sets it back to "▼".
     */
    public Handler callback = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 选了阅读类型：保存后重新加载
                case Constant.Msg_Discover_Readsex:
                    // msg.obj must be the reading-type String; any other type fails the cast.
                    // Saving before initData matters because the request parameters are built from
                    // the stored value.
                    application.setReadsex((String) msg.obj);
                    initData();
                    break;
                // 弹框关闭
                case Constant.Msg_Discover_Arrow_Change:
                    discover_arrow.setText("▼");
                    break;
            }
        }
    };

    @Override
    protected MultiPresenter createPresenter() {
        MultiPresenter multiPresenter = new MultiPresenter(this);
        discoverPresenter = new DiscoverPresenter();
        multiPresenter.addPresenter(discoverPresenter);
        return multiPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_discover;
    }

    @Override
    public void dealBeforeInitView() {
        // CommandHelper is created before the views because dealAfterInitView passes it to the
        // DiscoverAdapter.
        helper = new CommandHelper(getActivity(), null);
    }

    @Override
    protected void initView(View view) {
        toolbar = view.findViewById(R.id.toolbar);
        discover_readsex = view.findViewById(R.id.discover_readsex);
        discover_arrow = view.findViewById(R.id.discover_arrow);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        listview = view.findViewById(R.id.listview);
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f)
                .navigationBarColor(R.color.white_color).navigationBarDarkIcon(true)
                .keyboardEnable(false).init();
    }

    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initData();
            }
        });

        discover_readsex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A quick second tap is ignored, so two popups are not stacked.
                if (FastClickUtility.isFastDoubleClick()) {
                    return;
                }
                discover_arrow.setText("▲");
                // The popup starts on the reading type currently stored on the application, and it
                // reports back through callback.
                new ReadsexPopUp(getActivity(), callback, application.GetReadSex(getActivity())).ShowPopupFromTop(getActivity());
            }
        });
    }

    @Override
    public void dealAfterInitView() {
        ImmersionBar.setTitleBar(getActivity(), toolbar);
        // The adapter is only created here and is not yet set on the ListView, so the list stays
        // empty until onSuccess attaches it.
        adapter = new DiscoverAdapter(getActivity(), helper);
    }

    @Override
    protected void initData() {
        // readsex goes with every request (SignUtility), so the feed follows the chosen type.
        String params = SignUtility.GetRequestParams(getActivity(), false, "getbookfeeds", null);
        discoverPresenter.getbookfeeds(getActivity(), false, params);
    }

    @Override
    public void onSuccess(BaseArrayBean<BookFeedsInfo> bean) {
        if (bean != null && bean.getCode() == 0 && bean.getData() != null) {
            // A new list starts with no closed item.
            adapter.setCloseposition("");
            adapter.setList(bean.getData());
            // The first good response attaches the adapter; later ones only notify it, because the
            // ListView already holds the same adapter instance.
            if (listview.getAdapter() == null) {
                listview.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        }
        // The spinner stops whether or not the data was usable. A bad response leaves the previous
        // feed in place.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onError(Throwable e) {
        refreshLayout.finishRefresh();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    /** A read-sex change made elsewhere (user tab) is picked up when the tab shows again. */
    @Override
    protected void onVisible() {
        // The flag is cleared before reloading, so each change made elsewhere causes one reload,
        // not one per visit.
        if (application.getDiscoverneedrefresh()) {
            application.setDiscoverneedrefresh(false);
            initData();
        }
    }
}
