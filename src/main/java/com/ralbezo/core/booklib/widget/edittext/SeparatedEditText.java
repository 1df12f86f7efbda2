/*
 * Code entry that paints six boxes instead of the normal text. The length filter caps the text at
 * six characters, and onDraw, which never calls super, draws one box per slot with each typed
 * character centred in its box.
 */
package com.ralbezo.core.booklib.widget.edittext;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.EditText;

import com.ralbezo.core.R;

/**
 * 分格输入框：固定 6 格，每格画一个边框和一个字符，下一个要输入的格子边框高亮。
 */
public class SeparatedEditText extends EditText {
    private static final int COUNT = 6;
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float gap;

    public SeparatedEditText(Context context) {
        this(context, null);
    }

    public SeparatedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(COUNT)});
        setCursorVisible(false);
        setLongClickable(false);
        setBackground(null);
        gap = 8 * getResources().getDisplayMetrics().density;
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String code = getText().toString();
        // The boxes share what is left after five gaps: a width of 300 px at density 2 gives gaps
        // of 16 px and boxes of (300 - 80) / 6, about 36.7 px.
        float box = (getWidth() - gap * (COUNT - 1)) / COUNT;
        float stroke = boxPaint.getStrokeWidth();
        textPaint.setTextSize(getTextSize());
        textPaint.setColor(getCurrentTextColor());
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // ascent is negative, so subtracting the mean of ascent and descent puts the middle of the
        // glyphs at the view's vertical middle.
        float baseline = getHeight() / 2f - (fm.ascent + fm.descent) / 2;
        for (int i = 0; i < COUNT; i++) {
            float left = i * (box + gap);
            // Only the slot at index length is highlighted, so a full six-character code
            // highlights no box.
            boxPaint.setColor(getResources().getColor(i == code.length() ? R.color.color_f96d13 : R.color.color_bbbbbb));
            canvas.drawRect(left + stroke, stroke, left + box - stroke, getHeight() - stroke, boxPaint);
            if (i < code.length()) {
                canvas.drawText(code.substring(i, i + 1), left + box / 2, baseline, textPaint);
            }
        }
    }
}
