/*
 * Shows a full-screen notification picture, loaded from AppNotifyInfo's URL, with a close button.
 * Tapping the picture runs the notification's recommended operation through a CommandHelper the
 * popup creates itself, reports the click with the notification number, and closes. Tapping close
 * only closes. The static instance, set by the constructor, is the object HidePopup dismisses.
 */
package com.ralbezo.core.booklib.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralbezo.core.R;
import com.ralbezo.core.base.BasePopUp;
import com.ralbezo.core.base.CommandHelper;
import com.ralbezo.core.booklib.bean.AppNotifyInfo;
import com.ralbezo.core.booklib.utility.FastClickUtility;
import com.ralbezo.core.booklib.utility.GlideUtils;
import com.ralbezo.core.booklib.utility.StringUtility;
import com.ralbezo.core.booklib.widget.imageview.RoundedImageView;

public class PicNotifyPopUp extends BasePopUp {
    private ImageView popup_close;
    private RoundedImageView popup_imageview;
    /**
     * Created in the constructor with a null second argument rather than passed in, and used only
     * by the picture's click listener.
     */
    private CommandHelper helper = null;
    private AppNotifyInfo info = null;

    public PicNotifyPopUp(Context c, AppNotifyInfo info) {
        super(c);
        super.Init();
        ctx = c;
        this.info = info;
        inflater = LayoutInflater.from(ctx);
        popupview = inflater.inflate(R.layout.popup_picnotify, null);
        this.setContentView(popupview);
        instance = this;
        // MATCH_PARENT on both sides with a transparent background lets the layout fill the screen
        // over the current view.
        this.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        this.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
        this.setInputMethodMode(INPUT_METHOD_NEEDED);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        helper = new CommandHelper(ctx, null);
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
        popup_imageview = popupview.findViewById(R.id.popup_imageview);
        popup_close = popupview.findViewById(R.id.popup_close);
    }

    @Override
    public void InitPopupData() {
        // info and its notify data must be non-null here. When the URL fails the StringUtility
        // check, no image is requested and the view keeps its layout content.
        if (StringUtility.isNotNull(info.getNotifyData().getPicurl())) {
            GlideUtils.load(info.getNotifyData().getPicurl(), popup_imageview);
        }
    }

    @Override
    public void InitPopupListener() {
        popup_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtility.isFastDoubleClick()) return;
                HideCurrentPopup();
            }
        });
        popup_imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtility.isFastDoubleClick()) return;
                // Without a recommendation nothing runs or is reported, but the popup still closes
                // below.
                if (info != null && info.getNotifyRecom() != null) {
                    helper.HandleOp(info.getNotifyRecom());
                    // The click is reported only after HandleOp returns, using the notification
                    // number.
                    AppNotifyInfo.ReportNotificationClick(ctx, info.getNotifyNO());
                }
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
        // Clears the reference without dismissing.
        instance = null;
    }

    @Override
    public void HideCurrentPopup() {
        HidePopup();
    }

    public static PicNotifyPopUp instance = null;

    public static void HidePopup() {
        try {
            // Acts only while the popup is showing; a thrown exception is printed and instance
            // stays set.
            if (instance != null && instance.isShowing()) {
                instance.dismiss();
                instance = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
