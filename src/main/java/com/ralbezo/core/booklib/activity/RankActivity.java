/*
 * Shows a tabbed ranking screen with one page per category returned in the rank data. Each page is
 * an IndexRankFragment that receives the category id, the rank type, the full rank list and the
 * readsex value. When the network is available the data comes from the presenter, and a successful
 * reply is cached. When offline it is read back from that cache. HandlePageData builds the
 * fragments, then the tab beans, then the pager adapter, and selects the tab whose category id
 * matches readsex. The floating button is shown or hidden on resume and on each tab change, based
 * on how long ago it was closed.
 */
package com.ralbezo.core.booklib.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.ralbezo.core.R;
import com.ralbezo.core.base.BaseMvpActivity;
import com.ralbezo.core.base.CommandHelper;
import com.ralbezo.core.base.CustumApplication;
import com.ralbezo.core.booklib.adapter.ViewPageAdapter;
import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.bean.CategoryBean;
import com.ralbezo.core.booklib.bean.FragmentBean;
import com.ralbezo.core.booklib.bean.store.BookRankBean;
import com.ralbezo.core.booklib.bean.store.RankBean;
import com.ralbezo.core.booklib.contract.BookRankContract;
import com.ralbezo.core.booklib.fragment.IndexRankFragment;
import com.ralbezo.core.booklib.presenter.BookRankPresenter;
import com.ralbezo.core.booklib.utility.CustomToast;
import com.ralbezo.core.booklib.utility.DateUtility;
import com.ralbezo.core.booklib.utility.FloatingButton;
import com.ralbezo.core.booklib.utility.NetUtility;
import com.ralbezo.core.booklib.utility.SignUtility;
import com.ralbezo.core.booklib.utility.StringUtility;
import com.ralbezo.core.booklib.utility.cache.IndexDataCache;
import com.ralbezo.core.booklib.widget.tab.PagerSlidingTabStrip;
import com.gyf.immersionbar.ImmersionBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RankActivity extends BaseMvpActivity<BookRankPresenter> implements BookRankContract.View
{
	private LinearLayout header_left;
	private LinearLayout header_right;
	private PagerSlidingTabStrip mTabStrip;
	private ViewPager mViewPager;
	/**
	 * Parallel to category: fragments[i] is the page for category.get(i).
	 */
	private IndexRankFragment[] fragments;
	private List<FragmentBean> mBeans;// 存放Fragment实体类的集合
	/**
	 * Comes from the intent extra; if that is missing or empty, HandlePageData fills it from the
	 * first rank entry.
	 */
	private String ranktype;
	/**
	 * Used twice: passed to the search screen, and compared case-insensitively with category ids
	 * to choose the starting tab.
	 */
	private String readsex;
	private List<CategoryBean> category;
	private List<RankBean> rank;

	private CommandHelper helper = null;//封装的命令执行类
	private CustumApplication application = null;//应用程序对象
	private String opname;
	private String oppara;
	/**
	 * Entries are keyed by the pair "commonpage" plus oppara, both when written in onSuccess and
	 * when read in initData.
	 */
	private IndexDataCache<BookRankBean> cachehelper;
	private View toolbar;
	private FloatingButton floatingButton;

	@Override
	protected BookRankPresenter createPresenter() {
		return new BookRankPresenter();
	}
	@Override
	public int getLayoutId() {
		return R.layout.activity_rank;
	}

	@Override
	public void dealBeforeInitView() {
		if(getIntent().hasExtra("ranktype")){
			ranktype = getIntent().getStringExtra("ranktype");
		}
		if(getIntent().hasExtra("readsex")){
			readsex = getIntent().getStringExtra("readsex");
		}
		application = (CustumApplication) this.getApplication();
		// The helper must exist before the FloatingButton below is constructed, since the button
		// is built from it.
		helper=new CommandHelper(this,null);
		opname = "commonpage";
		// Serves as both the request parameter and the cache key, so changing it also separates
		// the cached data.
		oppara = "listtype=v5.getbookrank";
		cachehelper = new IndexDataCache<>(this,"indexdata");
		floatingButton = new FloatingButton(this,helper);
	}

	@Override
	public void BeforeLayoutId() {

	}

	@Override
	public void initImmersionBar() {
		ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).navigationBarColor(R.color.white_color).navigationBarDarkIcon(true).keyboardEnable(false).init();
	}

	@Override
	public void initView() {
		toolbar = findViewById(R.id.toolbar);
		header_left = findViewById(R.id.header_left);
		header_right = findViewById(R.id.header_right);
		mTabStrip = findViewById(R.id.tabstrip);
		mViewPager = findViewById(R.id.viewPager);
		ImmersionBar.setTitleBar(this, toolbar);
	}

	@Override
	public void initListener() {
		header_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		header_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				helper.ToSearchActivity(readsex);
			}
		});
	}

	@Override
	public void dealAfterInitView() {
		initData();
		floatingButton.createFloatView();
	}

	/**
	 * 获取排行榜信息
	 */
	private void getbookrank(){
		Boolean loading = false;
		String params = SignUtility.GetRequestParams(this,loading,opname,oppara);
		mPresenter.getbookrank(this,loading,params);

	}

	@Override
	protected void initData() {
		// The tab strip is styled before any data arrives, so both the cached path and the network
		// path render into a styled strip.
		setTabPagerIndicator();
		if(!NetUtility.isNetworkAvailable(this)){
			// When offline, nothing is requested: if the cache is empty or has no category list,
			// the pager stays without pages.
			BookRankBean data = cachehelper.GetCacheData("commonpage",oppara);
			if(data!=null){
				if(data.getCategory()!=null){
					category = data.getCategory();
					rank = data.getRank();
					HandlePageData();
				}
			}
		}else{
			getbookrank();
		}
	}

	@Override
	public void showLoading() {

	}

	@Override
	public void hideLoading() {

	}

	@Override
	public void onSuccess(BaseObjectBean<BookRankBean> value) {
		int code = value.getCode();
		if(code==0){
			BookRankBean data = value.getData();
			if(data!=null){
				// The data is cached before rendering, so the next offline open shows this latest
				// reply.
				cachehelper.CacheIndexData("commonpage",oppara, data,1);
				category = data.getCategory();
				rank = data.getRank();
				HandlePageData();
			}
		}else{
			CustomToast.ShowToast(this,value.getMessage());
		}

	}

	@Override
	public void onError(Throwable e) {

	}

	private void setTabPagerIndicator() {
		mTabStrip.setTextSize(16);
		mTabStrip.setTextSizeSelected(18);
		mTabStrip.setIndicatorWidth(30);
		mTabStrip.setTabPaddingLeftRight(30);
		mTabStrip.setIndicatortabTextPadding(12);
		mTabStrip.setUnderlineColor(getResources().getColor(R.color.touming_background));
		mTabStrip.setIndicatorColor(getResources().getColor(R.color.color_FF6400));
		mTabStrip.setTextColor(getResources().getColor(R.color.color_333333));
	}

	private void setFragmentsArgs() {
		// Every fragment gets the same rank list and ranktype; only categoryid differs. For
		// example, two categories give two fragments with ids category[0] and category[1].
		fragments = new IndexRankFragment[category.size()];
		for (int i = 0; i < category.size(); i++) {
			fragments[i] = new IndexRankFragment();
			Bundle bundle = new Bundle();
			bundle.putSerializable("categoryid", category.get(i).getCategoryid());
			bundle.putSerializable("ranktype", ranktype);
			// The cast requires the list object held in rank to implement Serializable.
			bundle.putSerializable("rank",(Serializable) rank);
			bundle.putString("readsex",readsex);
			fragments[i].setArguments(bundle);
		}
	}

	private void setFragmentList() {
		mBeans = new ArrayList<FragmentBean>();
		for (int i = 0; i < category.size(); i++) {
			FragmentBean bean = new FragmentBean();
			// The bean id is simply the tab position.
			bean.setId(i);
			bean.setTitle(category.get(i).getCategoryname());
			bean.setFragment(fragments[i]);
			mBeans.add(bean);
		}

	}
	private void HandlePageData() {
		//首先在这里判断一下ranktype如果为空那就选择第一个
		if(StringUtility.isNullOrEmpty(ranktype)){
			ranktype = rank.get(0).getRanktype();
		}
		// setFragmentsArgs must run before setFragmentList, because the beans take fragments[i] by
		// the same index as category i.
		setFragmentsArgs();
		setFragmentList();
		mViewPager.setAdapter(new ViewPageAdapter(getSupportFragmentManager(),
				mBeans));
		// The limit equals the page count, so every category page stays alive instead of being
		// recreated when swiped away.
		mViewPager.setOffscreenPageLimit(mBeans.size());
		//分类定位
		for (int i = 0; i < category.size(); i++) {
			if(category.get(i).getCategoryid().equalsIgnoreCase(readsex)){
				mViewPager.setCurrentItem(i);
				mTabStrip.setSelectedPosition(i);
				break;
			}
		}

		// The selection is set on both the pager and the strip before the strip is bound to the
		// pager.
		mTabStrip.setViewPager(mViewPager);
		mTabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrolled(int i, float v, int i1) {

			}

			@Override
			public void onPageSelected(int i) {
				ShowRightFloat();
			}

			@Override
			public void onPageScrollStateChanged(int i) {

			}
		});
	}
	@Override
	protected void onResume() {
		super.onResume();
		ShowRightFloat();
	}

	/**
	 * A close time of 0 means the button was not closed, so it is shown. Otherwise the elapsed
	 * value is compared with the configured minutes. For example, 12 elapsed against a threshold
	 * of 10 shows the button and resets the close time to 0, so later checks skip the timing. A
	 * value of 5 keeps it hidden.
	 */
	private void ShowRightFloat(){
		long dragfloatclosetime = application.getDragfloatclosetime();
		if(dragfloatclosetime>0){
			// parseInt throws if getDistanceTime returns text that is not an integer.
			int dis = Integer.parseInt(DateUtility.getDistanceTime(dragfloatclosetime,System.currentTimeMillis()));
			if(dis>=application.GetDragfloatMinutes(this)){
				floatingButton.updateFloatView();
				application.setDragfloatclosetime(0);
			}else{
				floatingButton.hideFloatView();
			}
		}else{
			floatingButton.updateFloatView();
		}
	}
}
