/*
 * Settings screen with version display, update check, cache clearing and logout. initData shows
 * the installed version and hides logout for users who are not signed in. The update check goes
 * through AppUpdateInfoPresenter. onSuccess compares the server's version code with the installed
 * one and, when the server's is higher, offers to open the download link. Cache clearing deletes
 * the app's cache directory. Logout replaces the stored user, flags the user centre for a refresh
 * and closes the screen.
 */
package com.ralbezo.core.booklib.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralbezo.core.R;
import com.ralbezo.core.base.BaseMvpActivity;
import com.ralbezo.core.booklib.bean.AppUpdateInfo;
import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.contract.AppUpdateInfoContract;
import com.ralbezo.core.booklib.presenter.AppUpdateInfoPresenter;
import com.ralbezo.core.booklib.presenter.MultiPresenter;
import com.ralbezo.core.booklib.utility.CustomToast;
import com.ralbezo.core.booklib.utility.FastClickUtility;
import com.ralbezo.core.booklib.utility.FileUtility;
import com.ralbezo.core.booklib.utility.SignUtility;
import com.ralbezo.core.booklib.utility.StringUtility;
import com.gyf.immersionbar.ImmersionBar;

/**
 * 设置：检查更新、清除缓存、退出登录
 */
public class SettingActivity extends BaseMvpActivity<MultiPresenter> implements AppUpdateInfoContract.View {
    private AppUpdateInfoPresenter appUpdateInfoPresenter;
    private View toolbar;
    private LinearLayout ll_left;
    private RelativeLayout setting_update;
    private TextView setting_version;
    private RelativeLayout setting_clearcache;
    private TextView setting_logout;

    @Override
    protected MultiPresenter createPresenter() {
        MultiPresenter presenter = new MultiPresenter(this);
        appUpdateInfoPresenter = new AppUpdateInfoPresenter();
        presenter.addPresenter(appUpdateInfoPresenter);
        return presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void dealBeforeInitView() {

    }

    @Override
    public void initView() {
        toolbar = findViewById(R.id.toolbar);
        ll_left = findViewById(R.id.ll_left);
        setting_update = findViewById(R.id.setting_update);
        setting_version = findViewById(R.id.setting_version);
        setting_clearcache = findViewById(R.id.setting_clearcache);
        setting_logout = findViewById(R.id.setting_logout);
    }

    @Override
    public void dealAfterInitView() {
        ImmersionBar.setTitleBar(this, toolbar);
        ll_left.setVisibility(View.VISIBLE);
        initData();
    }

    @Override
    protected void initData() {
        // Prefixes the installed versionName with "v".
        setting_version.setText("v" + GetPackageInfo().versionName);
        // 只有已登录的用户 (用户 ID 不为空也不为 "0") 才能退出登录
        String userid = application.GetUserInfo(this).getUserID();
        // isNullOrEmpty is checked first, so equals never runs on a null id.
        setting_logout.setVisibility(StringUtility.isNullOrEmpty(userid) || userid.equals("0") ? View.GONE : View.VISIBLE);
    }

    @Override
    public void initListener() {
        ll_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        setting_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Guards against double taps, so one tap sends only one update request.
                if (FastClickUtility.isFastDoubleClick()) {
                    return;
                }
                getappupdateinfo();
            }
        });

        setting_clearcache.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FastClickUtility.isFastDoubleClick()) {
                    return;
                }
                // 缓存目录里只有可以重新获取的数据 (页面数据、图片)
                FileUtility.DeleteFoldOrFile(getCacheDir().getPath());
                // The toast appears as soon as the delete call returns.
                CustomToast.ShowToast(SettingActivity.this, "缓存已清除");
            }
        });

        setting_logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FastClickUtility.isFastDoubleClick()) {
                    return;
                }
                // 空用户替换当前用户并写入本地，用户中心回到未登录状态
                application.SetUserInfo(null);
                // The flag is set on the shared application object, so it outlives this screen
                // after finish.
                application.setUsercenterneedrefresh(true);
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

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(Throwable e) {
        // Any failed update request shows a generic error toast.
        CustomToast.ShowToast(this, getResources().getString(R.string.text_info_error));
    }

    /**
     * 服务器的版本号大于本机时提示更新，确定后用浏览器打开安装包地址；否则提示已是最新版本
     */
    @Override
    public void onSuccess(BaseObjectBean<AppUpdateInfo> result) {
        // A null reply does nothing. A non-zero code shows the server's message and stops there.
        if (result == null) {
            return;
        }
        if (result.getCode() != 0) {
            CustomToast.ShowToast(this, result.getMessage());
            return;
        }
        final AppUpdateInfo info = result.getData();
        // The server sends versioncode as a string, which is parsed to int. If it equals the
        // installed code or is lower, the app counts as up to date; if it is higher, the dialog
        // opens. A non-numeric string makes parseInt throw NumberFormatException.
        if (Integer.parseInt(info.getVersioncode()) <= GetPackageInfo().versionCode) {
            CustomToast.ShowToast(this, "当前已是最新版本");
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle("v" + info.getVersionname())
                .setMessage(info.getUpdateintro())
                .setPositiveButton(R.string.confirm_text, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // info is final so this listener can read downurl. The link opens in
                        // whichever app handles ACTION_VIEW for that URI.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(info.getDownurl())));
                    }
                })
                .setNegativeButton(R.string.cancel_text, null)
                .show();
    }

    private void getappupdateinfo() {
        // The update request has no extra parameters beyond the method name.
        String params = SignUtility.GetRequestParams(this, false, "getappupdateinfo", null);
        appUpdateInfoPresenter.getappupdateinfo(this, false, params);
    }

    private PackageInfo GetPackageInfo() {
        try {
            // Looks up the app's own package with no flags, which gives versionName and
            // versionCode. The checked exception is rethrown as IllegalStateException, so callers
            // need no try block.
            return getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
