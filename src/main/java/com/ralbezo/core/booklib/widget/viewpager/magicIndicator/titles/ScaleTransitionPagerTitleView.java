/*
 * Scales a colour-transition pager title between mMinScale and full size as the indicator moves.
 * The parent class handles its own transition first. onEnter then grows the title with
 * enterPercent, and onLeave shrinks it with leavePercent.
 */
package com.ralbezo.core.booklib.widget.viewpager.magicIndicator.titles;

import android.content.Context;

import com.ralbezo.core.booklib.widget.viewpager.magicIndicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;


public class ScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {

    private float mMinScale = 0.75f;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // Linear from mMinScale up to 1. With the default 0.75 and enterPercent 0.5 this gives
        // 0.75 + 0.25 × 0.5 = 0.875.
        setScaleX(mMinScale + (1.0f - mMinScale) * enterPercent);
        setScaleY(mMinScale + (1.0f - mMinScale) * enterPercent);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        // Linear from 1 down to mMinScale. A leavePercent of 0 keeps 1.0, 0.5 gives 0.875 and 1
        // gives 0.75 with the default minimum.
        setScaleX((mMinScale - 1.0f) * leavePercent + 1.0f);
        setScaleY((mMinScale - 1.0f) * leavePercent + 1.0f);
    }


    public float getMinScale() {
        return mMinScale;
    }

    public void setMinScale(float minScale) {
        // There is no range check, and the new value takes effect on the next onEnter or onLeave
        // call.
        mMinScale = minScale;
    }
}
