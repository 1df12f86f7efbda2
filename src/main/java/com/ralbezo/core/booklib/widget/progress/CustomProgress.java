/*
 * Circular progress view drawn entirely in onDraw: a filled outer disc, a smaller inner disc, an
 * arc over the band between them for the finished share, and an optional bitmap in the middle.
 * Each setter stores its value and posts an invalidate, so the setters may be called off the UI
 * thread.
 */
package com.ralbezo.core.booklib.widget.progress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆形进度：外圆为底，内圆居中放图片，外圆边上的圆环按 progress/totalProgress 画出已完成部分。
 */
public class CustomProgress extends View {
    private int bigCircleColor = 0xffe7e7e7;
    private int circleColor = 0xffd0d0ce;
    private int ringColor = 0xfff7e848;
    private Bitmap bitmap;
    private int totalProgress = 100;
    private int progress = 0;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final Rect dst = new Rect();

    public CustomProgress(Context context) {
        super(context);
    }

    public CustomProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBigCircleColor(int color) {
        this.bigCircleColor = color;
        postInvalidate();
    }

    public void setCircleColor(int color) {
        this.circleColor = color;
        postInvalidate();
    }

    public void setRingColor(int color) {
        this.ringColor = color;
        postInvalidate();
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        postInvalidate();
    }

    public void setTotalProgress(int totalProgress) {
        this.totalProgress = totalProgress;
        postInvalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        // All sizes scale from the shorter half-side: a 120 px square gives radius 60, a 10 px
        // band and an inner disc of radius 50.
        float ring = radius / 6;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(bigCircleColor);
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setColor(circleColor);
        canvas.drawCircle(cx, cy, radius - ring, paint);
        // Skipped when either value is zero or negative, which also keeps the sweep below from
        // dividing by zero.
        if (totalProgress > 0 && progress > 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(ring);
            paint.setColor(ringColor);
            // The oval is inset by half the stroke, so the stroke exactly covers the band from
            // radius - ring to radius.
            oval.set(cx - radius + ring / 2, cy - radius + ring / 2, cx + radius - ring / 2, cy + radius - ring / 2);
            // Starts at 12 o'clock and sweeps clockwise. Progress 30 of 100 sweeps 108 degrees,
            // and any progress above the total is capped at a full circle.
            canvas.drawArc(oval, -90, 360f * Math.min(progress, totalProgress) / totalProgress, false, paint);
        }
        if (bitmap != null) {
            // The bitmap is scaled into a square whose side is 1.4 times the inner radius; an
            // inner radius of 50 gives a 70 px square.
            int half = (int) ((radius - ring) * 0.7f);
            dst.set((int) cx - half, (int) cy - half, (int) cx + half, (int) cy + half);
            canvas.drawBitmap(bitmap, null, dst, null);
        }
    }
}
