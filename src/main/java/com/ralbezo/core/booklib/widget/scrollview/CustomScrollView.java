/*
 * Adds two callbacks to ScrollView: onScrollChanged forwards every position change, and
 * overScrollBy watches for a pull past either end. The edgereported flag, cleared on each
 * ACTION_DOWN, limits the edge callback to one call per touch.
 */
package com.ralbezo.core.booklib.widget.scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * ScrollView that reports its scroll position, and reports once per touch when the reader pulls
 * past the top or the bottom of the content (the reader turns to the previous or next chapter).
 */
public class CustomScrollView extends ScrollView {
    public interface OnScrollListener {
        void onScrollListener(int x, int y, int oldx, int oldy);
    }

    public interface OnScrollTopAndBottomScrollListener {
        void onScrollTopAndBottomScroll(boolean isBottom, boolean isTop);
    }

    private OnScrollListener onScrollListener;
    private OnScrollTopAndBottomScrollListener onScrollTopAndBottomScrollListener;
    /** Set once an edge is reported, cleared when the next touch starts. */
    private boolean edgereported = false;

    public CustomScrollView(Context context) {
        super(context);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.onScrollListener = listener;
    }

    public void setOnScrollTopAndBottomScrollListener(OnScrollTopAndBottomScrollListener listener) {
        this.onScrollTopAndBottomScrollListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Checked before super, so a new gesture can report an edge again.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            edgereported = false;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY,
                                   int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        // An edge is a step that would land outside 0..scrollRangeY. At scrollY 0 a delta of -5
        // counts as top, and at scrollY equal to the range a delta of 5 counts as bottom.
        boolean isTop = deltaY < 0 && scrollY + deltaY < 0;
        boolean isBottom = deltaY > 0 && scrollY + deltaY > scrollRangeY;
        // A fling that continues after the finger lifts still counts as the same touch, because
        // the flag clears only on the next ACTION_DOWN.
        if ((isTop || isBottom) && !edgereported && onScrollTopAndBottomScrollListener != null) {
            edgereported = true;
            onScrollTopAndBottomScrollListener.onScrollTopAndBottomScroll(isBottom, isTop);
        }
        // The super call always runs, so the scrolling itself is unchanged by the edge check.
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            onScrollListener.onScrollListener(l, t, oldl, oldt);
        }
    }
}
