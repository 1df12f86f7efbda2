/*
 * Shows an exit confirmation screen filled from an optional serialized ExitAdInfo passed in the
 * intent under "info". The extra and the application are read first, the views are bound, and an
 * ad size is derived from the screen width. On the first window focus, initData fills the screen
 * according to the ad type: plain text, a third-party flow ad, or a recommendation image. Each of
 * the three clickable views finishes the screen and broadcasts one of two app-level actions,
 * leaving the next step to whatever receives that broadcast. The back key is consumed, so one of
 * these views must be used to leave.
 */
package com.ralbezo.core.booklib.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralbezo.core.R;
import com.ralbezo.core.base.BaseActivity;
import com.ralbezo.core.base.CommandHelper;
import com.ralbezo.core.base.CustumApplication;
import com.ralbezo.core.booklib.bean.ExitAdInfo;
import com.ralbezo.core.booklib.utility.DisplayUtility;
import com.ralbezo.core.booklib.utility.FastClickUtility;
import com.ralbezo.core.booklib.utility.GlideUtils;
import com.ralbezo.core.booklib.utility.StringUtility;
import com.ralbezo.core.booklib.utility.ThirdAdUtility;

public class ExitActivity extends BaseActivity {

    // 参数
    private Boolean isload = true;
    /**
     * Stays null when the intent has no "info" extra; initData then falls back to the built-in
     * exit strings.
     */
    private ExitAdInfo info = null;
    private CommandHelper helper = null;
    private int adwidth;
    private int adheight;
    /**
     * Created only in the flowadexit branch, so onDestroy must check it for null before releasing
     * the ad.
     */
    private ThirdAdUtility thirdad = null;
    private CustumApplication application = null;

    // UI
    private RelativeLayout exit_ad;
    private TextView exit_cancel, exit_confirm;
    private TextView exit_title, exit_intro;
    private ImageView exit_image;
    private LinearLayout parentview;

    /**
     * Passed to CommandHelper and ThirdAdUtility as their callback; its switch handles no message
     * types.
     */
    private Handler callback = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_exit;
    }

    @Override
    public void dealBeforeInitView() {
        // The extra is optional, so the screen also works when it is opened with no ad
        // information.
        if (getIntent().hasExtra("info")) {
            info = (ExitAdInfo) getIntent().getSerializableExtra("info");
        }
        application = (CustumApplication) getApplication();
        helper = new CommandHelper(this, callback);
    }

    @Override
    public void initView() {
        parentview = findViewById(R.id.parentview);
        exit_ad = findViewById(R.id.exit_ad);
        exit_image = findViewById(R.id.exit_image);
        exit_title = findViewById(R.id.exit_title);
        exit_intro = findViewById(R.id.exit_intro);
        exit_cancel = findViewById(R.id.exit_cancel);
        exit_confirm = findViewById(R.id.exit_confirm);
    }

    @Override
    public void dealAfterInitView() {
        // Both sizes scale a 500x320 design area on a 720-wide layout by the real screen width,
        // multiplying before dividing to limit integer loss. For example, width 1080 gives
        // 1080*500/720 = 750 and 1080*320/720 = 480 before px2dip converts them.
        adwidth = DisplayUtility.px2dip(this, application.getScreen().width() * 500 / 720);
        adheight = DisplayUtility.px2dip(this, application.getScreen().width() * 320 / 720);
    }

    @Override
    protected void initData() {
        // With no info, or an ad type that isNotNull rejects, the screen shows only the default
        // title and intro from resources.
        if (null == info || !StringUtility.isNotNull(info.getExitadtype())) {
            parentview.setBackgroundColor(getResources().getColor(R.color.bantouming_background));
            exit_title.setText(getResources().getString(R.string.text_appexit_affirm));
            exit_intro.setText(getResources().getString(R.string.text_intro_exit));
            exit_title.setVisibility(View.VISIBLE);
            exit_intro.setVisibility(View.VISIBLE);

        } else {

            // Types are compared case-insensitively; a type matching none of the three branches
            // sets no text and leaves every view as the layout declares it.
            if (info.getExitadtype().equalsIgnoreCase("textexit")) {
                parentview.setBackgroundColor(getResources().getColor(R.color.bantouming_background));
                exit_title.setText(info.getExittitle());
                exit_intro.setText(info.getExittext());
                exit_title.setVisibility(View.VISIBLE);
                exit_intro.setVisibility(View.VISIBLE);

            } else if (info.getExitadtype().equalsIgnoreCase("flowadexit")) {
                thirdad = new ThirdAdUtility(this, callback);
                parentview.setBackgroundColor(getResources().getColor(R.color.bantouming_background));
                // The ad is loaded into exit_ad at the size computed in dealAfterInitView, which
                // must run before initData for adwidth and adheight to be non-zero.
                thirdad.ad_chapterturndefault(exit_ad, adwidth, adheight, null);
                exit_title.setText(info.getExittitle());
                exit_ad.setVisibility(View.VISIBLE);
                exit_title.setVisibility(View.VISIBLE);

            } else if (info.getExitadtype().equalsIgnoreCase("recomexit")) {
                parentview.setBackgroundColor(getResources().getColor(R.color.bantouming_background));
                // The recommendation may be missing, as the image tap allows; no image loads then.
                if (null != info.getExitrecom()) {
                    GlideUtils.load(info.getExitrecom().getRecomText(), exit_image);
                }
                exit_title.setText(info.getExittitle());
                exit_intro.setText(info.getExittext());
                exit_image.setVisibility(View.VISIBLE);
                exit_title.setVisibility(View.VISIBLE);
                exit_intro.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void initListener() {
        exit_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (FastClickUtility.isFastDoubleClick()) {
                    return;
                }

                finish();
                // Cancel broadcasts the exitapp action, while confirm and the image both broadcast
                // unexitapp.
                sendBroadcast(new Intent("android.intent.action.exitapp"));
            }
        });

        exit_confirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (FastClickUtility.isFastDoubleClick()) {
                    return;
                }

                finish();
                sendBroadcast(new Intent("android.intent.action.unexitapp"));
            }
        });

        exit_image.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (FastClickUtility.isFastDoubleClick()) {
                    return;
                }

                // The recommendation's operation runs only when it exists, but the screen closes
                // and broadcasts in either case.
                if (null != info.getExitrecom()) {
                    helper.HandleOp(info.getExitrecom());
                }
                finish();
                sendBroadcast(new Intent("android.intent.action.unexitapp"));
            }
        });
    }

    @Override
    public void initImmersionBar() {

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // isload makes initData run once, on the first focus gain, so later focus changes do not
        // reload the ad or text.
        if (hasFocus && isload) {
            isload = false;
            initData();
        }
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true for back-key presses blocks the default finish.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != thirdad) {
            thirdad.AdDestroy();
        }
    }
}
