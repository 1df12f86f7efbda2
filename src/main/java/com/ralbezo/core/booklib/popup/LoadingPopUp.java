/*
 * Shows a 131 dp loading box whose image steps through eleven frames every 200 ms while it is
 * visible. A Timer posts a tick message, and the Handler swaps the frame on its own thread. Each
 * ShowPopup replaces the timer and task, because a cancelled Timer or an already scheduled
 * TimerTask can't be scheduled again. HidePopup, dismiss and ShowPopup share the static instance
 * and the timer fields, and each path that ends the popup cancels the timer.
 */
package com.ralbezo.core.booklib.popup;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.ralbezo.core.R;
import com.ralbezo.core.base.BasePopUp;
import com.ralbezo.core.booklib.utility.Constant;
import com.ralbezo.core.booklib.utility.DisplayUtility;

import java.util.Timer;
import java.util.TimerTask;

public class LoadingPopUp extends BasePopUp {
    private ImageView loadingimg;
    private Timer timer;
    private TimerTask task;
    /**
     * One-based number of the next frame, cycling 1 to 11. It is not reset on show, so a reshown
     * popup continues from where it stopped.
     */
    private int timerimgcnt = 1;
    private int[] imgs = null;

    public LoadingPopUp(Context c) {
        super(c);
        try {
            super.Init();
            ctx = c;
            inflater = LayoutInflater.from(ctx);
            popupview = inflater.inflate(R.layout.popup_loading, null);
            instance = this;
            this.setContentView(popupview);
            // dip2px converts the 131 dp size to pixels for this display.
            int width = DisplayUtility.dip2px(ctx, 131);
            int height = DisplayUtility.dip2px(ctx, 131);
            this.setWidth(width);
            this.setHeight(height);
            this.setBackgroundDrawable(ctx.getResources().getDrawable(
                    R.color.touming_background));
            this.setOutsideTouchable(true);
            this.setTouchable(true);
            this.setFocusable(true);
            InitUI();
            InitData();
            InitListener();
            // The timer is created last, so it only exists when every step above succeeded.
            // ShowPopup makes a new one once HidePopup or a dismiss has cancelled it.
            timer = new Timer();
        } catch (Exception e) {
            // On failure, any loading popup that is showing is dismissed. This object is not shown
            // yet, so it is left alone and its timer stays null.
            HidePopup();
        }
    }

    @Override
    public void InitPopupUI() {
        imgs = new int[]{R.mipmap.loading_01, R.mipmap.loading_02,
                R.mipmap.loading_03, R.mipmap.loading_04, R.mipmap.loading_05,
                R.mipmap.loading_06, R.mipmap.loading_07, R.mipmap.loading_08,
                R.mipmap.loading_09, R.mipmap.loading_10, R.mipmap.loading_11};
        loadingimg = popupview.findViewById(R.id.loadingimg);
    }

    @Override
    public void InitPopupData() {
    }

    @Override
    public void InitPopupListener() {
    }

    private void getnewtask() {
        // The task only posts a message, because the image view must be changed on the Handler's
        // thread and not on the Timer's thread.
        task = new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(Constant.Msg_Loading_UpdateLoadingUI);
            }
        };
    }

    // cycles through the loading frames on each timer tick
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == Constant.Msg_Loading_UpdateLoadingUI) {
                // Example: after the tick that shows frame 11, timerimgcnt is 12, so the next tick
                // resets it to 1 and shows imgs[0]. A full cycle takes 11 ticks, or 2.2 s.
                if (timerimgcnt > 11) timerimgcnt = 1;
                loadingimg.setBackgroundResource(imgs[timerimgcnt - 1]);
                timerimgcnt++;
            }
        }
    };

    public void ShowPopup(View root, final Integer level, final Integer xoff,
                          final Integer yoff) {
        // Any loading popup still showing is dismissed before this one is shown. That may be this
        // one, which then gets back its instance and a new timer.
        HidePopup();
        instance = this;
        if (timer == null) timer = new Timer();
        showAtLocation(root, level, xoff, yoff);
        // Cancelling the previous task stops it from ticking if this timer survived. The fresh
        // task is then scheduled to run at once and every 200 ms after.
        if (task != null) task.cancel();
        getnewtask();
        timer.schedule(task, 0, 200);
    }

    @Override
    public BasePopUp GetInstance() {
        return instance;
    }

    @Override
    public void ClearInstance() {
        instance = null;
    }

    @Override
    public void HideCurrentPopup() {
        HidePopup();
    }

    /**
     * Tapping outside or Back dismisses without HidePopup, so the ticks are stopped here as well.
     */
    @Override
    public void dismiss() {
        // A cancelled Timer can't take new tasks, so it is set to null for ShowPopup to replace.
        if (timer != null)
            timer.cancel();
        timer = null;
        super.dismiss();
    }

    public static LoadingPopUp instance = null;

    public static void HidePopup() {
        // Timer and task are cancelled before dismissing, so the cancel inside dismiss finds the
        // timer already null.
        try {
            if (instance != null && instance.isShowing()) {
                if (instance.timer != null)
                    instance.timer.cancel();
                if (instance.task != null)
                    instance.task.cancel();
                instance.task = null;
                instance.timer = null;
                instance.dismiss();
                instance = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
