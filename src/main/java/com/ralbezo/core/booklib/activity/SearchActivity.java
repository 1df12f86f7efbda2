/*
 * Search entry screen. initData requests the hot words and the ranking tabs for the results page
 * in one call; onSuccess keeps the tabs and fills the hot-word grid. The search button, the
 * keyboard's search key and a tap on a hot word all go through ToSearchResult. It opens
 * SearchResultActivity with the keyword, the tabs and readsex, or shows a prompt when the keyword
 * is empty.
 */
package com.ralbezo.core.booklib.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.ralbezo.core.R;
import com.ralbezo.core.base.BaseMvpActivity;
import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.bean.BookSearchBean;
import com.ralbezo.core.booklib.bean.store.RankBean;
import com.ralbezo.core.booklib.contract.BookSearchContract;
import com.ralbezo.core.booklib.presenter.BookSearchPresenter;
import com.ralbezo.core.booklib.utility.CustomToast;
import com.ralbezo.core.booklib.utility.FastClickUtility;
import com.ralbezo.core.booklib.utility.SignUtility;
import com.ralbezo.core.booklib.utility.StringUtility;
import com.ralbezo.core.booklib.widget.noscroll.NoScrollGridView;

import java.io.Serializable;
import java.util.List;

/**
 * 功能描述：搜索页。显示热门搜索词；输入关键词或点热词后打开搜索结果页
 */
public class SearchActivity extends BaseMvpActivity<BookSearchPresenter> implements BookSearchContract.View {

    private View toolbar;//标题栏
    private LinearLayout header_left;
    private LinearLayout header_right;
    private EditText searchedit;
    private NoScrollGridView gridview_hotword;

    /**
     * Taken from the launching Intent when present and passed unchanged to the results page. It
     * stays null otherwise.
     */
    private String readsex;
    /**
     * Null until the hot-word request succeeds, so a search started before that passes null to the
     * results page.
     */
    private List<RankBean> ranktypelist;//搜索结果页的排序标签

    @Override
    protected BookSearchPresenter createPresenter() {
        return new BookSearchPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void dealBeforeInitView() {
        if (getIntent().hasExtra("readsex")) {
            readsex = getIntent().getStringExtra("readsex");
        }
    }

    @Override
    public void initView() {
        toolbar = findViewById(R.id.toolbar);
        header_left = findViewById(R.id.header_left);
        header_right = findViewById(R.id.header_right);
        searchedit = findViewById(R.id.searchedit);
        gridview_hotword = findViewById(R.id.gridview_hotword);
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).navigationBarColor(R.color.white_color)
                .statusBarDarkFont(true, 0.2f)
                .navigationBarDarkIcon(true).keyboardEnable(false)
                .init();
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
                if (FastClickUtility.isFastDoubleClick()) {//防止重复点击
                    return;
                }
                // The text is passed exactly as typed, without trimming.
                ToSearchResult(searchedit.getText().toString());
            }
        });

        //输入法的搜索键
        searchedit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the search action is consumed by returning true. Other actions return
                // false, so their default handling still runs.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    ToSearchResult(searchedit.getText().toString());
                    return true;
                }
                return false;
            }
        });

        //点击热词
        gridview_hotword.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The items are the hot-word Strings given to the ArrayAdapter in onSuccess, so
                // the cast holds. This path and the keyboard path do not use the fast-click check.
                ToSearchResult((String) parent.getItemAtPosition(position));
            }
        });
    }

    @Override
    public void dealAfterInitView() {
        ImmersionBar.setTitleBar(this, toolbar);
        initData();
    }

    /**
     * 获取热门搜索词和结果页的排序标签
     */
    @Override
    protected void initData() {
        // The hot words come from the generic commonpage endpoint, and the listtype parameter
        // selects which list is returned.
        String params = SignUtility.GetRequestParams(this, false, "commonpage", "listtype=v5.getbooksearch");
        mPresenter.getbooksearch(this, false, params);
    }

    /**
     * 关键词为空时提示输入，否则打开搜索结果页
     */
    private void ToSearchResult(String keyword) {
        // A keyword rejected by isNotNull, such as "", shows the input prompt and opens nothing.
        if (StringUtility.isNotNull(keyword)) {
            Intent intent = new Intent(this, SearchResultActivity.class);
            // The list is cast so that putExtra's Serializable overload is chosen.
            intent.putExtra("ranktypelist", (Serializable) ranktypelist);
            intent.putExtra("keyword", keyword);
            intent.putExtra("readsex", readsex);
            startActivity(intent);
        } else {
            CustomToast.ShowToast(this, getResources().getString(R.string.text_keyword_input));
        }
    }

    @Override
    public void onSuccess(BaseObjectBean<BookSearchBean> bean) {
        if (bean != null && bean.getCode() == 0 && bean.getData() != null) {
            // The tabs are stored even when the hot words are missing. The grid only gets an
            // adapter when a hot-word list exists, so otherwise it stays empty.
            ranktypelist = bean.getData().getRanktypelist();
            if (bean.getData().getHotwords() != null) {
                // Each word is shown in the item_classname TextView of the listitem_classlist row
                // layout.
                gridview_hotword.setAdapter(new ArrayAdapter<String>(this, R.layout.listitem_classlist,
                        R.id.item_classname, bean.getData().getHotwords()));
            }
        }
    }

    /**
     * Failures are ignored: no hot words appear and ranktypelist stays null.
     */
    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
