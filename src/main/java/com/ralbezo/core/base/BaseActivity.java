package com.ralbezo.core.base;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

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
     * Closes the soft keyboard of the view that has the focus, if any.
     */
    protected void hideSoftInput() {
        View view = getCurrentFocus();
        if (view != null) {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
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
