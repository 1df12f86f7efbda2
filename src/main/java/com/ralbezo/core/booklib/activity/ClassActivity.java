/*
 * Shows a category page by hosting a single IndexClassFragment. Once the views are found and the
 * toolbar is fitted below the status bar, initData gives the launching Intent's extras to a new
 * fragment and places it in fragment_container.
 */
package com.ralbezo.core.booklib.activity;

import android.view.View;
import android.widget.LinearLayout;

import com.gyf.immersionbar.ImmersionBar;
import com.ralbezo.core.R;
import com.ralbezo.core.base.BaseActivity;
import com.ralbezo.core.booklib.fragment.IndexClassFragment;

/**
 * 功能描述：分类页，承载一个 IndexClassFragment。
 * Intent 的参数 (readsex、categoryid、classid、wordtype、endtype、ranktype) 原样交给它。
 */
public class ClassActivity extends BaseActivity {

    private View toolbar;//标题栏
    private LinearLayout ll_left;//返回控件

    @Override
    public int getLayoutId() {
        return R.layout.activity_class;
    }

    @Override
    public void dealBeforeInitView() {

    }

    @Override
    public void initView() {
        toolbar = findViewById(R.id.toolbar);
        ll_left = findViewById(R.id.ll_left);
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
        ll_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void dealAfterInitView() {
        // Pads the toolbar by the status-bar height so that the immersive status bar set in
        // initImmersionBar does not cover it.
        ImmersionBar.setTitleBar(this, toolbar);
        initData();
    }

    @Override
    protected void initData() {
        IndexClassFragment fragment = new IndexClassFragment();
        // The extras bundle is passed unchanged, so every key the caller set reaches the fragment.
        // If the activity is launched without extras, the fragment gets null arguments.
        fragment.setArguments(getIntent().getExtras());
        // replace rather than add is used, so running initData again swaps in a fresh fragment
        // instead of stacking a second one. commit is applied asynchronously, not immediately.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }
}
