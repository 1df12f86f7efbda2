/*
 * Holds the reader on an ad page between chapters until a countdown ends, with a bottom banner and
 * a button to watch a video instead. Ads and the countdown start on the first window focus. A
 * Runnable posted to the callback Handler ticks once a second, and at zero it unlocks the continue
 * button and the back key. Continuing sends the goread broadcast and closes the screen. A finished
 * video is reported to the same Handler; onResume then sets the application's free chapters to
 * zero, asks the reading screen to refresh and closes the screen.
 */
package com.ralbezo.core.booklib.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralbezo.core.R;
import com.ralbezo.core.base.BaseMvpActivity;
import com.ralbezo.core.base.CommandHelper;
import com.ralbezo.core.booklib.bean.ad.AdInfo;
import com.ralbezo.core.booklib.presenter.MultiPresenter;
import com.ralbezo.core.booklib.utility.Constant;
import com.ralbezo.core.booklib.utility.DisplayUtility;
import com.ralbezo.core.booklib.utility.FastClickUtility;
import com.ralbezo.core.booklib.utility.StringUtility;
import com.ralbezo.core.booklib.utility.ThirdAdUtility;

public class ChapterTurnActivity extends BaseMvpActivity<MultiPresenter> {


    private RelativeLayout ad_container;
    private RelativeLayout ad_container2;
    private FrameLayout chapterturn_goread;
    private RelativeLayout chapterturn_removead;
    private RelativeLayout chapterturn_countdown_rl;
    private TextView chapterturn_countdown;
    private TextView skipView;

    /**
     * Makes initData run once, on the first window focus.
     */
    private Boolean isload = true;


    /**
     * Default countdown length in seconds, replaced by the ad config value when that value is
     * present.
     */
    private int seconds = 5;

    /**
     * Gates the back and home keys in onKeyDown. It becomes true once the countdown reaches zero.
     */
    private boolean canback = false;

    private ThirdAdUtility adUtility = null;


    private CommandHelper helper = null;
    /**
     * Set by the Handler when the video finishes and consumed in onResume, which runs when the
     * screen comes back to the front.
     */
    private boolean isvideocomplete = false;

    private AdInfo adInfo = null;

    @Override
    protected MultiPresenter createPresenter() {
        return new MultiPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_chapterturn;
    }

    @Override
    public void BeforeLayoutId() {

    }

    @Override
    public void dealBeforeInitView() {

        adUtility = new ThirdAdUtility(this, callback);

        helper = new CommandHelper(this, callback);

        // Read here, before initData, which needs it for the countdown length.
        adInfo = application.GetThirdAdInfo(ChapterTurnActivity.this);
    }

    @Override
    public void initView() {

        ad_container = findViewById(R.id.container);

        ad_container2 = findViewById(R.id.container2);

        chapterturn_goread = findViewById(R.id.chapterturn_goread);

        chapterturn_countdown_rl = findViewById(R.id.chapterturn_countdown_rl);

        chapterturn_countdown = findViewById(R.id.chapterturn_countdown);

        chapterturn_removead = findViewById(R.id.chapterturn_removead);

        skipView = findViewById(R.id.skipView);
    }

    @Override
    public void dealAfterInitView() {

        // The continue button stays disabled until the countdown unlocks it.
        chapterturn_goread.setEnabled(false);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)ad_container2.getLayoutParams();
        params.width = DisplayUtility.getScreenWidth(this);
        // Multiplying before dividing keeps the integer result from collapsing to zero. A screen
        // 1920 pixels high gives 1920*120/1280 = 180 pixels, while 120/1280 alone would be 0.
        params.height = DisplayUtility.getScreenHeight(this) * 120/1280;
        ad_container2.setLayoutParams(params);

    }

    @Override
    protected void initData() {

        adUtility.ad_chapterturn(ad_container, skipView, null);

        //底部banner
        adUtility.ad_chapterbanner(ad_container2, DisplayUtility.getScreenWidth(this), 0F, true, "");


        // A non-empty config string must parse as an integer, or parseInt throws. For example, "3"
        // gives a three-second countdown.
        if (StringUtility.isNotNull(adInfo.getChapterturnseconds())) {
            seconds = Integer.parseInt(adInfo.getChapterturnseconds());
        }

        // A setting of zero unlocks the screen at once, the same way the runnable does when it
        // reaches zero.
        if (seconds == 0) {
            canback = true;
            chapterturn_countdown_rl.setVisibility(View.GONE);
            chapterturn_goread.setBackgroundResource(R.mipmap.btn_jx_s);
            chapterturn_removead.setBackgroundResource(R.mipmap.btn_yjmgg_s);
            chapterturn_goread.setEnabled(true);
        }

        chapterturn_countdown.setText("" + seconds);

        // The first tick runs one second from now.
        callback.postDelayed(runnable, 1000);
    }


    @Override
    public void initListener() {

        chapterturn_removead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (FastClickUtility.isFastDoubleClick())
                    return;
                helper.OpenVideo(null);
            }
        });

        chapterturn_goread.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (FastClickUtility.isFastDoubleClick())
                    return;

                Intent intent = new Intent("android.intent.action.chapterturn.goread.received");

                sendBroadcast(intent);

                finish();
            }
        });

    }


    /**
     * ThirdAdUtility and CommandHelper both use this Handler as their message target, and the
     * countdown is posted on it too. Only the video-complete message is acted on.
     */
    private Handler callback = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            if (msg.what == Constant.Msg_Video_Complete) {
                isvideocomplete = true;
            }
        }
    };

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

        if (hasFocus && isload) {
            isload = false;
            initData();
        }
        super.onWindowFocusChanged(hasFocus);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // While the screen is locked, returning true swallows the key so the screen cannot be
        // left. Once unlocked, the goread broadcast goes out before the key passes to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {

            if (!canback) {
                return true;
            } else {
                Intent intent = new Intent("android.intent.action.chapterturn.goread.received");
                sendBroadcast(intent);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs each time the screen returns to the front. The flag is reset so these effects
        // happen only once per completed video.
        if (isvideocomplete) {
            application.setFreechapters(0);
            application.setReadactivityneedrefresh(true);
            isvideocomplete = false;
            finish();
        }
    }

    Runnable runnable = new Runnable() {

        @Override
        public void run() {

            // With the default of five, the label shows 4, 3, 2 and 1. On the fifth tick seconds
            // reaches 0 and the screen unlocks; before that, the runnable reposts itself for
            // another second.
            seconds--;

            if (seconds <= 0) {
                chapterturn_countdown.setText("" + seconds);
                canback = true;
                chapterturn_countdown_rl.setVisibility(View.GONE);
                chapterturn_goread.setBackgroundResource(R.mipmap.btn_jx_s);
                chapterturn_removead.setBackgroundResource(R.mipmap.btn_yjmgg_s);
                chapterturn_goread.setEnabled(true);

                callback.removeCallbacks(this);

            } else {
                chapterturn_countdown.setText("" + seconds);
                callback.postDelayed(this, 1000);
            }

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // A countdown still running stops with the screen.
        callback.removeCallbacks(runnable);

        if (adUtility != null)
            adUtility.AdDestroy();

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
    public void initImmersionBar() {

    }
}
