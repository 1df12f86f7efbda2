/*
 * Shows search results for a keyword as swipeable tabs, one tab per rank type passed in the
 * starting intent, and lets the user edit the keyword and search again. dealBeforeInitView reads
 * the extras and creates floatingButton, and initView looks up the views, so both must run before
 * dealAfterInitView uses them and calls initData. initData builds the tabs only when ranktypelist
 * is non-empty. The keyword field is shared state: the text watcher keeps it equal to the edit
 * box, and the IME search action and the right header button both read it, hand it to
 * RankListStyle3Adapter and broadcast a refresh. Each tab switch decides again whether the
 * floating button should show, based on when it was last closed.
 */
package com.ralbezo.core.booklib.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ralbezo.core.R;
import com.ralbezo.core.base.BaseActivity;
import com.ralbezo.core.base.CommandHelper;
import com.ralbezo.core.base.CustumApplication;
import com.ralbezo.core.booklib.adapter.RankListStyle3Adapter;
import com.ralbezo.core.booklib.bean.FragmentBean;
import com.ralbezo.core.booklib.bean.store.RankBean;
import com.ralbezo.core.booklib.fragment.IndexSearchResultFragment;
import com.ralbezo.core.booklib.utility.Constant;
import com.ralbezo.core.booklib.utility.CustomToast;
import com.ralbezo.core.booklib.utility.DateUtility;
import com.ralbezo.core.booklib.utility.FastClickUtility;
import com.ralbezo.core.booklib.utility.FloatingButton;
import com.ralbezo.core.booklib.utility.StringUtility;
import com.ralbezo.core.booklib.widget.tab.PagerSlidingTabStrip;
import com.ralbezo.core.booklib.widget.viewpager.CustomViewPager;
import com.gyf.immersionbar.ImmersionBar;

import java.util.List;

/**
 * 功能描述：搜索结果页面
 */
public class SearchResultActivity extends BaseActivity {

    private View toolbar;//标题栏
    private LinearLayout header_left;
    private LinearLayout header_right;
    private EditText searchedit;
    private RelativeLayout btn_del;

    private PagerSlidingTabStrip mTabStrip;
    private CustomViewPager mViewPager;
    private IndexSearchResultFragment[] fragments;

    private List<FragmentBean> mBeans;
    /**
     * Rank types from the intent, one tab each; null or empty means no adapter, no tabs and no
     * page listener.
     */
    private List<RankBean> ranktypelist;
    /**
     * Created only when ranktypelist is non-empty, so both search handlers check it for null
     * before passing on a new keyword.
     */
    private RankListStyle3Adapter listStyle3Adapter;

    private FloatingButton floatingButton = null;//悬浮按钮
    private CustumApplication application = null;
    /**
     * Starts as the intent's keyword, which is shown only as a hint. After that it follows every
     * edit of the box through the text watcher.
     */
    private String keyword = "";
    private CommandHelper helper = null;

    /**
     * Taken from the readsex extra and passed unchanged to the adapter; stays null when the intent
     * lacks it.
     */
    private String readsex;

    @Override
    public int getLayoutId() {
        return R.layout.activity_searchresult;
    }

    /**
     * 初始化数据
     */
    @Override
    public void dealBeforeInitView() {
        // Each extra is optional, and a missing one leaves the field at its default: null list,
        // empty keyword, null readsex.
        if (getIntent().hasExtra("ranktypelist")) {
            ranktypelist = (List<RankBean>) getIntent().getSerializableExtra("ranktypelist");
        }
        if (getIntent().hasExtra("keyword")) {
            keyword = getIntent().getStringExtra("keyword");
        }
        if (getIntent().hasExtra("readsex")) {
            readsex = getIntent().getStringExtra("readsex");
        }
        application = (CustumApplication) getApplication();
        // No Handler is given; within this class the helper is used only to build the floating
        // button.
        helper = new CommandHelper(SearchResultActivity.this,null);
        //初始化悬浮按钮
        floatingButton = new FloatingButton(this,helper);
    }
    @Override
    public void initView() {
        toolbar = findViewById(R.id.toolbar);
        header_left = findViewById(R.id.header_left);
        header_right = findViewById(R.id.header_right);
        searchedit = findViewById(R.id.searchedit);
        btn_del = findViewById(R.id.btn_del);

        mTabStrip = findViewById(R.id.tabstrip);
        mViewPager = findViewById(R.id.viewPager);
    }
    @Override
    public void dealAfterInitView() {
        //标题栏适配状态栏
        ImmersionBar.setTitleBar(this, toolbar);
        // The incoming keyword goes into the hint, not the text, so the box looks empty while
        // keyword still holds the value; a search with the box untouched therefore reuses that
        // keyword.
        searchedit.setHint(keyword);
        initData();
        //创建悬浮按钮
        floatingButton.createFloatView();
    }

    private void setTabPagerIndicator() {
        // 设置PagerSlidingTabStrip属性
        mTabStrip.setTextColorResourceSelector(R.drawable.selector_textbg_style1);
        mTabStrip.setTextSize(13);
        mTabStrip.setTextSizeSelected(13);
        mTabStrip.setIndicatorWidth(34);
        mTabStrip.setTabPaddingLeftRight(48);
        mTabStrip.setIndicatortabTextPadding(12);
        mTabStrip.setUnderlineColor(getResources().getColor(R.color.touming_background));
        mTabStrip.setIndicatorColor(getResources().getColor(R.color.color_FF6400));
    }

    @Override
    protected void initData() {
        //设置标签指示器
        setTabPagerIndicator();
        // Guard for a missing or empty list: the pager stays without an adapter and
        // listStyle3Adapter stays null.
        if(ranktypelist!=null && ranktypelist.size()>0) {
            listStyle3Adapter = new RankListStyle3Adapter(getSupportFragmentManager(),
                    ranktypelist,keyword,readsex);
            // The offscreen limit equals the tab count, so once created, every tab's page is kept.
            // For example, with 4 rank types up to 4 pages are kept on each side of the current
            // one.
            mViewPager.setOffscreenPageLimit(ranktypelist.size());
            mViewPager.setAdapter(listStyle3Adapter);
            mTabStrip.setViewPager(mViewPager);

            //设置viewpager页面监听事件
            mTabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }
                @Override
                public void onPageSelected(int position) {
                    //显示悬浮按钮
                    ShowRightFloat();
                }
                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    @Override
    public void initListener() {
        /**
         * 用于指定返回按钮触发的事件
         */
        header_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchResultActivity.this.finish();
            }
        });

        /**
         * 获取Search_Box焦点时，显示删除按钮
         */
        searchedit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focus only shows the delete control; losing focus does not hide it.
                if (hasFocus){
                    btn_del.setVisibility(View.VISIBLE);
                }
            }
        });
        /**
         * 获取btn_del焦点时，清空Search_Box提示文字，清空keyword，并隐藏删除按钮
         */
        btn_del.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The delete control acts when it gains focus, not on click. setText("") also
                // fires afterTextChanged, which sets keyword to the empty string as well.
                if (hasFocus){
                    keyword="";
                    searchedit.setText("");
                    searchedit.setHint(getResources().getString(R.string.text_bookorauthorname_input));
                    btn_del.setVisibility(View.GONE);
                    searchedit.requestFocus();
                }
            }
        });

        /**
         * 为搜索框添加输入监听事件
         */
        searchedit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                //“IME_ACTION_SEARCH” 为actionId 表示进行搜索，以此判断输入法搜索键被点击。
                if ( i == EditorInfo.IME_ACTION_SEARCH){
                    String key = "";
                    //输入框有值
                    if(StringUtility.isNotNull(keyword)){
                        key = keyword;
                    }else{
                        key = searchedit.getText().toString();
                    }
                    //判断是不是为空
                    if(StringUtility.isNotNull(key)){
                        //更新关键字并通知刷新
                        if(listStyle3Adapter!=null){
                            // setKeyword stores the new key in the adapter, and
                            // notifyDataSetChanged tells the ViewPager the data changed. The
                            // broadcast below goes out even when listStyle3Adapter is null.
                            listStyle3Adapter.setKeyword(key);
                            listStyle3Adapter.notifyDataSetChanged();
                        }
                        Intent m = new Intent(Constant.BroadCast_Index_SearchResult_UpdateUI);
                        sendBroadcast(m);
                    }else{
                        // Both keyword and box text are empty: only a toast is shown, with no
                        // adapter update and no broadcast.
                        CustomToast.ShowToast(SearchResultActivity.this,
                                getResources().getString(R.string.text_keyword_input));
                    }
                    return true;
                }
                return false;
            }
        });


        /**
         * 实时监听搜索框的文字变化
         */
        searchedit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, so keyword always matches the current box text, including
                // after the delete control's setText("").
                keyword = s.toString();
            }
        });

        /**
         * 点击搜索按钮
         */
        header_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps that FastClickUtility flags as too quick are dropped. The IME search path
                // above has no such check.
                if (FastClickUtility.isFastDoubleClick()) {//防止重复点击的代码
                    return;
                }

                // Same lookup as the IME action: keyword first, then the box text, with a toast
                // when both are empty.
                String key = "";
                //输入框有值
                if(StringUtility.isNotNull(keyword)){
                    key = keyword;
                }else{
                    key = searchedit.getText().toString();
                }
                //判断是不是为空
                if(StringUtility.isNotNull(key)){
                    //更新关键字并通知刷新
                    if(listStyle3Adapter!=null){
                        listStyle3Adapter.setKeyword(key);
                        listStyle3Adapter.notifyDataSetChanged();
                    }
                    Intent m = new Intent(Constant.BroadCast_Index_SearchResult_UpdateUI);
                    sendBroadcast(m);
                }else{
                    CustomToast.ShowToast(SearchResultActivity.this,
                            getResources().getString(R.string.text_keyword_input));
                }
            }
        });
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).navigationBarColor(R.color.white_color)
                .statusBarDarkFont(true,0.2f) //原理：如果当前设备支持状态栏字体变色，会设置状态栏字体为黑色，
                .navigationBarDarkIcon(true).keyboardEnable(false)
                .init();
    }

    /**
     * 悬浮按钮显示操作
     */
    private void ShowRightFloat(){
        // dragfloatclosetime is compared against System.currentTimeMillis() below. A value of 0 or
        // less takes the else branch and simply updates the button.
        long dragfloatclosetime = application.getDragfloatclosetime();
        if (dragfloatclosetime>0) {
            // getDistanceTime's string result is parsed as the whole number of minutes since the
            // close. For example, closed 12 minutes ago with a threshold of 10 updates the button;
            // closed 5 minutes ago keeps it hidden. parseInt throws if that string is not an
            // integer.
            int mincount = Integer.parseInt(
                    DateUtility.getDistanceTime(dragfloatclosetime,System.currentTimeMillis()));
            if (mincount>= application.GetDragfloatMinutes(SearchResultActivity.this)) {
                //更新悬浮按钮图标
                floatingButton.updateFloatView();
                // Resetting to 0 sends later tab switches straight to the else branch until a new
                // close time is stored.
                application.setDragfloatclosetime(0);
            } else {
                floatingButton.hideFloatView();
            }
        }else{
            floatingButton.updateFloatView();
        }
    }
}
