/*
 * Builds one TextView tab per ViewPager page inside a horizontal LinearLayout and keeps the tabs
 * in step with the pager through an internal page listener. selectedPosition drives the text
 * styles through updateTabStyles, while currentPosition and currentPositionOffset follow the swipe
 * and move the indicator in onDraw. Page events are forwarded to the listener given to
 * setOnPageChangeListener. setViewPager needs a pager that already has its adapter, because the
 * tabs are built only there.
 */
package com.ralbezo.core.booklib.widget.tab;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

/**
 * 与 ViewPager 联动的横向标签栏：每页一个标签，文字取页面标题，点标签翻到该页。
 * 当前页的标签为选中态 (选择器的选中色、选中字号)，其下画一条指示线，底部画一条分隔线。
 * 宽度和间距按 dp 设置，字号按 sp。
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    private final LinearLayout tabsContainer;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private ViewPager pager;
    private ViewPager.OnPageChangeListener delegatePageListener;

    /**
     * The index whose tab is styled as selected. It is set in setViewPager, on page selection and
     * by setSelectedPosition.
     */
    private int selectedPosition = 0;
    //滑动中的页面和偏移，指示线随之移动
    private int currentPosition = 0;
    private float currentPositionOffset = 0f;

    private ColorStateList textColor = ColorStateList.valueOf(0xFF666666);
    private int textSize = 14;
    private int textSizeSelected = 14;
    private int indicatorWidth = 20;
    private int indicatorHeight = 3;
    private int tabPaddingLeftRight = 12;
    private int indicatortabTextPadding = 8;
    private int indicatorColor = 0xFFFF6400;
    private int underlineColor = 0x1A000000;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        setFillViewport(true);
        // ViewGroups skip onDraw by default; without this line neither the underline nor the
        // indicator would appear.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        // addOnPageChangeListener leaves the pager's other listeners in place.
        pager.addOnPageChangeListener(pageListener);
        selectedPosition = pager.getCurrentItem();
        currentPosition = selectedPosition;
        tabsContainer.removeAllViews();
        // Each page title becomes a single-line, centred tab that moves the pager to its page when
        // clicked.
        int count = pager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    PagerSlidingTabStrip.this.pager.setCurrentItem(position);
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        updateTabStyles();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.delegatePageListener = listener;
    }

    /**
     * Moves the selected style and the indicator to position without changing the pager's page.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        currentPosition = position;
        updateTabStyles();
    }

    /**
     * 文字颜色取颜色选择器，选中的标签用其选中色
     */
    public void setTextColorResourceSelector(int resId) {
        textColor = ContextCompat.getColorStateList(getContext(), resId);
        updateTabStyles();
    }

    public void setTextColor(int color) {
        textColor = ColorStateList.valueOf(color);
        updateTabStyles();
    }

    public void setTextSize(int sp) {
        textSize = sp;
        updateTabStyles();
    }

    public void setTextSizeSelected(int sp) {
        textSizeSelected = sp;
        updateTabStyles();
    }

    /**
     * Indicator width, padding and colours affect only onDraw, so a redraw is enough; the text and
     * padding setters re-run updateTabStyles instead.
     */
    public void setIndicatorWidth(int dp) {
        indicatorWidth = dp;
        invalidate();
    }

    public void setTabPaddingLeftRight(int dp) {
        tabPaddingLeftRight = dp;
        updateTabStyles();
    }

    /**
     * 文字底边到指示线的距离
     */
    public void setIndicatortabTextPadding(int dp) {
        indicatortabTextPadding = dp;
        invalidate();
    }

    public void setUnderlineColor(int color) {
        underlineColor = color;
        invalidate();
    }

    public void setIndicatorColor(int color) {
        indicatorColor = color;
        invalidate();
    }

    private void updateTabStyles() {
        // dp is turned into pixels on each pass, and text sizes go to the TextView as sp;
        // setSelected then chooses which colour of the shared ColorStateList each tab shows.
        int padding = (int) (tabPaddingLeftRight * density);
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            boolean selected = i == selectedPosition;
            tab.setPadding(padding, 0, padding, 0);
            tab.setTextColor(textColor);
            tab.setSelected(selected);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? textSizeSelected : textSize);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        paint.setColor(underlineColor);
        // An underline one density-pixel high runs across the wider of the tab row and the view,
        // so it spans every tab even when the row scrolls beyond the visible width.
        canvas.drawRect(0, height - density, Math.max(tabsContainer.getWidth(), getWidth()), height, paint);

        // There is nothing to mark before any tabs exist, or when the position is past the last
        // tab.
        if (tabsContainer.getChildCount() == 0 || currentPosition >= tabsContainer.getChildCount()) {
            return;
        }
        TextView tab = (TextView) tabsContainer.getChildAt(currentPosition);
        float center = (tab.getLeft() + tab.getRight()) / 2f;
        // While swiping, the indicator slides between tab centres: an offset of 0.25 from a tab
        // centred at 100 towards one centred at 200 puts it at 125.
        if (currentPositionOffset > 0f && currentPosition < tabsContainer.getChildCount() - 1) {
            View next = tabsContainer.getChildAt(currentPosition + 1);
            center += ((next.getLeft() + next.getRight()) / 2f - center) * currentPositionOffset;
        }
        float lineHeight = indicatorHeight * density;
        // The indicator sits one padding below a vertically centred text line, but never lower
        // than the bottom edge minus its own height. Height 48, line height 20, padding 8 and
        // density 1 give min(34 + 8, 48 - 3) = 42.
        float top = Math.min((height + tab.getLineHeight()) / 2f + indicatortabTextPadding * density, height - lineHeight);
        float halfWidth = indicatorWidth * density / 2f;
        paint.setColor(indicatorColor);
        canvas.drawRect(center - halfWidth, top, center + halfWidth, top + lineHeight, paint);
    }

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Updated on every swipe frame so onDraw reads the live position. position is the
            // leftmost page shown, and the offset runs from 0 towards 1 as the next page comes in.
            currentPosition = position;
            currentPositionOffset = positionOffset;
            invalidate();
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            selectedPosition = position;
            updateTabStyles();
            //让选中的标签滚到中间
            View tab = tabsContainer.getChildAt(position);
            if (tab != null) {
                // Scrolls so the tab's centre meets the view's centre; the scroll view clamps the
                // target at its ends, so the first and last tabs stay against the edges.
                smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
            }
            if (delegatePageListener != null) {
                delegatePageListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrollStateChanged(state);
            }
        }
    };
}
