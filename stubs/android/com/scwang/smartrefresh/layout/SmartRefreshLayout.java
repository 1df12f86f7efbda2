// Working replacement for SmartRefreshLayout 1.x (SmartRefreshLayout): wraps one content view (its single XML
// child). Dragging the content down from its top past the header height starts a refresh, dragging it up at its
// bottom past the footer height starts a load-more; a spinner shows in the gap until finishRefresh/finishLoadMore.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Handles one gesture at a time. Intercept claims a vertical drag only while idle and only when
 * the touched content cannot scroll that way. The content then follows half the finger travel. On
 * release it either parks at the indicator height and calls the listener, or springs back; finish
 * then returns it to zero.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static final int IDLE = 0, REFRESHING = 1, LOADING = 2;

    private final int touchSlop;
    private final int indicatorHeight;
    private final int spinnerSize;
    private final ProgressBar header;
    private final ProgressBar footer;
    private View content;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private int state = IDLE;
    // Content translation: above 0 while pulled down, below 0 while pulled up.
    private float offset;
    private float downX, downY;
    private boolean dragging, pullDown;
    private ValueAnimator animator;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        float density = getResources().getDisplayMetrics().density;
        indicatorHeight = (int) (60 * density);
        spinnerSize = (int) (32 * density);
        header = new ProgressBar(context);
        footer = new ProgressBar(context);
        header.setVisibility(INVISIBLE);
        footer.setVisibility(INVISIBLE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only the first XML child is used, as the content, unlike the library, which also takes
        // header and footer views from its children; any further children here are never measured
        // or laid out.
        content = getChildAt(0);
        addView(header);
        addView(footer);
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        this.enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        this.enableLoadMore = enabled;
        return this;
    }

    public RefreshLayout finishRefresh() {
        return finish(REFRESHING);
    }

    public RefreshLayout finishLoadMore() {
        return finish(LOADING);
    }

    private RefreshLayout finish(int running) {
        if (state == running) {
            state = IDLE;
            animateTo(0);
        }
        return this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChild(content, widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(resolveSize(content.getMeasuredWidth(), widthMeasureSpec), resolveSize(content.getMeasuredHeight(), heightMeasureSpec));
        int spinnerSpec = MeasureSpec.makeMeasureSpec(spinnerSize, MeasureSpec.EXACTLY);
        header.measure(spinnerSpec, spinnerSpec);
        footer.measure(spinnerSpec, spinnerSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        content.layout(0, 0, content.getMeasuredWidth(), content.getMeasuredHeight());
        int left = (r - l - spinnerSize) / 2;
        header.layout(left, 0, left + spinnerSize, spinnerSize);
        footer.layout(left, 0, left + spinnerSize, spinnerSize);
        moveTo(offset);
    }

    // Moves the content and keeps each spinner centred in the gap it leaves.
    private void moveTo(float value) {
        offset = value;
        content.setTranslationY(value);
        header.setTranslationY((value - spinnerSize) / 2);
        footer.setTranslationY(getHeight() + (value - spinnerSize) / 2);
        header.setVisibility(value > 0 ? VISIBLE : INVISIBLE);
        footer.setVisibility(value < 0 ? VISIBLE : INVISIBLE);
    }

    private void animateTo(float target) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(offset, target).setDuration(250);
        animator.addUpdateListener(animation -> moveTo((Float) animation.getAnimatedValue()));
        animator.start();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            dragging = false;
        } else if (action == MotionEvent.ACTION_MOVE && !dragging) {
            dragging = startsDrag(ev.getY());
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            dragging = false;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            dragging = false;
        } else if (action == MotionEvent.ACTION_MOVE) {
            if (!dragging) {
                dragging = startsDrag(ev.getY());
            }
            if (dragging) {
                float pulled = (ev.getY() - downY) / 2;
                moveTo(pullDown ? Math.max(0, pulled) : Math.min(0, pulled));
            }
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && dragging) {
            dragging = false;
            release();
        }
        return true;
    }

    private boolean startsDrag(float y) {
        float dy = y - downY;
        if (state != IDLE) {
            return false;
        }
        // Without a listener that direction never starts a drag, so leaving it unset acts like
        // disabling it.
        if (dy > touchSlop && enableRefresh && refreshListener != null && !canScroll(content, downX, downY, -1)) {
            pullDown = true;
        } else if (dy < -touchSlop && enableLoadMore && loadMoreListener != null && !canScroll(content, downX, downY, 1)) {
            pullDown = false;
        } else {
            return false;
        }
        if (animator != null) {
            animator.cancel();
        }
        return true;
    }

    private void release() {
        // With density 2 the threshold is 120 px, so the finger must travel 240 px, since the
        // content moves half as far.
        if (pullDown && offset >= indicatorHeight) {
            state = REFRESHING;
            animateTo(indicatorHeight);
            refreshListener.onRefresh(this);
        } else if (!pullDown && -offset >= indicatorHeight) {
            state = LOADING;
            animateTo(-indicatorHeight);
            loadMoreListener.onLoadMore(this);
        } else {
            animateTo(0);
        }
    }

    // Whether the view under (x, y), or one of its ancestors up to view, can still scroll in that direction.
    private static boolean canScroll(View view, float x, float y, int direction) {
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            x += group.getScrollX();
            y += group.getScrollY();
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == VISIBLE && x >= child.getX() && x < child.getX() + child.getWidth()
                        && y >= child.getY() && y < child.getY() + child.getHeight()) {
                    return canScroll(child, x - child.getX(), y - child.getY(), direction);
                }
            }
        }
        return false;
    }
}
