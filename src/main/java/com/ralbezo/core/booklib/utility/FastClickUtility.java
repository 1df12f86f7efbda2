package com.ralbezo.core.booklib.utility;

import android.os.SystemClock;

/**
 * 防止重复点击
 */
public class FastClickUtility {
    private static final long MIN_CLICK_DELAY_TIME = 500;
    private static long lastClickTime = -MIN_CLICK_DELAY_TIME;

    /**
     * true when the last accepted click was less than 500 ms ago; the caller then ignores this
     * click. An accepted click starts a new interval. A clock that reads earlier than the last
     * click (a restarted test clock) counts as a new interval.
     */
    public static synchronized boolean isFastDoubleClick() {
        long time = SystemClock.elapsedRealtime();
        long distance = time - lastClickTime;
        if (distance >= 0 && distance < MIN_CLICK_DELAY_TIME) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
