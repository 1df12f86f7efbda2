/*
 * Shows a face-to-face invite page with the user's invite code, a QR code image, a rule text and a
 * share button. A MultiPresenter wraps one AppFaceToFaceInfoPresenter. On the first window focus,
 * initData sends one signed request through it, and onSuccess passes the data to HandlePageData
 * only when the response code is 0. HandlePageData fills the views and attaches the copy, rule and
 * share listeners, so those three controls do nothing until a successful response arrives. The
 * background image depends on whether LeDuUtility.isChinese returns true.
 */
package com.ralbezo.core.booklib.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralbezo.core.R;
import com.ralbezo.core.base.BaseMvpActivity;
import com.ralbezo.core.base.CommandHelper;
import com.ralbezo.core.booklib.bean.AppFaceToFaceInfoBean;
import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.contract.AppFaceToFaceInfoContract;
import com.ralbezo.core.booklib.presenter.AppFaceToFaceInfoPresenter;
import com.ralbezo.core.booklib.presenter.MultiPresenter;
import com.ralbezo.core.booklib.utility.DisplayUtility;
import com.ralbezo.core.booklib.utility.GlideUtils;
import com.ralbezo.core.booklib.utility.LeDuUtility;
import com.ralbezo.core.booklib.utility.SignUtility;
import com.gyf.immersionbar.ImmersionBar;

public class FaceToFaceActivity extends BaseMvpActivity<MultiPresenter> implements AppFaceToFaceInfoContract.View {

    // 参数
    private Boolean isload = true;
    private CommandHelper helper = null;
    private AppFaceToFaceInfoPresenter appFaceToFaceInfoPresenter;

    // UI
    private View toolbar;
    private LinearLayout ll_left;
    private TextView center_title;
    private TextView facetoface_rule;
    private TextView facetoface_invitecode, facetoface_copy;
    private ImageView facetoface_qrcode;
    private TextView facetoface_towechat;
    private RelativeLayout bg_facetoface;

    @SuppressWarnings("all")
    @Override
    protected MultiPresenter createPresenter() {
        // The field is assigned inside the addPresenter argument; getappfacetofaceinfo relies on
        // this field, so it must be set before initData runs.
        MultiPresenter presenter = new MultiPresenter(this);
        presenter.addPresenter(appFaceToFaceInfoPresenter = new AppFaceToFaceInfoPresenter());
        return presenter;
    }

    @Override
    public void BeforeLayoutId() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_facetoface;
    }

    @Override
    public void dealBeforeInitView() {
        helper = new CommandHelper(this, null);
    }

    @Override
    public void initView() {
        toolbar = findViewById(R.id.toolbar);
        ll_left = findViewById(R.id.ll_left);
        center_title = findViewById(R.id.center_title);
        facetoface_rule = findViewById(R.id.facetoface_rule);
        facetoface_invitecode = findViewById(R.id.facetoface_invitecode);
        facetoface_copy = findViewById(R.id.facetoface_copy);
        facetoface_qrcode = findViewById(R.id.facetoface_qrcode);
        facetoface_towechat = findViewById(R.id.facetoface_towechat);
        bg_facetoface = findViewById(R.id.bg_facetoface);

        // Picks between two background bitmaps, one for when isChinese is true and one for all
        // other cases.
        if (LeDuUtility.isChinese(this)) {
            bg_facetoface.setBackgroundResource(R.mipmap.bg_facetoface);
        } else {
            bg_facetoface.setBackgroundResource(R.mipmap.bg_facetoface_fanti);
        }
    }

    @Override
    public void dealAfterInitView() {
        ll_left.setVisibility(View.VISIBLE);
        center_title.setText(getResources().getString(R.string.text_qrcode_gift));
        ImmersionBar.setTitleBar(this, toolbar);

        // 处理二维码位置
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) facetoface_qrcode.getLayoutParams();
        // The top margin scales with screen height at 282 per 1280, multiplying first so integer
        // division loses less. For example, height 1920 gives 1920*282/1280 = 423 px.
        layoutParams.topMargin = DisplayUtility.getHeight(this) * 282 / 1280;
        facetoface_qrcode.setLayoutParams(layoutParams);
    }

    @Override
    protected void initData() {
        getappfacetofaceinfo();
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
    public void initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).navigationBarColor(R.color.white_color)
                .navigationBarDarkIcon(true).keyboardEnable(false).init();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onSuccess(BaseObjectBean<AppFaceToFaceInfoBean> value) {
        // A null response or any non-zero code leaves the page unchanged, without values or click
        // handlers.
        if (null != value && value.getCode() == 0) {
            AppFaceToFaceInfoBean info = value.getData();
            HandlePageData(info);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus && isload) {
            isload = false;
            initData();
        }
        super.onWindowFocusChanged(hasFocus);
    }

    private void getappfacetofaceinfo() {
        Boolean issign = true;
        String appsign = "getappfacetofaceinfo";
        // No extra parameters are passed, so only the signature fields built from the
        // "getappfacetofaceinfo" sign go into the request.
        String params = SignUtility.GetRequestParams(FaceToFaceActivity.this, issign, appsign, null);
        appFaceToFaceInfoPresenter.getappfacetofaceinfo(this, issign, params);
    }

    private void HandlePageData(AppFaceToFaceInfoBean info) {
        if (null == info) {
            return;
        }

        // The rule text is set only when a rule recommendation exists; the click listener below
        // checks for it again, because the listener is attached in both cases.
        if (null != info.getRulerecom()) {
            facetoface_rule.setText(info.getRulerecom().getRecomText());
        }
        GlideUtils.load(info.getQrcode(), facetoface_qrcode);
        facetoface_invitecode.setText(info.getUsercode());
        // Each listener captures this info object, so a later call to HandlePageData replaces the
        // listeners along with the data they use.
        facetoface_copy.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Copies the invite code shown above and shows the copy-succeeded string as
                // confirmation.
                helper.Copystr(info.getUsercode(), getResources().getString(R.string.text_copy_succeed));
            }
        });

        facetoface_rule.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (null == info.getRulerecom()) {
                    return;
                }

                helper.HandleOp(info.getRulerecom());
            }
        });

        facetoface_towechat.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Shares the server-provided link with the PKG_WEIXIN package as the target.
                helper.Share(info.getSharelink(), CommandHelper.PKG_WEIXIN);
            }
        });
    }
}
