/*
 * Shows a full-screen overlay with one manage button that opens BookShelfManageActivity for the
 * given tag book list. The constructor sets window flags, runs the view, data and listener steps,
 * then sets the top animation style; the data step is empty. Tapping the background or the button
 * dismisses the popup through the static instance used by HidePopup.
 */
package com.ralbezo.core.booklib.popup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralbezo.core.R;
import com.ralbezo.core.base.BasePopUp;
import com.ralbezo.core.booklib.activity.BookShelfManageActivity;
import com.ralbezo.core.booklib.bean.TagBooksInfo;
import com.ralbezo.core.booklib.utility.DisplayUtility;
import com.ralbezo.core.booklib.utility.TurnToActivityUtility;

import java.io.Serializable;
import java.util.List;

public class BookShelfManagePopUp  extends BasePopUp{

    private TextView popup_manage;
    private RelativeLayout popup_parent;
    private Handler callback = null;
    private List<TagBooksInfo> list;

    public static BookShelfManagePopUp instance = null;


    /**
     * list is handed on to the next activity unchanged.
     */
    public BookShelfManagePopUp(Context ctx,  List<TagBooksInfo> list,Handler callback) {
        super(ctx);
        super.Init();
        this.ctx = ctx;
        this.callback = callback;
        this.list = list;
        inflater = LayoutInflater.from(this.ctx);
        popupview = inflater.inflate(R.layout.popup_bookshelf_manage, null);
        setContentView(popupview);
        instance = this;
        // 设置BookShelfManagePopUp弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置BookShelfManagePopUp弹出窗体的高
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
        // 设置动画
        this.setAnimationStyle(R.style.popup_top_anim);

    }


    @Override
    public void InitPopupUI() {
        //该处展示全屏  需要将内容都顶下来
        popup_parent = popupview.findViewById(R.id.popup_parent);
        popup_manage = popupview.findViewById(R.id.popup_manage);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) popup_manage
                .getLayoutParams();
        // Because the window is full screen with clipping off, the button is pushed down by the
        // status bar height plus 41dp, so it sits below that area at any status bar height.
        params.topMargin = DisplayUtility.dip2px(ctx, 41) + DisplayUtility.getStatusBarHeight(ctx);
        popup_manage.setLayoutParams(params);
    }

    @Override
    public void InitPopupListener() {
        // Any tap on the backdrop closes the popup.
        popup_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HideCurrentPopup();
            }
        });
        popup_manage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // The cast to Serializable throws ClassCastException unless the list's runtime
                // class is Serializable, as ArrayList is.
                intent.putExtra("list", (Serializable) list);
                // ctx must be an Activity, or this cast fails.
                TurnToActivityUtility.turnToActivity((Activity) ctx,intent, BookShelfManageActivity.class);
                // The popup closes right after starting the activity.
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
        instance = null;
    }

    @Override
    public void HideCurrentPopup() {
        HidePopup();
    }

    /**
     * Only a showing popup is dismissed and cleared; dismiss errors are printed and swallowed.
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

    @Override
    public void InitPopupData() {

    }
}
