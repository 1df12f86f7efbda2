/*
 * Shows a short toast; like any Toast, it must be called on a thread with a Looper, normally the
 * main thread.
 */
package com.ralbezo.core.booklib.utility;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示
 */
public class CustomToast {
    public static void ShowToast(Context ctx, String text) {
        Toast.makeText(ctx, text, Toast.LENGTH_SHORT).show();
    }
}
