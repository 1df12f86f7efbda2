/*
 * A ViewPager subclass whose two constructors pass straight to the superclass, so paging, adapters
 * and listeners behave exactly as in ViewPager.
 */
package com.ralbezo.core.booklib.widget.viewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * 搜索结果页和标签页的页面容器，行为与 ViewPager 相同
 */
public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
