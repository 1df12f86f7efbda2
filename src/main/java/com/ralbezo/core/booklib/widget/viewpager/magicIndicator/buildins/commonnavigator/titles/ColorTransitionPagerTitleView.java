/*
 * A centred page title whose text colour is blended linearly between a normal and a selected
 * resource colour as the pager scrolls. onEnter moves it towards the selected colour and onLeave
 * moves it back.
 */
package com.ralbezo.core.booklib.widget.viewpager.magicIndicator.buildins.commonnavigator.titles;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.ralbezo.core.R;

/**
 * 页面标题：翻入时文字由常规色渐变为选中色，翻出时由选中色渐变回常规色
 */
public class ColorTransitionPagerTitleView extends TextView {

    private final ArgbEvaluator evaluator = new ArgbEvaluator();
    private final int mNormalColor;
    private final int mSelectedColor;

    public ColorTransitionPagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        mNormalColor = getResources().getColor(R.color.color_333333);
        mSelectedColor = getResources().getColor(R.color.color_FF6400);
        setTextColor(mNormalColor);
    }

    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        // ArgbEvaluator blends each channel separately: an enterPercent of 0 gives the normal
        // colour, 1 the selected colour, and 0.5 halfway between them.
        setTextColor((Integer) evaluator.evaluate(enterPercent, mNormalColor, mSelectedColor));
    }

    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // The mirror of onEnter: a leavePercent of 0 keeps the selected colour and 1 reaches the
        // normal one.
        setTextColor((Integer) evaluator.evaluate(leavePercent, mSelectedColor, mNormalColor));
    }
}
