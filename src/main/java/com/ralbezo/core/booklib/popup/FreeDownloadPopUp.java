/*
 * Offers a choice between watching a video and cancelling, with both titles and both button labels
 * passed in by the caller. Each choice posts a message to the caller's Handler and then closes the
 * popup; the video choice also asks CommandHelper to open a video. Tapping the parent layout
 * closes without posting anything, so the Handler hears of neither choice. The static instance,
 * set by the constructor, is what HidePopup dismisses.
 */
package com.ralbezo.core.booklib.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralbezo.core.R;
import com.ralbezo.core.base.BasePopUp;
import com.ralbezo.core.base.CommandHelper;
import com.ralbezo.core.booklib.utility.Constant;

public class FreeDownloadPopUp extends BasePopUp {
    private RelativeLayout popup_parent;
    private TextView popup_title_text1, popup_title_text2;
    private LinearLayout popup_cancel, popup_video;
    private CommandHelper helper = null;
    private Handler handler;
    private TextView popup_cancel_text, popup_video_text;

    /**
     * InitPopupData copies these texts into the views. btn2 also decides, in the video listener,
     * whether that button does anything.
     */
    private String title1, title2, btn1, btn2;

    public FreeDownloadPopUp(Context c, CommandHelper helper, Handler handler,
                             String title1, String title2, String btn1, String btn2) {
        super(c);
        super.Init();
        ctx = c;
        this.helper = helper;
        this.handler = handler;
        this.title1 = title1;
        this.title2 = title2;
        this.btn1 = btn1;
        this.btn2 = btn2;
        inflater = LayoutInflater.from(ctx);
        popupview = inflater.inflate(R.layout.popup_freedownload, null);
        this.setContentView(popupview);
        instance = this;
        // Full-screen, transparent, touchable and focusable window, laid out without clipping to
        // the screen bounds.
        this.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        this.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
        this.setInputMethodMode(INPUT_METHOD_NEEDED);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.setClippingEnabled(false);
        this.setOutsideTouchable(true);
        this.setTouchable(true);
        this.setFocusable(true);
        InitUI();
        InitData();
        InitListener();
    }

    @Override
    public void InitPopupUI() {
        popup_parent = popupview.findViewById(R.id.popup_parent);
        popup_cancel = popupview.findViewById(R.id.popup_cancel);
        popup_video = popupview.findViewById(R.id.popup_video);
        popup_title_text1 = popupview.findViewById(R.id.popup_title_text1);
        popup_title_text2 = popupview.findViewById(R.id.popup_title_text2);
        popup_cancel_text = popupview.findViewById(R.id.popup_cancel_text);
        popup_video_text = popupview.findViewById(R.id.popup_video_text);
    }

    @Override
    public void InitPopupData() {
        popup_title_text1.setText(title1);
        popup_title_text2.setText(title2);
        popup_cancel_text.setText(btn1);
        popup_video_text.setText(btn2);
    }

    @Override
    public void InitPopupListener() {
        // A tap on the parent layout closes the popup without sending either message.
        popup_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HideCurrentPopup();
            }
        });
        popup_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button acts only when its label equals, ignoring case, either the video
                // string or the confirm string. With any other btn2 text the click does nothing
                // and the popup stays open.
                if (popup_video_text.getText().toString()
                        .equalsIgnoreCase(ctx.getResources()
                                .getString(R.string.text_freedownload_video)) ||
                        popup_video_text.getText().toString()
                                .equalsIgnoreCase(ctx.getResources()
                                        .getString(R.string.confirm_text))) {
                    // The Handler is told of the confirmation before the video is requested and
                    // the popup closed.
                    handler.sendEmptyMessage(Constant.Msg_ChapterList_DowmConfirm);
                    helper.OpenVideo(null);
                    HideCurrentPopup();
                }
            }
        });
        popup_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel reports to the Handler first, then closes.
                handler.sendEmptyMessage(Constant.Msg_ChapterList_DowmCancel);
                HideCurrentPopup();
            }
        });

    }

    @Override
    public BasePopUp GetInstance() {
        return instance;
    }

    @Override
    public void ClearInstance() {
        // Clears the shared reference without dismissing the window.
        instance = null;
    }

    @Override
    public void HideCurrentPopup() {
        HidePopup();
    }

    public static FreeDownloadPopUp instance = null;

    public static void HidePopup() {
        try {
            // Only a showing popup is dismissed and released; failures are printed and leave
            // instance set.
            if (instance != null && instance.isShowing()) {
                instance.dismiss();
                instance = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
