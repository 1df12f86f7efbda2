/*
 * Shows a web page inside the app. The WebUrlPara extra and a CommandHelper are prepared first.
 * They are then given, with the callback Handler, to ProgressBarWebView.Init before the URL is
 * loaded. The page reports back through callback: a loaded title replaces the header text, and a
 * download request becomes a system DownloadManager job.
 */
package com.ralbezo.core.booklib.activity;

import android.app.DownloadManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbezo.core.R;
import com.ralbezo.core.base.BaseActivity;
import com.ralbezo.core.base.CommandHelper;
import com.ralbezo.core.booklib.bean.DownInfo;
import com.ralbezo.core.booklib.bean.WebUrlPara;
import com.ralbezo.core.booklib.utility.Constant;
import com.ralbezo.core.booklib.widget.webview.ProgressBarWebView;
import com.gyf.immersionbar.ImmersionBar;

/**
 * 内置网页：打开 extra "para" (WebUrlPara) 的地址。网页标题显示为页面标题，网页中的下载交给系统下载。
 */
public class DiscoverWebActivity extends BaseActivity {

    private View toolbar;
    private LinearLayout ll_left;
    private TextView center_title;
    private ProgressBarWebView webview;

    private WebUrlPara para;
    private CommandHelper helper = null;

    /**
     * Built with the no-argument constructor while the activity is constructed, so messages run on
     * the main thread's looper and can update views directly.
     */
    private Handler callback = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case Constant.Msg_WebView_TitleLoaded:
                    // obj must be the page title as a String; any other type throws
                    // ClassCastException here.
                    center_title.setText((String) msg.obj);
                    break;
                case Constant.Msg_DownManage_StartDownload:
                    DownInfo down = (DownInfo) msg.obj;
                    // Builds the request from DownInfo: the file URL, the MIME type taken from
                    // downtype, and a notification that stays visible during the download and
                    // after it completes.
                    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(down.getFileurl()));
                    request.setMimeType(down.getDowntype());
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                    ((DownloadManager) getSystemService(DOWNLOAD_SERVICE)).enqueue(request);
                    break;
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_discoverweb;
    }

    @Override
    public void dealBeforeInitView() {
        // para must end up non-null, because dealAfterInitView passes it to Init and initData
        // reads its URL.
        para = (WebUrlPara) getIntent().getSerializableExtra("para");
        // The helper gets the same callback Handler, so its messages arrive in handleMessage
        // above.
        helper = new CommandHelper(this, callback);
    }

    @Override
    public void initView() {
        toolbar = findViewById(R.id.toolbar);
        ll_left = findViewById(R.id.ll_left);
        center_title = findViewById(R.id.center_title);
        webview = findViewById(R.id.webview);
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f)
                .navigationBarColor(R.color.white_color).navigationBarDarkIcon(true)
                .keyboardEnable(false).init();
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
        ImmersionBar.setTitleBar(this, toolbar);
        // Init must run before loadUrl so that the web view already holds para, the Handler and
        // the helper when the page starts loading.
        webview.Init(this, para, callback, helper);
        initData();
    }

    @Override
    protected void initData() {
        webview.loadUrl(para.getUrl());
    }
}
