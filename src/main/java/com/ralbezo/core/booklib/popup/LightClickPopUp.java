/*
 * Shows a full-screen tip image and closes on a tap. The image is chosen by whether LeDuUtility
 * reports a Chinese locale. The constructor registers itself as the static instance that HidePopup
 * dismisses.
 */
package com.ralbezo.core.booklib.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.ralbezo.core.R;
import com.ralbezo.core.base.BasePopUp;
import com.ralbezo.core.booklib.utility.LeDuUtility;

public class LightClickPopUp extends BasePopUp {
    private LinearLayout pic_tip;

    public LightClickPopUp(Context c) {
        super(c);
        super.Init();
        ctx = c;
        inflater = LayoutInflater.from(ctx);
        popupview = inflater.inflate(R.layout.popup_lightclick, null);
        this.setContentView(popupview);
        instance = this;
        this.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        this.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
        this.setInputMethodMode(INPUT_METHOD_NEEDED);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // setClippingEnabled(false) lets the window extend beyond the screen edges.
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
        pic_tip = popupview.findViewById(R.id.parentview);
        // When isChinese is true the view gets pic_tip; otherwise it gets the pic_tip_fanti image.
        if (LeDuUtility.isChinese(ctx)) {
            pic_tip.setBackgroundResource(R.mipmap.pic_tip);
        } else {
            pic_tip.setBackgroundResource(R.mipmap.pic_tip_fanti);
        }
    }

    /**
     * Nothing to bind, since the only content is the background set in InitPopupUI.
     */
    @Override
    public void InitPopupData() {
    }

    @Override
    public void InitPopupListener() {
        // The listener is on the inflated root, which fills the window, so any tap that no child
        // consumes closes the popup.
        popupview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

    public static LightClickPopUp instance = null;

    public static void HidePopup() {
        try {
            // Acts only when a popup is showing; a failed dismiss is printed and leaves instance
            // set.
            if (instance != null && instance.isShowing()) {
                instance.dismiss();
                instance = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
