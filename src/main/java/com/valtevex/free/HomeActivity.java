/*
 * Hosts the main screen: five tab fragments (shelf, store, discover, welfare, user) in one
 * container, switched by tab clicks, a sticky EventBus TabChangeMessage, or a "changetab"
 * broadcast. The chosen tab is held in index, while currentTabIndex marks the one on show;
 * tabSelected repaints icons and text, then selectedFragment swaps the fragments.
 * dealBeforeInitView must run before dealAfterInitView, which creates the fragments, so early tab
 * requests are only stored in index until initData applies them on the first window focus. Each
 * focus gain also posts a message that runs HandleOP for any pending jump held by the application.
 * Back either fetches an exit ad, when the network is up, or needs a second press within two
 * seconds.
 */
package com.valtevex.free;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.ralbezo.core.base.BaseMvpActivity;
import com.ralbezo.core.base.CommandHelper;
import com.ralbezo.core.base.CustumApplication;
import com.ralbezo.core.booklib.activity.ExitActivity;
import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.bean.BookShelfTopRecom;
import com.ralbezo.core.booklib.bean.ExitAdInfo;
import com.ralbezo.core.booklib.contract.ExitAdInfoContract;
import com.ralbezo.core.booklib.fragment.BookShelfFragment;
import com.ralbezo.core.booklib.fragment.BookStoreFragment;
import com.ralbezo.core.booklib.fragment.DiscoverFragment;
import com.ralbezo.core.booklib.fragment.FuLiFragment;
import com.ralbezo.core.booklib.fragment.UserFragment;
import com.ralbezo.core.booklib.message.TabChangeMessage;
import com.ralbezo.core.booklib.presenter.ExitAdInfoPresenter;
import com.ralbezo.core.booklib.presenter.MultiPresenter;
import com.ralbezo.core.booklib.utility.Constant;
import com.ralbezo.core.booklib.utility.CustomToast;
import com.ralbezo.core.booklib.utility.FastClickUtility;
import com.ralbezo.core.booklib.utility.NetUtility;
import com.ralbezo.core.booklib.utility.SignUtility;
import com.ralbezo.core.booklib.utility.TurnToActivityUtility;
import com.ralbezo.core.booklib.utility.db.LocalData;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 系统首页
 */
public class HomeActivity extends BaseMvpActivity<MultiPresenter> implements View.OnClickListener, ExitAdInfoContract.View{
    private BookShelfFragment bookshelffragment;
    private BookStoreFragment bookstorefragment;
    private DiscoverFragment discoverfragment;
    private FuLiFragment fulifragment;
    private UserFragment userfragment;

    /**
     * Index in fragments and mTabs of the tab on screen; it starts at 0, matching the shelf
     * fragment shown by dealAfterInitView.
     */
    private int currentTabIndex;
    /**
     * True until the first window focus, so initData runs only once.
     */
    private Boolean isload=true;
    /**
     * Requested tab, 0-based; it may run ahead of currentTabIndex until selectedFragment catches
     * up.
     */
    private int index = 0;
    private LinearLayout mTabs[] = new LinearLayout[5];
    /**
     * Time in ms of the last offline back press, used for the two-second exit window.
     */
    private long firstTime = 0;
    private CustumApplication application=null;
    private CommandHelper helper=null;

    private ExitAdInfo exitinfo=null;
    /**
     * Lets one exit-ad response open an exit screen; onSuccessExitAdInfo clears it and the
     * "unexitapp" broadcast sets it again.
     */
    private boolean isexit=true;
    private ExitAdInfoPresenter exitAdInfoPresenter;

    /**
     * Created on the main thread, so HandleOP runs there, after the focus event that posted the
     * message has returned.
     */
    private Handler callback=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what== Constant.Msg_NewUser_HandleOP) {
                HandleOP();
            }
        }
    };
    private Fragment[] fragments;

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void TabChangeMessage(TabChangeMessage event) {
        index=event.index;
        // Delivered as register runs, before the fragments exist: initData shows this tab then.
        if(fragments==null){
            return;
        }
        tabSelected(index+1);
        selectedFragment();
    }

    @Override
    public void onClick(View v) {
        // Each case sets the 0-based index and passes index+1, since tabSelected counts tabs from
        // 1.
        switch (v.getId()) {
            case R.id.Tab_BookShelf:
                index = 0;
                tabSelected(1);
                break;
            case R.id.Tab_BookStore:
                index = 1;
                tabSelected(2);
                break;
            case R.id.Tab_Discover:
                index = 2;
                tabSelected(3);
                break;
            case R.id.Tab_Fuli:
                index = 3;
                tabSelected(4);
                break;
            case R.id.Tab_User:
                index = 4;
                tabSelected(5);
                break;
        }
        selectedFragment();
    }

    /**
     * 填充对应布局
     */
    private void selectedFragment() {
        //如果上次选择的Tab不是自己
        if (currentTabIndex != index) {

            // Example: shelf on screen (0) and the user tab clicked (4): shelf is hidden, the user
            // fragment is added on first use, then shown; hidden fragments stay added, so they
            // keep their state.
            FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
            trx.hide(fragments[currentTabIndex]);
            if (!fragments[index].isAdded()) {
                trx.add(R.id.fragment_container, fragments[index]);
            }
            trx.show(fragments[index]).commit();
        }
        // Runs even when the tab is unchanged, so the first call also marks the stored tab as
        // selected.
        mTabs[currentTabIndex].setSelected(false);
        //把当前tab设为选中状态
        mTabs[index].setSelected(true);
        currentTabIndex = index;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home;
    }

    /**
     * 在initview之前
     */
    @Override
    public void dealBeforeInitView() {
        application=(CustumApplication)getApplication();
        helper=new CommandHelper(HomeActivity.this,null);
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.index.changetab");
        filter.addAction("android.intent.action.exitapp");
        filter.addAction("android.intent.action.unexitapp");
        // Registered here and unregistered in onDestroy.
        registerReceiver(mReceiver,filter);
        // The start tab comes from stored data, not the intent.
        index= LocalData.getInstance(this).getOpenIndex();
        // Registering delivers any sticky TabChangeMessage at once, while fragments is still null.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {
        mTabs[0] = findViewById(R.id.Tab_BookShelf);
        mTabs[1] = findViewById(R.id.Tab_BookStore);
        mTabs[2] = findViewById(R.id.Tab_Discover);
        mTabs[3] = findViewById(R.id.Tab_Fuli);
        mTabs[4] = findViewById(R.id.Tab_User);
        mTabs[0].setOnClickListener(this);
        mTabs[1].setOnClickListener(this);
        mTabs[2].setOnClickListener(this);
        mTabs[3].setOnClickListener(this);
        mTabs[4].setOnClickListener(this);
        // Hidden tabs still exist in mTabs and fragments, so a broadcast or event can still select
        // index 2 or 3.
        if(application.HasDiscover(this)){
            mTabs[2].setVisibility(View.VISIBLE);
        }else{
            mTabs[2].setVisibility(View.GONE);
        }
        if(application.HasFuLi(this)) {
            mTabs[3].setVisibility(View.VISIBLE);
        }else{
            mTabs[3].setVisibility(View.GONE);
        }
    }

    @Override
    protected MultiPresenter createPresenter() {
        MultiPresenter multiPresenter=new MultiPresenter(this);
        // getexitadinfo depends on this presenter being created here.
        exitAdInfoPresenter=new ExitAdInfoPresenter();
        multiPresenter.addPresenter(exitAdInfoPresenter);
        return null;
    }

    @Override
    protected void initData() {
        // Repaints the stored tab and shows its fragment; with index 0 no transaction runs,
        // because the shelf is already on show.
        tabSelected(index+1);
        selectedFragment();
    }

    /**
     * 在initview之后
     */
    @Override
    public void dealAfterInitView() {
        bookshelffragment = new BookShelfFragment();
        bookstorefragment = new BookStoreFragment();
        discoverfragment=new DiscoverFragment();
        fulifragment=new FuLiFragment(false);
        userfragment=new UserFragment();
        // Order must match mTabs and the index values used by onClick and the receiver.
        fragments = new Fragment[]{bookshelffragment, bookstorefragment, discoverfragment, fulifragment, userfragment};
        FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
        // Re-created (the phone turned), Home gets back the tabs it had; they go, or they would
        // show over the new ones.
        for (Fragment restored : getSupportFragmentManager().getFragments()) {
            if (restored.getId() == R.id.fragment_container) {
                trx.remove(restored);
            }
        }
        // Only shelf and store are added now; selectedFragment adds the other three the first time
        // they are chosen.
        trx.add(R.id.fragment_container, bookshelffragment)
                .add(R.id.fragment_container, bookstorefragment)
                .hide(bookstorefragment)
                .commit();
        mTabs[0].setSelected(true);
    }

    @Override
    public void BeforeLayoutId() {

    }

    @Override
    public void initImmersionBar() {

    }

    /**
     * 点亮静态资源
     */
    private void tabSelected(int tab){
        // A tab whose layout differs makes the casts throw; the catch stops the loop, so tabs
        // after it keep their old look.
        try {
            int[] tab_icons={R.mipmap.tab_bookshelf,R.mipmap.tab_bookstore,R.mipmap.tab_fx_n,R.mipmap.tab_fl_n,R.mipmap.tab_user};
            int[] tab_icons_on={R.mipmap.tab_bookshelf_on,R.mipmap.tab_bookstore_on,R.mipmap.tab_fx_s,R.mipmap.tab_fl_s,R.mipmap.tab_user_on};
            for (int i=1; i<=mTabs.length; i++) {
                RelativeLayout child = (RelativeLayout) mTabs[i - 1].getChildAt(0);
                ImageView image = (ImageView) child.getChildAt(0);
                TextView textView=(TextView) mTabs[i - 1].getChildAt(1);
                // Example: tab 2 gives the store the "on" icon and color_f96d13, and the other
                // four the plain icon and color_888888.
                if (i == tab){
                    image.setBackgroundResource(tab_icons_on[i-1]);
                    textView.setTextColor(getResources().getColor(R.color.color_f96d13));
                }
                else{
                    image.setBackgroundResource(tab_icons[i-1]);
                    textView.setTextColor(getResources().getColor(R.color.color_888888));
                }
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }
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
    protected void onDestroy() {
        super.onDestroy();
        if(mReceiver!=null){
            unregisterReceiver(mReceiver);
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * 广播接收器
     */
    BroadcastReceiver mReceiver =new BroadcastReceiver(){
        @Override
        public void onReceive(Context context, Intent intent){
            if(intent.getAction().equalsIgnoreCase("android.intent.action.index.changetab")){
                // A missing "index" extra means tab 3, the user tab; out-of-range values, or a
                // broadcast before the fragments exist, change nothing.
                int tabindex=intent.getIntExtra("index",3);
                if(tabindex<0||tabindex>=mTabs.length||fragments==null||tabindex>=fragments.length){
                    return;
                }
                index=tabindex;
                tabSelected(index+1);
                selectedFragment();
            }else if(intent.getAction().equalsIgnoreCase("android.intent.action.exitapp")){
                finish();
            }else if(intent.getAction().equalsIgnoreCase("android.intent.action.unexitapp")){
                // Re-arms the exit screen so the next back press can show it again.
                isexit=true;
            }
        }
    };

    /**
     * 监听Back键按下事件
     */
    @Override
    public boolean onKeyDown(int KeyCode, KeyEvent event) {
        if (KeyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if(NetUtility.isNetworkAvailable(this)){
                // Returns true without finishing: the exit screen opened from onSuccessExitAdInfo
                // handles leaving.
                getexitadinfo();
                return true;
            }else {
                long secondTime = System.currentTimeMillis();
                // Example: a press at 10000 ms with firstTime 0 shows the toast; a second at 11500
                // ms (1500 ms later) finishes; one at 12500 ms would only restart the window.
                if (secondTime - firstTime > 2000) {
                    CustomToast.ShowToast(this, "再次点击返回键退出");
                    firstTime = secondTime;
                    return true;
                } else {
                    // After finish the event still goes on to super.onKeyDown.
                    finish();
                }
            }
        }
        return super.onKeyDown(KeyCode, event);
    }

    /**
     * 处理跳转
     */
    private void HandleOP(){
        //主页弹窗
        if(application.getUserRecom()!=null){
            // The pending recommendation is cleared after use, so later focus gains do not open it
            // again.
            helper.HandleOp(application.getUserRecom());
            application.setUserRecom(null);
        }
        //判断是否已经赋值
        if(application.getOp().equalsIgnoreCase("")){
            return;
        }
        if( application.getOp().equalsIgnoreCase("none")){
            return;
        }
        BookShelfTopRecom recom=new BookShelfTopRecom();
        recom.setRecomOp( application.getOp());
        recom.setOpPara(application.getOppara().toString());
        // Op and oppara are cleared before the jump, so the message posted on each focus gain runs
        // it only once.
        application.setOp("");
        application.setOppara("");
        helper.HandleOp(recom);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            if(isload){
                isload=false;
                initData();
            }
            // Posted on every focus gain, not just the first, so a jump stored while another
            // screen was open runs on return.
            callback.sendEmptyMessage(Constant.Msg_NewUser_HandleOP);
            Rect outRect = new Rect();
            Display display =this.getWindowManager().getDefaultDisplay();
            display.getRectSize(outRect);
            Rect rc=application.getScreen();
            // The application keeps the widest display size seen, so a narrower later reading does
            // not replace it.
            if(outRect.width()>rc.width()){
                application.setScreen(outRect);
            }
        }
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onSuccessExitAdInfo(BaseObjectBean<ExitAdInfo> obj) {
        //获取信息成功
        if (obj != null) {
            // Code 0 with data opens the ad exit screen; any other reply opens the plain
            // ExitActivity, and a null reply does nothing.
            if (obj.getCode() == 0 && obj.getData() != null) {
                exitinfo = obj.getData();
                if (isexit) {
                    //弹出
                    helper.ToExitActivity(exitinfo);
                    isexit = false;
                }
            } else {
                if (isexit) {
                    TurnToActivityUtility.turnToActivity(this, new Intent(), ExitActivity.class);
                    isexit = false;
                }
            }
        }
    }

    /**
     * 获取退出广告信息
     */
    private void getexitadinfo(){
        // Quick repeated back presses are dropped, so one request goes out per burst.
        if (FastClickUtility.isFastDoubleClick()) {
            return;
        }
        // The request is signed with SignUtility under the "getexitadinfo" action, and the
        // presenter replies through onSuccessExitAdInfo.
        String para = SignUtility.GetRequestParams(this, true, "getexitadinfo",null);
        exitAdInfoPresenter.getexitadinfo(this, true, para);
    }
}
