/*
 * ImageSpan that centers its drawable vertically against the surrounding text. getSize reports the
 * drawable's right bound as the span width and adjusts the line's font metrics to fit the drawable
 * height, and draw offsets the drawable so it sits midway between the line's top and bottom.
 */
package com.ralbezo.core.booklib.utility;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class MyImageSpan extends ImageSpan {
    public MyImageSpan(Drawable b) {
        super(b);
    }

    public MyImageSpan(Context context, Bitmap b) {
        super(context, b);
    }

    public MyImageSpan(Context context, Bitmap b, int verticalAlignment) {
        super(context, b, verticalAlignment);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        try {
            Drawable drawable = getDrawable();
            Rect rect = drawable.getBounds();
            if (fm != null) {

                Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();

                int fontHeight = fmPaint.bottom - fmPaint.top;

                int drHeight = rect.bottom - rect.top;

                // The ascent and descent span exactly drHeight and are shifted up by fontHeight/4;
                // with drHeight 40 and fontHeight 20, centerY is 20-5 = 15, ascent is -25, and the
                // line covers 40 pixels.
                int centerY = drHeight / 2 - fontHeight / 4;

                fm.ascent = -(drHeight / 2 + fontHeight / 4);
                fm.descent = centerY;

                fm.top = fm.ascent;
                fm.bottom = centerY;
            }
            // The width is the bounds' right edge, which equals the drawable width when its bounds
            // start at 0.
            return rect.right;
        } catch (Exception e) {
        }
        // Reached only when an exception was swallowed above, such as a null drawable; the span
        // then takes 20 pixels.
        return 20;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        try {
            Drawable drawable = getDrawable();

            canvas.save();

            // For example, with top 0, bottom 60 and a drawable 40 tall, transY is (60-40)/2 + 0 =
            // 10. If anything throws, nothing is drawn.
            int transY = ((bottom - top) - drawable.getBounds().bottom) / 2 + top;//获得将要显示的图片的高度-居中显示的话，则， (画笔高度-图片高度)/2
            canvas.translate(x, transY);
            drawable.draw(canvas);
            canvas.restore();
        } catch (Exception e) {

        }
    }
}
