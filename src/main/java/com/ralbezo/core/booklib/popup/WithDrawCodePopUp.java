/*
 * Shows a full-screen, focusable popup in which the user types a withdrawal code. The constructor
 * stores its helper, data bean and Handler, inflates R.layout.popup_withdrawcode, configures the
 * window and then runs the base class's UI, data and listener setup. A static instance field
 * points at the most recently constructed popup, and the static HidePopup closes whatever that
 * field points at. The confirm button checks the typed text and passes it to the caller's Handler.
 * The question link asks the helper to open a web page.
 */
package com.ralbezo.core.booklib.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralbezo.core.R;
import com.ralbezo.core.base.BasePopUp;
import com.ralbezo.core.base.CommandHelper;
import com.ralbezo.core.booklib.bean.BookShelfTopRecom;
import com.ralbezo.core.booklib.bean.CapitalMoneyWithDrawDataBean;
import com.ralbezo.core.booklib.utility.Constant;
import com.ralbezo.core.booklib.utility.CustomToast;
import com.ralbezo.core.booklib.utility.FastClickUtility;
import com.ralbezo.core.booklib.utility.StringUtility;
import com.ralbezo.core.booklib.widget.edittext.SeparatedEditText;

public class WithDrawCodePopUp extends BasePopUp {
    //全局唯一的弹窗实例
    public static WithDrawCodePopUp instance;

    //UI
    private SeparatedEditText withdrawcode_edittext;//密码输入
    private TextView withdrawcode_question;//取款密码问题
    private TextView popup_cancel;//取消按钮
    private TextView popup_confirm;//提交按钮

    /**
     * helper serves the question link, info supplies that link's URL, and callback receives the
     * entered code; the listeners use all three without null checks.
     */
    private CommandHelper helper = null;
    private CapitalMoneyWithDrawDataBean info = null;
    private Handler callback = null;

    /**
     * Every construction overwrites the static instance, so HidePopup and GetInstance refer to the
     * newest popup even if an older one is still on screen.
     */
    public WithDrawCodePopUp(Context ctx, CommandHelper helper,Handler callback ,CapitalMoneyWithDrawDataBean info){
        super(ctx);
        super.Init();
        this.ctx = ctx;
        this.helper = helper;
        this.info = info;
        this.callback = callback;
        // inflater and popupview are base-class fields, and popupview must be set before
        // InitPopupUI looks up views inside it.
        inflater = LayoutInflater.from(this.ctx);
        //创建弹窗视图
        popupview = inflater.inflate(R.layout.popup_withdrawcode,null);
        //加载弹窗视图
        setContentView(popupview);

        //新窗口初始化
        instance = this;
        //设置弹出窗体的宽、高、可触
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // ColorDrawable(0) is a fully transparent background, so only the inflated layout is
        // visible across the full-screen window.
        setBackgroundDrawable(new ColorDrawable(0));
        // The input method is required so the keyboard can appear for the code field, and the
        // resize mode lets the layout shrink above it.
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // With clipping off, the window may extend beyond the screen bounds.
        setClippingEnabled(false);
        setOutsideTouchable(true);// 允许点击外部消失
        //设置此参数获得焦点，否则无法点击
        setTouchable(true);
        // Focus lets the code field inside the popup window receive keyboard input.
        setFocusable(true);

        //构建弹窗UI
        InitUI();
        InitData();
        InitListener();
    }

    @Override
    public void InitPopupUI() {
        //初始化弹窗UI
        withdrawcode_edittext = popupview.findViewById(R.id.withdrawcode_edittext);
        withdrawcode_question = popupview.findViewById(R.id.withdrawcode_question);
        popup_cancel = popupview.findViewById(R.id.popup_cancel);
        popup_confirm = popupview.findViewById(R.id.popup_confirm);
    }

    @Override
    public void InitPopupData() {

    }

    @Override
    public void InitPopupListener() {
        withdrawcode_question.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeat taps are ignored here and in the other two click handlers.
                if(FastClickUtility.isFastDoubleClick()){
                    return;
                }
                // Sends an "openweb" command carrying info's withdraw code URL to the helper; the
                // popup stays open, and info must be non-null at this point.
                helper.HandleOp(new BookShelfTopRecom("openweb",info.getWithdrawcodeurl()));
            }
        });

        //关闭弹窗
        popup_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(FastClickUtility.isFastDoubleClick()){
                    return;
                }
                // Closes through the static HidePopup, which acts on the current instance and not
                // necessarily on this object.
                HideCurrentPopup();
            }
        });
        //提交
        popup_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(FastClickUtility.isFastDoubleClick()){
                    return;
                }
                //提交资料
                String pass = withdrawcode_edittext.getText().toString();
                // Empty text shows the prompt string with a full-width exclamation mark appended.
                // Text shorter than 6 characters, e.g. "12345", shows the error string. "123456"
                // or anything longer is sent on.
                if(StringUtility.isNullOrEmpty(pass)){
                    CustomToast.ShowToast(ctx,ctx.getResources().getString(R.string.text_withdraw_code)+"！");
                } else if(pass.length()<6){
                    CustomToast.ShowToast(ctx,ctx.getResources().getString(R.string.text_withdrawcode_error));
                } else{
                    Message msg = new Message();
                    msg.obj = pass;
                    msg.what = Constant.Msg_WithDrawCode_Confirm;
                    // The popup is not dismissed here: the Handler that receives
                    // Msg_WithDrawCode_Confirm decides what happens next, and it finds the code in
                    // msg.obj.
                    callback.sendMessage(msg);
                }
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
     * It is static so callers can close the popup without holding a reference. If the instance is
     * not showing, nothing happens and the field is kept. If dismiss throws, the exception is
     * printed and the field is also kept.
     */
    public static void HidePopup() {
        try{
            if(instance!=null && instance.isShowing()){
                instance.dismiss();
                instance = null;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
