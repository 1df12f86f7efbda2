/*
 * Prefixes a text with an image span for the tip icon, or returns it unchanged for any other type.
 * Callers get a CharSequence either way, so a TextView can take the result directly.
 */
package com.ralbezo.core.booklib.utility;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;

import com.ralbezo.core.R;

/**
 * TextView 文字处理
 */
public class TextViewHelper {
    /**
     * 在文字左边加一个图标。imagetype "1" 为提示图标，其他类型不加图标，原样返回文字。
     */
    public static CharSequence setLeftImage(Context ctx, String imagetype, String text) {
        if (!"1".equals(imagetype)) {
            return text;
        }
        Drawable drawable = ctx.getResources().getDrawable(R.drawable.ic_tip_left);
        // A drawable is drawn within its bounds, so they are set to the drawable's own size before
        // it goes into the span.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // 第一个空格换成图标，第二个空格隔开图标和文字
        SpannableString span = new SpannableString("  " + text);
        span.setSpan(new MyImageSpan(drawable), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }
}
