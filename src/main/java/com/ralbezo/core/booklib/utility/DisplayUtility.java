/*
 * Converts between dp and px with the current display density, and reads the screen size, window
 * size and status-bar height in pixels.
 */
package com.ralbezo.core.booklib.utility;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Window;

/**
 * 屏幕尺寸与单位换算
 */
public class DisplayUtility {

    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds to the nearest pixel, e.g. 10 dp at density 2.75 →
        // 27.5 + 0.5 → 28.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        return (int) (pxValue / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Alias of getScreenHeight, as is getHeight below.
     */
    public static int getSceenHeight(Activity activity) {
        return getScreenHeight(activity);
    }

    public static int getHeight(Context context) {
        return getScreenHeight(context);
    }

    /**
     * 窗口所在屏幕的宽和高（像素）
     */
    public static Integer[] getWidthAndHeight(Window window) {
        DisplayMetrics metrics = new DisplayMetrics();
        // Fills the metrics of the display the window is on, and returns them as {width, height}.
        window.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return new Integer[]{metrics.widthPixels, metrics.heightPixels};
    }

    /**
     * 状态栏高度，取不到时为 0
     */
    public static int getStatusBarHeight(Context context) {
        // Looks up the platform's own status_bar_height dimen; an identifier of 0 means it was not
        // found.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
