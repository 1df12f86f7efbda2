/*
 * Subclasses RecyclerView with only the two standard constructors, the second of which lets layout
 * XML inflate it. Its layout manager, adapter and nested-scroll settings come from the code that
 * uses it.
 */
package com.ralbezo.core.booklib.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 分类页里横向滑动的排序标签列表 (放在上下滚动的 NestedScrollView 中)，行为与 RecyclerView 相同
 */
public class TestRecycleView extends RecyclerView {

    public TestRecycleView(Context context) {
        super(context);
    }

    public TestRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
