/*
 * Shows one tag's books as tabs, one per rank type that the tag index response returns.
 * createPresenter registers a TagIndexPresenter in a MultiPresenter. On the first window focus,
 * initData styles the tab strip and calls gettagindex, which signs the request parameters and asks
 * that presenter to load the tag index. A response with code 0 reaches HandlePageData through
 * onSuccess, which builds a TagListAdapter from the rank list and tag id, attaches it to the pager
 * and tab strip, and sets a listener that re-checks the floating button on each tab change. Errors
 * are ignored, and the pager stays empty.
 */
package com.ralbezo.core.booklib.activity;

import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ralbezo.core.R;
import com.ralbezo.core.base.BaseMvpActivity;
import com.ralbezo.core.base.CommandHelper;
import com.ralbezo.core.base.CustumApplication;
import com.ralbezo.core.booklib.adapter.TagListAdapter;
import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.bean.FragmentBean;
import com.ralbezo.core.booklib.bean.TagIndexInfo;
import com.ralbezo.core.booklib.bean.store.RankBean;
import com.ralbezo.core.booklib.contract.TagIndexContract;
import com.ralbezo.core.booklib.fragment.IndexSearchResultFragment;
import com.ralbezo.core.booklib.presenter.MultiPresenter;
import com.ralbezo.core.booklib.presenter.TagIndexPresenter;
import com.ralbezo.core.booklib.utility.DateUtility;
import com.ralbezo.core.booklib.utility.FloatingButton;
import com.ralbezo.core.booklib.utility.SignUtility;
import com.ralbezo.core.booklib.widget.tab.PagerSlidingTabStrip;
import com.ralbezo.core.booklib.widget.viewpager.CustomViewPager;
import com.gyf.immersionbar.ImmersionBar;

import java.util.List;

/**
 * 功能描述：标签页面
 */
public class TagActivity extends BaseMvpActivity<MultiPresenter> implements TagIndexContract.View {

    private View toolbar;//标题栏
    private View toolbar_viewline;//标题栏分割线
    private LinearLayout ll_left;//返回控件
    private TextView center_title;//标题文字

    private PagerSlidingTabStrip mTabStrip;
    private CustomViewPager mViewPager;

    private IndexSearchResultFragment[] fragments;
    private List<FragmentBean> mBeans;
    private List<RankBean> ranklist;
    private TagListAdapter adapter;//标签列表适配器
    private FloatingButton floatingButton = null;//悬浮按钮
    private String tagname;//标签名称
    private String tagid;

    private CustumApplication application = null;
    private CommandHelper helper = null;
    private Boolean isload = true;

    private String readsex;

    /**
     * Kept as its own field alongside the MultiPresenter so that gettagindex can call it directly.
     */
    private TagIndexPresenter tagIndexPresenter;
    @Override
    protected MultiPresenter createPresenter() {
        MultiPresenter presenter = new MultiPresenter(this);
        tagIndexPresenter = new TagIndexPresenter();
        presenter.addPresenter(tagIndexPresenter);
        return presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tag;
    }

    /**
     * 初始化数据
     */
    @Override
    public void dealBeforeInitView() {
        // Missing extras leave tagname and readsex null; tagname feeds both the title and the
        // request.
        if (getIntent().hasExtra("tagname")) {
            tagname = getIntent().getStringExtra("tagname");
        }
        if (getIntent().hasExtra("readsex")) {
            readsex = getIntent().getStringExtra("readsex");
        }
        application = (CustumApplication) getApplication();
        helper = new CommandHelper(TagActivity.this,null);
        //初始化悬浮按钮
        floatingButton = new FloatingButton(this,helper);
    }

    @Override
    public void initView() {
        toolbar = findViewById(R.id.toolbar);
        ll_left = findViewById(R.id.ll_left);
        center_title = findViewById(R.id.center_title);
        toolbar_viewline = findViewById(R.id.toolbar_viewline);

        mTabStrip = findViewById(R.id.tabstrip);
        mViewPager = findViewById(R.id.viewPager);
    }

    @Override
    public void dealAfterInitView() {
        /**
         * 设置标题信息
         */
        toolbar_viewline.setVisibility(View.GONE);
        ll_left.setVisibility(View.VISIBLE);
        center_title.setText(tagname);
        ImmersionBar.setTitleBar(this, toolbar);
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
        //标签详情信息
        gettagindex();
    }

    @Override
    public void initListener() {
        /**
         * 点击返回按钮
         */
        ll_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TagActivity.this.finish();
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
        // Same close-timeout check as on the search result page. A value of 0 or less just updates
        // the button; otherwise the minutes since closing are compared with the configured
        // minutes. For example, 3 minutes against a threshold of 5 keeps the button hidden.
        long dragfloatclosetime = application.getDragfloatclosetime();
        if (dragfloatclosetime>0) {
            int mincount = Integer.parseInt(
                    DateUtility.getDistanceTime(dragfloatclosetime,System.currentTimeMillis()));
            if (mincount>= application.GetDragfloatMinutes(TagActivity.this)) {
                //更新悬浮按钮图标
                floatingButton.updateFloatView();
                application.setDragfloatclosetime(0);
            } else {
                floatingButton.hideFloatView();
            }
        }else{
            floatingButton.updateFloatView();
        }
    }

    /**
     * 标签详情信息
     */
    private void gettagindex() {
        // Example: for tagname "a b" the path becomes "listtype=v5.gettagindex&tagname=a%20b". The
        // tag name is URL-encoded.
        String action = "v5.gettagindex";
        String pathinfo = "listtype=" + action + "&tagname=" + Uri.encode(tagname);
        // SignUtility turns pathinfo into request parameters for commonpage, and the result goes
        // unchanged to the tag presenter.
        String params = SignUtility.GetRequestParams(this, false, "commonpage",pathinfo);
        tagIndexPresenter.gettagindex(this,false,params);
    }

    @Override
    public void onSuccess(BaseObjectBean<TagIndexInfo> data) {
        // Only code 0 counts as success. A null response or any other code is dropped, and the
        // pager stays empty.
        if(data!=null && data.getCode()==0){
            HandlePageData(data.getData());
        }
    }

    /**
     * Failures are dropped without a message. Because isload is already false, later focus changes
     * do not retry the request.
     */
    @Override
    public void onError(Throwable error) {

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // The first focus gain starts the tag request once; isload stops it from repeating.
        if (hasFocus && isload) {
            isload = false;
            initData();
        }
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * 处理数据源
     */
    private void HandlePageData(TagIndexInfo info) {
        //为空时不处理
        if(info==null) return;
        // Each rank type becomes one tab, and tagid and readsex go to the adapter along with the
        // list.
        ranklist = info.getRanktypelist();
        tagid = info.getTagid();
        /**
         * 标签列表适配器
         */
        adapter = new TagListAdapter(getSupportFragmentManager(), ranklist,tagid,readsex);
        // The offscreen limit equals the tab count, so each tab's page stays alive once it has
        // been created.
        mViewPager.setOffscreenPageLimit(ranklist.size());
        mViewPager.setAdapter(adapter);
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
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void BeforeLayoutId() {

    }
}
