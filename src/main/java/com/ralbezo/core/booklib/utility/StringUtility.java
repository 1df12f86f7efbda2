package com.ralbezo.core.booklib.utility;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * 字符串工具
 */
public class StringUtility {

    /**
     * 非空：不为 null，且去掉首尾空白后不为空串
     */
    public static boolean isNotNull(String str) {
        return str != null && str.trim().length() > 0;
    }

    public static boolean isNullOrEmpty(String str) {
        return !isNotNull(str);
    }

    /**
     * 字符 c 在 str 中第 n 次出现的位置，从 1 数起；不足 n 次时返回 0。
     * 例如 "ab$cd$" 中 '$' 第 1 次在 3，第 2 次在 6。
     */
    public static int getPosition(String str, char c, int n) {
        int count = 0;
        for (int i = 0; i < str.length(); i++) {
            if (str.charAt(i) == c && ++count == n) {
                return i + 1;
            }
        }
        return 0;
    }

    /**
     * 把 [start, end) 之间的文字改为 color 色
     */
    public static SpannableStringBuilder changestrpartcolor(String str, int start, int end, int color) {
        SpannableStringBuilder style = new SpannableStringBuilder(str);
        style.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return style;
    }
}
