/*
 * Provides a base pop-up window whose subclasses supply the UI, data and listener setup and manage
 * a shared instance through GetInstance, HideCurrentPopup and ClearInstance. The public Show
 * methods take an Activity context or a view and act only when the instance exists and is not
 * already showing. They delegate to private Show methods on that instance, which hide the current
 * pop-up before calling showAtLocation with a chosen gravity and offset. Setting notshowtohide to
 * true makes every Show method return without showing anything. Once the window is dismissed, the
 * listener set in InitListener clears the instance.
 */
package com.ralbezo.core.base;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.ralbezo.core.R;
import com.ralbezo.core.booklib.utility.DisplayUtility;

public abstract class BasePopUp  extends PopupWindow{
    protected LayoutInflater inflater;
    protected CustumApplication application = null;
    protected  View popupview;
    protected Context ctx;
    /**
     * Checked first in every Show method. Because it is a boxed Boolean, assigning null would make
     * those checks throw when unboxed.
     */
    protected Boolean notshowtohide=false;
    public abstract void InitPopupUI();
    public abstract void InitPopupData();
    public abstract void InitPopupListener();
    public abstract void HideCurrentPopup();
    public abstract BasePopUp GetInstance();
    public abstract void ClearInstance();
    /**
     * The application context must be a CustumApplication subclass, or the cast throws
     * ClassCastException and the pop-up cannot be built.
     */
    public BasePopUp(Context cont){
        super(cont);
        application = (CustumApplication) ( cont.getApplicationContext());
    }
    /**
     * Hides any pop-up the subclass still holds before it is set up again; exceptions are printed
     * and swallowed.
     */
    public void Init(){
        try{
            if(GetInstance()!=null) {
                HideCurrentPopup();
            }
        }catch (Exception e) {
            e.printStackTrace();
        }

    };
    public void InitUI() {
        InitPopupUI();
    };

    public void InitData() {
        InitPopupData();
    };
    public void InitListener() {
        InitPopupListener();
        // Registered after the subclass listeners, so every dismissal lets the subclass drop its
        // instance and the next show call finds it cleared.
        this.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if(GetInstance()!=null) {
                    ClearInstance();
                }
            }
        });
    };
    private void ShowPopup(View viewLocation) {
        if(notshowtohide){
            return;
        }
        ShowPopup(viewLocation, Gravity.CENTER, 0, 0);
    }

    private void ShowPopupFromBottom(View viewLocation) {
        if(notshowtohide){
            return;
        }
        ShowPopup(viewLocation,  Gravity.BOTTOM |Gravity.RIGHT, 0, 0);
    }
    /**
     * Hides the current pop-up first, so a pop-up that is already on screen is not shown a second
     * time.
     */
    private void ShowPopup(View viewLocation, int gravity, int x, int y) {
        if(notshowtohide){
            return;
        }
        this.HideCurrentPopup();
        this.showAtLocation(viewLocation, gravity, x,y);
    }
    public void ShowPopupFromCenter(Context cont) {
        try{
            if(notshowtohide){
                return;
            }
            if(GetInstance() != null && !GetInstance().isShowing()){
                // A context that is not an Activity throws ClassCastException here, which the
                // catch below absorbs, so nothing is shown.
                GetInstance().ShowPopup(((Activity)cont).getWindow().getDecorView());
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void ShowPopupFromTop(Context cont) {
        try{
            if(notshowtohide){
                return;
            }
            if(GetInstance() != null && !GetInstance().isShowing()){
                GetInstance().ShowPopupFromTop(((Activity)cont).getWindow().getDecorView());
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void ShowPopupFromTop(View viewLocation) {
        if(notshowtohide){
            return;
        }
        ctx.getResources().
                getDimension(R.dimen.divisionline_height);
        // Offsets the pop-up down from the top edge by the status bar height plus 50 dp and a
        // further 0.5 dp, each converted to pixels for the current screen.
        ShowPopup(viewLocation, Gravity.TOP,
                0, DisplayUtility.getStatusBarHeight(ctx)+
                DisplayUtility.dip2px(ctx, 50.0f)+ DisplayUtility.dip2px(ctx, 0.5f));
    }
    public void ShowPopupFromBottom(Context cont) {
        try{
            if(notshowtohide){
                return;
            }
            if(GetInstance() != null && !GetInstance().isShowing()){
                GetInstance().ShowPopupFromBottom(((Activity)cont).getWindow().getDecorView());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void ShowPopupFromView(View v) {
        try{
            if(notshowtohide){
                return;
            }
            if(GetInstance() != null && !GetInstance().isShowing()){
                // showAtLocation takes only the window token from the view, so the pop-up is
                // placed at the bottom-right of that window, not next to the view itself.
                GetInstance().ShowPopupFromBottom(v);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
