/*
 * Presents a share sheet and passes the ShareBean from the intent to CommandHelper.Share for the
 * tapped option, closing the sheet when Share returns true. The helper is built in
 * dealBeforeInitView with the callback Handler, whose handleMessage ignores every message. The QQ
 * option first fetches a QQ app id from the application. initData is empty, so the first-focus
 * call in onWindowFocusChanged only clears isload.
 */
package com.ralbezo.core.booklib.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.ralbezo.core.R;
import com.ralbezo.core.base.BaseActivity;
import com.ralbezo.core.base.CommandHelper;
import com.ralbezo.core.base.CustumApplication;
import com.ralbezo.core.booklib.bean.ShareBean;
import com.ralbezo.core.booklib.utility.Constant;
import com.ralbezo.core.booklib.utility.CustomToast;
import com.ralbezo.core.booklib.utility.FastClickUtility;
import com.ralbezo.core.booklib.utility.StringUtility;

/**
 * 功能描述：分享功能
 */
public class ShareActivity extends BaseActivity {

    /**
     * Set to false on the first window focus so that initData runs only once.
     */
    private Boolean isload = true; //是否加载数据
    private CommandHelper helper = null;
    /**
     * Stays null when the intent has no info extra; it is still passed to Share in that case.
     */
    private ShareBean info = null;
    private CustumApplication application = null;
    private int shareType; //分享渠道
    private TextView popup_weixin;//微信分享
    private TextView popup_pyq;//朋友圈分享
    private TextView popup_qq;//QQ分享
    private TextView popup_close;//关闭按钮

    /**
     * Given to CommandHelper; every message falls into the default branch and is ignored.
     */
    private Handler callback = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                default:
                    break;
            }
        }
    };
    @Override
    public int getLayoutId() {
        return R.layout.popup_share;
    }
    @Override
    public void dealBeforeInitView() {
        if (getIntent().hasExtra("info")) {
            info = (ShareBean) getIntent().getSerializableExtra("info");
        }
        application = (CustumApplication) getApplication();
        helper = new CommandHelper(ShareActivity.this,callback);
    }
    @Override
    public void initView() {
        popup_weixin = findViewById(R.id.popup_weixin);
        popup_pyq = findViewById(R.id.popup_pyq);
        popup_qq = findViewById(R.id.popup_qq);
        popup_close = findViewById(R.id.popup_close);
    }
    @Override
    public void dealAfterInitView() {}

    @Override
    protected void initData() {}

    @Override
    public void initListener() {
        /**
         * 微信分享
         */
        popup_weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtility.isFastDoubleClick()) {
                    return;
                }
                // The sheet closes only when Share returns true; on false it stays open so another
                // option can be tried.
                if (helper.Share(info, CommandHelper.PKG_WEIXIN)) {
                    finish();
                }
            }
        });
        /**
         * 朋友圈分享
         */
        popup_pyq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtility.isFastDoubleClick()) {
                    return;
                }
                if (helper.Share(info, CommandHelper.PKG_WEIXIN)) {
                    finish();
                }
            }
        });
        /**
         * QQ分享
         */
        popup_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtility.isFastDoubleClick()) {
                    return;
                }
                // With a QQ app id the link goes to QQ. The "can't share" toast appears when the id
                // is empty.
                String qqappid = application.GetQQAppId(ShareActivity.this);
                if(StringUtility.isNotNull(qqappid)){
                    if (helper.Share(info, Constant.WEIXINAPPPACKAGEQQ)) {
                        finish();
                    }
                    // This return limits the toast below to the empty-id case, even when Share
                    // returns false.
                    return;
                }
                CustomToast.ShowToast(ShareActivity.this,getResources().getString(R.string.text_cantqq_share));
            }
        });

        /**
         * 关闭按钮
         */
        popup_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareActivity.this.finish();
            }
        });

    }

    @Override
    public void initImmersionBar() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // The first focus gain runs initData once. isload then stops later focus changes, such as
        // returning from another app, from running it again.
        if (hasFocus && isload) {
            isload = false;
            initData();
        }
        super.onWindowFocusChanged(hasFocus);
    }
}
