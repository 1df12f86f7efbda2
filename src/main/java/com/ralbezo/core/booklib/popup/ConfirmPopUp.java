/*
 * Shows a full-screen confirmation dialog whose title, body and confirm label come from a
 * ConfirmBean, using the popup_exchange layout. The constructor configures the window and then
 * calls InitUI, InitData and InitListener in that order. The views that InitPopupUI finds are read
 * by InitPopupData and by the listeners. Confirming passes the bean's recommendation to the
 * CommandHelper and then closes; cancelling only closes. All objects share one static instance
 * slot, which the constructor points at itself and which HidePopup dismisses and clears.
 */
package com.ralbezo.core.booklib.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbezo.core.R;
import com.ralbezo.core.base.BasePopUp;
import com.ralbezo.core.base.CommandHelper;
import com.ralbezo.core.booklib.bean.ConfirmBean;
import com.ralbezo.core.booklib.utility.FastClickUtility;

public class ConfirmPopUp extends BasePopUp {
    private TextView popup_title, popup_intro, popup_cancel, popup_confirm;
    private CommandHelper helper = null;
    private ConfirmBean info = null;

    public ConfirmPopUp(Context c, CommandHelper helper, ConfirmBean info) {
        super(c);
        super.Init();
        ctx = c;
        this.info = info;
        this.helper = helper;
        inflater = LayoutInflater.from(ctx);
        popupview = inflater.inflate(R.layout.popup_exchange, null);
        this.setContentView(popupview);
        instance = this;
        // Width and height of MATCH_PARENT with a fully transparent background make the window
        // cover the screen while only the layout's own views draw.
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
        popup_title = popupview.findViewById(R.id.popup_title);
        popup_intro = popupview.findViewById(R.id.popup_intro);
        popup_cancel = popupview.findViewById(R.id.popup_cancel);
        popup_confirm = popupview.findViewById(R.id.popup_confirm);
    }


    @Override
    public void InitPopupData() {
        // With a null bean the layout's placeholder texts stay as they are.
        if (info == null) return;
        popup_title.setText(info.getConfirmtitle());
        popup_intro.setText(info.getConfirmcontent());
        // Without a recommendation the confirm label keeps the layout's text.
        if (info.getConfirmrecom() != null) popup_confirm.setText(info.getConfirmrecom().getRecomText());
    }

    @Override
    public void InitPopupListener() {
        popup_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtility.isFastDoubleClick()) return;
                HideCurrentPopup();
            }
        });
        popup_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtility.isFastDoubleClick()) return;
                // Without a recommendation the click returns before hiding, so the popup stays
                // open.
                if (info == null || info.getConfirmrecom() == null) return;
                helper.HandleOp(info.getConfirmrecom());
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
        // Drops the shared reference without dismissing the window.
        instance = null;
    }

    @Override
    public void HideCurrentPopup() {
        HidePopup();
    }

    /**
     * Shared by all ConfirmPopUp objects, it holds the most recently constructed one, and that
     * object is the one HidePopup closes.
     */
    public static ConfirmPopUp instance = null;

    public static void HidePopup() {
        // Only a showing popup is dismissed and released; a constructed but unshown one stays
        // referenced. If dismiss throws, the trace is printed and instance is left set.
        try {
            if (instance != null && instance.isShowing()) {
                instance.dismiss();
                instance = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
