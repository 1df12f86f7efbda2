package com.ralbezo.core.base;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

/**
 * Base screen: sets the layout and runs the set-up steps in a fixed order (theme, layout, before,
 * views, status bar, listeners, after). initData is left to each screen, most of which run it on
 * the first window focus.
 */
public abstract class BaseActivity extends FragmentActivity {
    protected CustumApplication application = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        application = (CustumApplication) getApplication();
        BeforeLayoutId();
        setContentView(getLayoutId());
        dealBeforeInitView();
        initView();
        initImmersionBar();
        initListener();
        dealAfterInitView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        application.OnActivityResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        application.OnActivityPause(this);
    }

    /**
     * Runs before the layout is inflated, for example to pick a theme.
     */
    public void BeforeLayoutId() {
    }

    public abstract int getLayoutId();

    public abstract void dealBeforeInitView();

    public abstract void initView();

    public abstract void initImmersionBar();

    public abstract void initListener();

    public abstract void dealAfterInitView();

    protected abstract void initData();
}
