/*
 * Lets the user exchange coins for account balance and browse the coin history page by page. Three
 * presenters are registered with one MultiPresenter: one fetches coins, balance and rate, one
 * pages through the log, and one performs the exchange. initData runs the first two; it is
 * triggered by the first window focus and by pull-to-refresh, while load-more asks for the next
 * page. ExchangePopUp sends the chosen amount back through the callback Handler. A successful
 * exchange reply refreshes the figures and reloads the log from page one.
 */
package com.ralbezo.core.booklib.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbezo.core.R;
import com.ralbezo.core.base.BaseMvpActivity;
import com.ralbezo.core.booklib.adapter.DaiBiLogAdapter;
import com.ralbezo.core.booklib.bean.BaseArrayBean;
import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.bean.DaiBiLogBean;
import com.ralbezo.core.booklib.bean.DaiBiMoneyExchangeInfoBean;
import com.ralbezo.core.booklib.contract.DaiBiLogContract;
import com.ralbezo.core.booklib.contract.DaiBiMoneyExchangeInfoContract;
import com.ralbezo.core.booklib.contract.UserDaiBiExchangeContract;
import com.ralbezo.core.booklib.popup.ExchangePopUp;
import com.ralbezo.core.booklib.presenter.DaiBiLogPresenter;
import com.ralbezo.core.booklib.presenter.DaiBiMoneyExchangeInfoPresenter;
import com.ralbezo.core.booklib.presenter.MultiPresenter;
import com.ralbezo.core.booklib.presenter.UserDaiBiExchangePresenter;
import com.ralbezo.core.booklib.utility.Constant;
import com.ralbezo.core.booklib.utility.CustomToast;
import com.ralbezo.core.booklib.utility.FastClickUtility;
import com.ralbezo.core.booklib.utility.SignUtility;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 金币兑换：金币、余额、兑换比例和金币明细 (分页)；兑换金额在 ExchangePopUp 里确认
 */
public class GoldExchangeActivity extends BaseMvpActivity<MultiPresenter> implements DaiBiMoneyExchangeInfoContract.View,
        DaiBiLogContract.View, UserDaiBiExchangeContract.View {
    /**
     * True until the window first gains focus, which triggers the first initData. It is then
     * cleared so that later focus changes do not reload.
     */
    private Boolean isload = true;
    private View toolbar;
    private LinearLayout ll_left;
    private TextView exchange_daibi, exchange_money, exchange_rate, exchange_now;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private DaiBiLogAdapter adapter = null;
    /**
     * Holds the latest exchange info from the server. It stays null until the first successful
     * reply, and the exchange button does nothing while it is null.
     */
    private DaiBiMoneyExchangeInfoBean info = null;
    /**
     * The 1-based log page being requested. reloadlog resets it to 1, and load-more increments it
     * before each request.
     */
    private int pageindex = 1;
    private int pagesize = 10;
    /**
     * Each page is appended here, and the whole list is handed to the adapter. reloadlog replaces
     * it with a new list instead of clearing the old one.
     */
    private List<DaiBiLogBean> alllist = new ArrayList<>();
    private DaiBiMoneyExchangeInfoPresenter daiBiMoneyExchangeInfoPresenter;
    private DaiBiLogPresenter daiBiLogPresenter;
    private UserDaiBiExchangePresenter userDaiBiExchangePresenter;

    @Override
    protected MultiPresenter createPresenter() {
        // Each sub-presenter is kept in its own field so that each request goes to the right one.
        // All three are registered with the MultiPresenter returned to the base class.
        MultiPresenter presenter = new MultiPresenter(this);
        daiBiMoneyExchangeInfoPresenter = new DaiBiMoneyExchangeInfoPresenter();
        daiBiLogPresenter = new DaiBiLogPresenter();
        userDaiBiExchangePresenter = new UserDaiBiExchangePresenter();
        presenter.addPresenter(daiBiMoneyExchangeInfoPresenter);
        presenter.addPresenter(daiBiLogPresenter);
        presenter.addPresenter(userDaiBiExchangePresenter);
        return presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goldexchange;
    }

    @Override
    public void dealBeforeInitView() {

    }

    @Override
    public void initView() {
        toolbar = findViewById(R.id.toolbar);
        ll_left = findViewById(R.id.ll_left);
        exchange_daibi = findViewById(R.id.exchange_daibi);
        exchange_money = findViewById(R.id.exchange_money);
        exchange_rate = findViewById(R.id.exchange_rate);
        exchange_now = findViewById(R.id.exchange_now);
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.recyclerview);
    }

    @Override
    public void dealAfterInitView() {
        ImmersionBar.setTitleBar(this, toolbar);
        ll_left.setVisibility(View.VISIBLE);
        adapter = new DaiBiLogAdapter(R.layout.listitem_moneydetailslist);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        getdaibimoneyexchangeinfo();
        reloadlog();
    }

    @Override
    public void initListener() {
        ll_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        exchange_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignores rapid repeat taps and taps made before info has loaded, because the
                // popup is built from info.
                if (FastClickUtility.isFastDoubleClick() || info == null) {
                    return;
                }
                new ExchangePopUp(GoldExchangeActivity.this, callback, info).ShowPopupFromBottom(GoldExchangeActivity.this);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // Pull-to-refresh repeats the whole first load: info is fetched again and the log
                // restarts at page 1.
                initData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                // The page number is advanced before the request. For example, after pages 1 and 2
                // have loaded, this asks for pageindex=3.
                pageindex++;
                getdaibilog();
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
        // Both are stopped so that neither the refresh spinner nor the load-more spinner keeps
        // running after a failed request.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus && isload) {
            isload = false;
            initData();
        }
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onSuccess(BaseObjectBean<DaiBiMoneyExchangeInfoBean> bean) {
        if (bean != null && bean.getCode() == 0 && bean.getData() != null) {
            HandlePageData(bean.getData());
        }
    }

    @Override
    public void onSuccess(BaseArrayBean<DaiBiLogBean> bean) {
        if (bean != null && bean.getCode() == 0) {
            // An empty or missing page marks the end of the log. Load-more is switched off until
            // reloadlog turns it back on.
            if (bean.getData() == null || bean.getData().size() == 0) {
                // 没有更多明细
                refreshLayout.setEnableLoadMore(false);
            } else {
                alllist.addAll(bean.getData());
            }
            // Runs for empty pages too, so a reload that returns no records shows an empty list
            // instead of the old rows.
            adapter.setNewData(alllist);
        }
        // Sits outside the code check, so a reply with a non-zero code still stops the spinners.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onSuccessUserDaiBiExchange(BaseObjectBean<DaiBiMoneyExchangeInfoBean> bean) {
        if (bean != null) {
            // 兑换成功：关闭弹窗，显示新的金币和余额，明细从第一页重新加载；失败时弹窗留着
            if (bean.getCode() == 0) {
                ExchangePopUp.HidePopup();
                if (bean.getData() != null) {
                    HandlePageData(bean.getData());
                }
                reloadlog();
            }
            // The server message is shown for both success and failure.
            CustomToast.ShowToast(this, bean.getMessage());
        }
    }

    private Handler callback = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == Constant.Msg_Exchange_Confirm && msg.obj != null) { //确认兑换，obj 为兑换的金币数
                userdaibiexchange((Integer) msg.obj);
            }
        }
    };

    private void getdaibimoneyexchangeinfo() {
        // The info request has no extra parameters; SignUtility builds the request string from the
        // method name alone.
        String params = SignUtility.GetRequestParams(this, true, "getdaibimoneyexchangeinfo", null);
        daiBiMoneyExchangeInfoPresenter.getdaibimoneyexchangeinfo(this, true, params);
    }

    private void reloadlog() {
        // Resets the paging state and re-enables load-more, which an earlier empty page may have
        // turned off, then requests page 1.
        pageindex = 1;
        alllist = new ArrayList<>();
        refreshLayout.setEnableLoadMore(true);
        getdaibilog();
    }

    private void getdaibilog() {
        // Example: with pageindex 2 and the fixed page size, the extra parameters are
        // "pageindex=2&pagesize=10".
        String params = SignUtility.GetRequestParams(this, true, "getdaibilog", "pageindex=" + pageindex + "&pagesize=" + pagesize);
        daiBiLogPresenter.getdaibilog(this, true, params);
    }

    private void userdaibiexchange(Integer daibi) {
        // The amount comes from the popup's confirm message; for example, 100 coins gives
        // "daibi=100".
        String params = SignUtility.GetRequestParams(this, true, "userdaibiexchange", "daibi=" + daibi);
        userDaiBiExchangePresenter.userdaibiexchange(this, true, params);
    }

    private void HandlePageData(DaiBiMoneyExchangeInfoBean data) {
        // info is stored first so that the next popup uses the newest coin count and rate.
        info = data;
        exchange_daibi.setText(data.getDaibi());
        exchange_money.setText(data.getRestmoney());
        exchange_rate.setText(data.getChangerate());
    }
}
