/*
 * Fills a fixed page with the app's icon, label and version, all read locally from the application
 * and the package manager, so no request is made. BaseActivity's onCreate drives the set-up, and
 * dealAfterInitView calls initData itself once the views are bound.
 */
package com.ralbezo.core.booklib.activity;

import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbezo.core.R;
import com.ralbezo.core.base.BaseActivity;
import com.gyf.immersionbar.ImmersionBar;

/**
 * 关于我们：应用图标、名称和版本
 */
public class AboutUsActivity extends BaseActivity {
    private View toolbar;
    private LinearLayout ll_left;
    private ImageView about_icon;
    private TextView about_name;
    private TextView about_version;

    @Override
    public int getLayoutId() {
        return R.layout.activity_aboutus;
    }

    @Override
    public void dealBeforeInitView() {

    }

    @Override
    public void initView() {
        toolbar = findViewById(R.id.toolbar);
        ll_left = findViewById(R.id.ll_left);
        about_icon = findViewById(R.id.about_icon);
        about_name = findViewById(R.id.about_name);
        about_version = findViewById(R.id.about_version);
    }

    @Override
    public void dealAfterInitView() {
        // Pads the toolbar by the status bar's height so the title sits below it.
        ImmersionBar.setTitleBar(this, toolbar);
        ll_left.setVisibility(View.VISIBLE);
        // Runs at once rather than on window focus, since this data needs no network.
        initData();
    }

    @Override
    protected void initData() {
        about_icon.setImageResource(application.GetAppIcon(this));
        about_name.setText(getApplicationInfo().loadLabel(getPackageManager()));
        try {
            // Shows versionName with a leading v, read from this app's own package.
            about_version.setText("v" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // On failure the version view keeps its layout text.
            e.printStackTrace();
        }
    }

    @Override
    public void initListener() {
        ll_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f)
                .navigationBarColor(R.color.white_color)
                .navigationBarDarkIcon(true)
                .keyboardEnable(false).init();
    }
}
