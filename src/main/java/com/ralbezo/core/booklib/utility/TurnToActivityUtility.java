/*
 * Points the caller's intent at cls, changing that intent in place, then starts it from activity
 * with its extras kept.
 */
package com.ralbezo.core.booklib.utility;

import android.app.Activity;
import android.content.Intent;

/**
 * 页面跳转
 */
public class TurnToActivityUtility {
    public static void turnToActivity(Activity activity, Intent intent, Class<?> cls) {
        intent.setClass(activity, cls);
        activity.startActivity(intent);
    }
}
