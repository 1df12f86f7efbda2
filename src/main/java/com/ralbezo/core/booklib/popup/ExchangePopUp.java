/*
 * Asks the user to confirm exchanging a balance for money. The balance is rounded down to whole
 * hundreds and divided by the change rate, and both amounts are shown highlighted in one sentence.
 * The constructor sets up the window and then calls InitUI, InitData and InitListener in that
 * order. duihuanmoney, computed in InitPopupData, is the value the confirm listener posts to the
 * caller's Handler. Cancelling dismisses through the shared static instance.
 */
package com.ralbezo.core.booklib.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbezo.core.R;
import com.ralbezo.core.base.BasePopUp;
import com.ralbezo.core.booklib.bean.DaiBiMoneyExchangeInfoBean;
import com.ralbezo.core.booklib.utility.Constant;
import com.ralbezo.core.booklib.utility.FastClickUtility;
import com.ralbezo.core.booklib.utility.LeDuUtility;

public class ExchangePopUp extends BasePopUp {
    private TextView popup_intro, popup_cancel, popup_confirm;
    private DaiBiMoneyExchangeInfoBean info = null;
    private Handler handler = null;
    /**
     * Amount offered for exchange, set in InitPopupData and sent as the message object on confirm.
     */
    private Integer duihuanmoney = 0;

    public ExchangePopUp(Context c, Handler hand, DaiBiMoneyExchangeInfoBean info) {
        super(c);
        super.Init();
        ctx = c;
        handler = hand;
        this.info = info;
        inflater = LayoutInflater.from(ctx);
        popupview = inflater.inflate(R.layout.popup_exchange, null);
        this.setContentView(popupview);
        instance = this;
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
        popup_intro = popupview.findViewById(R.id.popup_intro);
        popup_cancel = popupview.findViewById(R.id.popup_cancel);
        popup_confirm = popupview.findViewById(R.id.popup_confirm);
    }

    @Override
    public void InitPopupData() {
        // only whole hundreds can be exchanged
        duihuanmoney = Integer.parseInt(info.getDaibi()) / 100 * 100;
        // Example: a daibi of "1234" gives 1234 / 100 * 100 = 1200 by integer division. A
        // non-numeric daibi or changerate throws NumberFormatException out of the constructor.
        Double zhekou = Double.parseDouble(info.getChangerate());
        // duihuanmoney / 100 is already an integer division, so floor leaves it unchanged: with
        // 1200 and a rate of "100" this is 12 * 100 / 100.0 = 12.0, which prints as "12.0".
        Double realmoney = Math.floor(duihuanmoney / 100) * 100 / zhekou;
        String shifouduihuan = "是否将";
        String message = shifouduihuan + duihuanmoney + "兑换成" + realmoney + "元?";
        if (!LeDuUtility.isChinese(ctx)) {
            if (application.converter != null) {
                message = application.converter.convert(message);
                // The prefix is converted too, so its length matches the start of the converted
                // message, which the span offsets rely on.
                shifouduihuan = application.converter.convert(shifouduihuan);
            }
        }
        // highlight both amounts; the text between them is 3 characters long
        int shifoulength = shifouduihuan.length();
        int moneylength = String.valueOf(duihuanmoney).length();
        int realmoneylength = String.valueOf(realmoney).length();
        // Worked example with a 3-character prefix, "1200" and "12.0": the first span covers 3 to
        // 7, the connecting text 7 to 10, and the second span 10 to 14.
        int xuanzhongstart = shifoulength + moneylength;
        int xuanzhongend = xuanzhongstart + 3;
        int secondstart = xuanzhongend;
        int secondend = secondstart + realmoneylength;
        SpannableString msp = new SpannableString(message);
        // SPAN_INCLUSIVE_EXCLUSIVE colours the characters from start up to, but not including,
        // end.
        msp.setSpan(new ForegroundColorSpan(ctx.getResources().getColor(R.color.color_f96d13)), shifoulength, xuanzhongstart, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        msp.setSpan(new ForegroundColorSpan(ctx.getResources().getColor(R.color.color_f96d13)), secondstart, secondend, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        popup_intro.setText(msp);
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
                // This listener only queues the message on the Handler; it does not hide the
                // popup.
                Message message = new Message();
                message.obj = duihuanmoney;
                message.what = Constant.Msg_Exchange_Confirm;
                handler.sendMessage(message);
            }
        });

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

    public static ExchangePopUp instance = null;

    /**
     * Dismisses and releases the shared instance only while it is showing; exceptions are printed
     * and swallowed, leaving instance set.
     */
    public static void HidePopup() {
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
