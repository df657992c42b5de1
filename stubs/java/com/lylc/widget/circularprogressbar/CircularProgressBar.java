// Stand-in for CircularProgressBar (com.lylc.widget.circularprogressbar, a source-only widget with
// no Maven artifact): a determinate ProgressBar drawn as a ring that fills clockwise with the
// progress.
package com.lylc.widget.circularprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class CircularProgressBar extends ProgressBar {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();

    public CircularProgressBar(Context context) {
        this(context, null);
    }

    public CircularProgressBar(Context context, AttributeSet attrs) {
        // The horizontal style, unlike the default one, is not indeterminate-only, so
        // setProgress() takes effect.
        this(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public CircularProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setIndeterminate(false);
        // Stroke width and both colours are fixed and no layout attributes are read. Only the ring
        // is drawn, unlike the library, which takes its colours from attributes and draws a title
        // and subtitle in the middle.
        float stroke = 4 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(0x40FFFFFF);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(0xFFFFFFFF);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        float inset = progressPaint.getStrokeWidth() / 2;
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float radius = Math.min(width, height) / 2 - inset;
        float centerX = getPaddingLeft() + width / 2;
        float centerY = getPaddingTop() + height / 2;
        ring.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        canvas.drawOval(ring, trackPaint);
        int max = getMax();
        float sweep = max > 0 ? 360f * getProgress() / max : 0f;
        canvas.drawArc(ring, -90f, sweep, false, progressPaint);
    }
}
