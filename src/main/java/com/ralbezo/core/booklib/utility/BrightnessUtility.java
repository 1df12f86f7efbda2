/*
 * Sets the current window's brightness from a 0–100 percentage, leaving the system setting alone.
 */
package com.ralbezo.core.booklib.utility;

import android.app.Activity;
import android.view.WindowManager;

/**
 * 屏幕亮度：只改当前窗口，不改系统设置
 */
public class BrightnessUtility {
    /**
     * @param brightness 亮度百分比 0-100（阅读设置亮度条的进度）
     */
    public static void setBrightness(Activity activity, int brightness) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Clamps and scales to 0–1, e.g. 45 → 0.45 and 150 → 1.0. Because of the clamp, a negative
        // input becomes 0 (darkest), not the negative "follow system" value.
        lp.screenBrightness = Math.max(0, Math.min(brightness, 100)) / 100f;
        activity.getWindow().setAttributes(lp);
    }
}
