/*
 * Shows a full-screen form for entering or confirming the account and account-holder name used for
 * a withdrawal. InitPopupData fills the intro and both fields from the bind info in the bean
 * passed in; the confirm listener validates the two fields, builds a query string and sends it to
 * the caller's Handler. The popup submits nothing itself, and a static instance field lets
 * HidePopup dismiss the last created popup.
 */
package com.ralbezo.core.booklib.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.ralbezo.core.R;
import com.ralbezo.core.base.BasePopUp;
import com.ralbezo.core.booklib.bean.CapitalMoneyWithDrawDataBean;
import com.ralbezo.core.booklib.utility.Constant;
import com.ralbezo.core.booklib.utility.CustomToast;
import com.ralbezo.core.booklib.utility.FastClickUtility;
import com.ralbezo.core.booklib.utility.LeDuUtility;
import com.ralbezo.core.booklib.utility.StringUtility;
import com.ralbezo.core.booklib.utility.TextViewHelper;

public class BindAlipayAccountPopUp extends BasePopUp{

    private TextView popup_intro;
    private EditText popup_alipay_editext;
    private EditText popup_contacts_edittext;
    private TextView popup_cancel;
    private TextView popup_confirm;

    public static BindAlipayAccountPopUp instance = null;
    private CapitalMoneyWithDrawDataBean info = null;
    private Handler handler = null;



    /**
     * info and its getAlipaybindinfo() must be non-null, since the data step dereferences both
     * during construction.
     */
    public BindAlipayAccountPopUp(Context ctx, Handler callback, CapitalMoneyWithDrawDataBean info) {
        super(ctx);
        super.Init();
        this.ctx = ctx;
        handler = callback;
        this.info = info;
        inflater = LayoutInflater.from(this.ctx);
        popupview = inflater.inflate(R.layout.popup_bindalipayaccount, null);
        setContentView(popupview);
        instance = this;
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setBackgroundDrawable(new ColorDrawable(00000000));
        setInputMethodMode(INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setClippingEnabled(false);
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
        popup_alipay_editext = popupview.findViewById(R.id.popup_alipay_editext);
        popup_contacts_edittext = popupview.findViewById(R.id.popup_contacts_edittext);
        popup_cancel = popupview.findViewById(R.id.popup_cancel);
        popup_confirm = popupview.findViewById(R.id.popup_confirm);

    }

    @Override
    public void InitPopupData() {
        String temp = "";
        // A saved account switches the intro from the fill-in warning to a short confirmation
        // prompt.
        if(StringUtility.isNotNull(info.getAlipaybindinfo().getAlipayaccount()))
        {
            temp = "请确认提现至以下帐号";
        }
        else {
            temp = "您还没有填写提现账号，请填写提现账号信息，如因账号信息错误导致提现问题，自行承担后果。";
        }
        // Non-Chinese locales run the intro through the application's converter when one is set.
        if (!LeDuUtility.isChinese(ctx)&&application.converter!=null) {
            temp = application.converter.convert(temp);

        }
        popup_intro.setText(TextViewHelper.setLeftImage(ctx,"1",temp));
        // Saved values prefill the fields so the user can confirm or edit them; empty ones leave
        // the fields blank.
        if(StringUtility.isNotNull(info.getAlipaybindinfo().getAlipayaccount()))
        {
            popup_alipay_editext.setText(info.getAlipaybindinfo().getAlipayaccount());
        }
        if(StringUtility.isNotNull(info.getAlipaybindinfo().getBankuser()))
        {
            popup_contacts_edittext.setText(info.getAlipaybindinfo().getBankuser());
        }
    }

    @Override
    public void InitPopupListener() {
        popup_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps that FastClickUtility flags as fast repeats are ignored.
                if (FastClickUtility.isFastDoubleClick()) {
                    return;
                }
                HideCurrentPopup();
            }
        });
        popup_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FastClickUtility.isFastDoubleClick()) {
                    return;
                }
                // The account is checked before the name, so with both empty only the account
                // toast appears.
                String alipayaccount = popup_alipay_editext.getText().toString();
                if (StringUtility.isNullOrEmpty(alipayaccount)) {
                    CustomToast.ShowToast(ctx, ctx.getResources().getString(R.string.text_alipayaccount_input));
                    return;
                }
                String bankuser = popup_contacts_edittext.getText().toString();
                if (StringUtility.isNullOrEmpty(bankuser)) {
                    CustomToast.ShowToast(ctx, ctx.getResources().getString(R.string.text_contacts_input));
                    return;
                }
                // User input is escaped with Uri.encode, but getBindpara() is appended as is after
                // an ampersand. For example, account ab+1 and name x y give
                // banktype=2&bankuser=x%20y&alipayaccount=ab%2B1& followed by the bind parameters.
                String param = "banktype=2&bankuser="+Uri.encode(bankuser)+"&alipayaccount="+Uri.encode(alipayaccount)+"&"+info.getAlipaybindinfo().getBindpara();

                // The query string travels in obj; the popup stays open until the handler or the
                // cancel button closes it.
                Message message = new Message();
                message.obj = param;
                message.what = Constant.Msg_BindBankInfo_Confirm;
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

    /**
     * Dismisses and clears only a showing popup; errors from dismiss are printed and swallowed.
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
