/*
 * Hosts a single FuLiFragment in R.id.fragment_container. The activity has no views, listeners or
 * data of its own, and its first-focus hook calls an empty initData.
 */
package com.ralbezo.core.booklib.activity;

import android.view.View;

import com.ralbezo.core.R;
import com.ralbezo.core.base.BaseActivity;
import com.ralbezo.core.booklib.fragment.FuLiFragment;

public class FuLiActivity extends BaseActivity implements View.OnClickListener {

    // 参数
    private Boolean isload = true;
    private FuLiFragment fulifragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_fuli;
    }

    @Override
    public void dealBeforeInitView() {
    }

    @Override
    public void initView() {
    }

    @Override
    public void dealAfterInitView() {
        // Re-created (the phone turned), the activity gets its fragment back from Android.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) != null) {
            return;
        }
        // The fragment is built with true, then added and shown in one transaction. The commit is
        // scheduled rather than run at once, so the fragment is not yet attached when this method
        // returns.
        fulifragment = new FuLiFragment(true);
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fulifragment).show(fulifragment)
                .commit();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initListener() {
    }

    @Override
    public void initImmersionBar() {

    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus && isload) {
            isload = false;
            initData();
        }
        super.onWindowFocusChanged(hasFocus);
    }
}
