/*
 * Withdrawal screen that shows the user's balance, the withdrawal options and tips, lets the user
 * pick an option, and submits a withdraw request for the chosen mode. The reply's result string
 * picks the next step: a confirm popup, a popup asking for a withdraw code, or a popup for binding
 * an Alipay account. The code and account popups receive this activity's handler. Handler messages
 * carrying a string become the follow-up code-check or account-binding request. Every request is
 * built through SignUtility and sent by one of four presenters grouped under a MultiPresenter, and
 * withdrawmode is the state that the withdraw and code requests share.
 */
package com.ralbezo.core.booklib.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbezo.core.R;
import com.ralbezo.core.base.BaseMvpActivity;
import com.ralbezo.core.base.CommandHelper;
import com.ralbezo.core.booklib.adapter.MoneySelectAdapter;
import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.bean.CapitalMoneyWithDrawDataBean;
import com.ralbezo.core.booklib.bean.CapitalMoneyWithDrawInfo;
import com.ralbezo.core.booklib.bean.WithDrawListBean;
import com.ralbezo.core.booklib.contract.CapitalMoneyWithDrawCodeResultContract;
import com.ralbezo.core.booklib.contract.CapitalMoneyWithDrawDataContract;
import com.ralbezo.core.booklib.contract.CapitalMoneyWithDrawInfoContract;
import com.ralbezo.core.booklib.contract.UserBindBankInfoContract;
import com.ralbezo.core.booklib.popup.BindAlipayAccountPopUp;
import com.ralbezo.core.booklib.popup.ConfirmPopUp;
import com.ralbezo.core.booklib.popup.WithDrawCodePopUp;
import com.ralbezo.core.booklib.presenter.CapitalMoneyWithDrawCodeResultPresenter;
import com.ralbezo.core.booklib.presenter.CapitalMoneyWithDrawDataPresenter;
import com.ralbezo.core.booklib.presenter.CapitalMoneyWithDrawInfoPresenter;
import com.ralbezo.core.booklib.presenter.MultiPresenter;
import com.ralbezo.core.booklib.presenter.UserBindBankInfoPresenter;
import com.ralbezo.core.booklib.utility.Constant;
import com.ralbezo.core.booklib.utility.CustomToast;
import com.ralbezo.core.booklib.utility.FastClickUtility;
import com.ralbezo.core.booklib.utility.SignUtility;
import com.ralbezo.core.booklib.utility.StringUtility;
import com.ralbezo.core.booklib.widget.noscroll.NoScrollGridView;
import com.gyf.immersionbar.ImmersionBar;

/**
 * 提现页面
 */
public class WithDrawActivity extends BaseMvpActivity<MultiPresenter> implements CapitalMoneyWithDrawInfoContract.View,
        CapitalMoneyWithDrawDataContract.View,CapitalMoneyWithDrawCodeResultContract.View,UserBindBankInfoContract.View{
    /**
     * Makes the info request run only on the first window focus gain.
     */
    private Boolean isload = true;
    /**
     * Built in dealBeforeInitView. It opens the money details screen and is passed into the
     * confirm and code popups.
     */
    private CommandHelper helper = null;
    private View toolbar;
    private LinearLayout ll_left;
    private TextView center_title;
    private TextView withdraw_balance,withdraw_tips;
    private LinearLayout withdraw_record_ll;
    private NoScrollGridView gridview;
    /**
     * Created on the first non-empty option list; later replies reuse it.
     */
    private MoneySelectAdapter adapter = null;
    /**
     * Sent as is if the user taps withdraw without choosing an option; replaced by the mode of
     * whichever item is tapped.
     */
    private String withdrawmode = "1";
    private TextView withdraw_now;
    private CapitalMoneyWithDrawInfoPresenter capitalMoneyWithDrawInfoPresenter;
    private CapitalMoneyWithDrawDataPresenter capitalMoneyWithDrawDataPresenter;
    private CapitalMoneyWithDrawCodeResultPresenter capitalMoneyWithDrawCodeResultPresenter;
    private UserBindBankInfoPresenter userBindBankInfoPresenter;

    @Override
    protected MultiPresenter createPresenter() {
        MultiPresenter presenter = new MultiPresenter(this);
        capitalMoneyWithDrawInfoPresenter = new CapitalMoneyWithDrawInfoPresenter();
        capitalMoneyWithDrawDataPresenter = new CapitalMoneyWithDrawDataPresenter();
        capitalMoneyWithDrawCodeResultPresenter = new CapitalMoneyWithDrawCodeResultPresenter();
        userBindBankInfoPresenter = new UserBindBankInfoPresenter();
        presenter.addPresenter(capitalMoneyWithDrawInfoPresenter);
        presenter.addPresenter(capitalMoneyWithDrawDataPresenter);
        presenter.addPresenter(capitalMoneyWithDrawCodeResultPresenter);
        presenter.addPresenter(userBindBankInfoPresenter);
        return presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw;
    }

    @Override
    public void BeforeLayoutId() {

    }

    @Override
    public void dealBeforeInitView() {
        // Created before the views exist, so the listeners and popups can use it later.
        helper = new CommandHelper(this,null);
    }

    @Override
    public void initView() {
        toolbar = findViewById(R.id.toolbar); //标题
        ll_left = findViewById(R.id.ll_left);
        center_title = findViewById(R.id.center_title); //标题
        withdraw_balance = findViewById(R.id.withdraw_balance);
        withdraw_record_ll = findViewById(R.id.withdraw_record_ll);
        withdraw_tips=findViewById(R.id.withdraw_tips);
        gridview = findViewById(R.id.gridview);
        withdraw_now = findViewById(R.id.withdraw_now);
    }

    @Override
    public void dealAfterInitView() {
        ImmersionBar.setTitleBar(this, toolbar);
        ll_left.setVisibility(View.VISIBLE);
        center_title.setText(getResources().getString(R.string.text_withdraw_title));
    }

    @Override
    protected void initData() {
        // Runs from onWindowFocusChanged and fills the balance, options and tips.
        getcapitalmoneywithdrawinfo();
    }

    @Override
    public void initListener() {
        ll_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        withdraw_record_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FastClickUtility.isFastDoubleClick()) {
                    return;
                }
                helper.ToMoneyDetailsActivity();
            }
        });

        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The tapped item's mode becomes the value sent by the next withdraw or code
                // request. The adapter is told the position and redrawn so the choice shows.
                WithDrawListBean selectitem = (WithDrawListBean) adapter.getItem(i);
                withdrawmode = selectitem.getWithdrawmode();
                adapter.setSelectedposition(i);
                adapter.notifyDataSetChanged();
            }
        });

        withdraw_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FastClickUtility.isFastDoubleClick()) {
                    return;
                }
                // Sends only the selected mode; the reply decides which popup appears.
                getcapitalmoneywithdrawdata();
            }
        });
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f) //状态栏深色字体
                .navigationBarColor(R.color.white_color).navigationBarDarkIcon(true)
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

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus && isload){
            isload = false;
            initData();
        }
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onSuccessUserBindBankInfo(BaseObjectBean<String> bean) {
        if (bean != null) {
            if (bean.getCode() == 0) {
                // On success the bind popup is closed through its static HidePopup. On failure it
                // stays open with the server's message so the user can correct the input.
                BindAlipayAccountPopUp.HidePopup();
                CustomToast.ShowToast(this,bean.getMessage());
            } else {
                CustomToast.ShowToast(this,bean.getMessage());
            }
        }
    }

    @Override
    public void onSuccessCapitalMoneyWithDrawCodeResult(BaseObjectBean<CapitalMoneyWithDrawDataBean> bean) {
        if (bean != null) {
            if (bean.getCode() == 0) {
                // A successful code check can lead to a further step chosen by the result string,
                // and the code popup is then hidden. On failure the popup stays open with a toast.
                ShowPopUp(bean.getData());
                WithDrawCodePopUp.HidePopup();
            } else {
                CustomToast.ShowToast(this,bean.getMessage());
            }
        }
    }

    @Override
    public void onSuccessCapitalMoneyWithDrawData(BaseObjectBean<CapitalMoneyWithDrawDataBean> bean) {
        if (bean != null) {
            if (bean.getCode() == 0) {
                ShowPopUp(bean.getData());
            } else {
                CustomToast.ShowToast(this,bean.getMessage());
            }
        }
    }

    @Override
    public void onSuccessCapitalMoneyWithDrawInfo(BaseObjectBean<CapitalMoneyWithDrawInfo> bean) {
        if (bean != null) {
            // Both a zero code and non-null data are needed before the page is filled.
            if (bean.getCode() == 0 && bean.getData()!=null) {
                HandlePageData(bean.getData());
            }
        }
    }


    private void getcapitalmoneywithdrawinfo(){
        Boolean isencry = true;
        String GetParams = SignUtility.GetRequestParams(this, isencry, "getcapitalmoneywithdrawinfo", null);
        capitalMoneyWithDrawInfoPresenter.getcapitalmoneywithdrawinfo(this, isencry, GetParams);
    }

    private void getcapitalmoneywithdrawdata(){
        // withdrawmode is read at call time, so the most recent grid selection is sent.
        String requestparam = "withdrawmode="+withdrawmode;
        Boolean isencry = true;
        String GetParams = SignUtility.GetRequestParams(this, isencry, "getcapitalmoneywithdrawdata", requestparam);
        capitalMoneyWithDrawDataPresenter.getcapitalmoneywithdrawdata(this, isencry, GetParams);
    }

    private void getcapitalmoneywithdrawcoderesult(String withdrawcode){
        // Uses the same withdrawmode as the request that led to the code popup, unless the user
        // picked another option in between.
        String requestparam = "withdrawmode="+withdrawmode+"&withdrawcode="+withdrawcode;
        Boolean isencry = true;
        String GetParams = SignUtility.GetRequestParams(this, isencry, "getcapitalmoneywithdrawcoderesult", requestparam);
        capitalMoneyWithDrawCodeResultPresenter.getcapitalmoneywithdrawcoderesult(this, isencry, GetParams);
    }

    private void userbindbankinfo(String bankinfo){
        // The string from the bind popup is used unchanged as the whole request parameter string.
        String requestparam = bankinfo;
        Boolean isencry = true;
        String GetParams = SignUtility.GetRequestParams(this, isencry, "userbindbankinfo", requestparam);
        userBindBankInfoPresenter.userbindbankinfo(this, isencry, GetParams);
    }

    private void HandlePageData(CapitalMoneyWithDrawInfo info){
        // The balance is set even when no options come back.
        withdraw_balance.setText(info.getRestmoney());
        // With a null or empty list neither the grid nor the tips change, so tips appear only
        // alongside options.
        if (info.getWithdrawlist()!=null && info.getWithdrawlist().size()!=0){
            // The first reply creates and attaches the adapter; later replies swap its list and
            // refresh it.
            if(adapter==null){
                adapter = new MoneySelectAdapter(this);
                adapter.setList(info.getWithdrawlist());
                gridview.setAdapter(adapter);
            }else{
                adapter.setList(info.getWithdrawlist());
                adapter.notifyDataSetChanged();
            }
            if (StringUtility.isNotNull(info.getTips())){
                // The server's tips follow a fixed heading after a CRLF line break.
                withdraw_tips.setText(getResources().getString(R.string.text_withdraw_tips)+"\r\n"+info.getTips());
            }
        }
    }

    /**
     * Created on the main thread, so the follow-up requests start from the UI thread.
     */
    private Handler callback = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case Constant.Msg_WithDrawCode_Confirm: //提交提现验证码
                    // A message without a string payload is ignored, so no request is made.
                    if (msg.obj == null) {
                        return;
                    }
                    String withdrawcode = (String) msg.obj;
                    getcapitalmoneywithdrawcoderesult(withdrawcode);
                    break;
                case Constant.Msg_BindBankInfo_Confirm: //提交绑定账号信息
                    if (msg.obj == null) {
                        return;
                    }
                    String userbindbankinfo = (String) msg.obj;
                    userbindbankinfo(userbindbankinfo);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 显示弹窗
     * @param bean
     */
    private void ShowPopUp(CapitalMoneyWithDrawDataBean bean){
        // Matching ignores case. A result that matches none of the three values shows nothing.
        if (bean.getWithdrawresult().equalsIgnoreCase("toconfirm"))
        {//去确认
            // This popup gets no handler, so nothing it does comes back through callback.
            new ConfirmPopUp(this,helper,bean.getConfirm()).ShowPopupFromBottom(this);
        }
        else if (bean.getWithdrawresult().equalsIgnoreCase("towithdrawcode"))
        {//去输入提现验证码
            new WithDrawCodePopUp(this,helper,callback,bean).ShowPopupFromBottom(this);
        }
        else if (bean.getWithdrawresult().equalsIgnoreCase("tobindalipayaccount"))
        {//去绑定支付宝账号
            new BindAlipayAccountPopUp(this,callback,bean).ShowPopupFromBottom(this);
        }
    }
}
