// Stand-in for MultiSlider (io.apptik.widget:multislider); the only served version, 1.2, has no
// OnTrackingChangeListener. A horizontal slider over [min, max] with several thumbs that keep
// their order (thumb 0 is never past thumb 1). Dragging moves the nearest thumb. The layout
// attributes rangeMin, rangeMax and thumbNumber are read when present (defaults 0, 100 and 2).
package io.apptik.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class MultiSlider extends View {

    public interface OnThumbValueChangeListener {
        void onValueChanged(MultiSlider multiSlider, Thumb thumb, int thumbIndex, int value);
    }

    public interface OnTrackingChangeListener {
        void onStartTrackingTouch(MultiSlider multiSlider, Thumb thumb, int value);

        void onStopTrackingTouch(MultiSlider multiSlider, Thumb thumb, int value);
    }

    public class Thumb {
        private int value;

        public int getValue() {
            return value;
        }

        /** Moves the thumb, kept within [min, max] and between its neighbours. */
        public void setValue(int value) {
            moveThumb(this, value);
        }
    }

    private final List<Thumb> thumbs = new ArrayList<>();
    private int min = 0;
    private int max = 100;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;
    private OnThumbValueChangeListener thumbValueChangeListener;
    private OnTrackingChangeListener trackingChangeListener;
    private Thumb draggedThumb;

    public MultiSlider(Context context) {
        this(context, null);
    }

    public MultiSlider(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiSlider(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int thumbNumber = 2;
        if (attrs != null) {
            // Attributes are matched by name alone, in any namespace, unlike the library, which
            // reads them through its own styleable attributes from the app namespace.
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                switch (attrs.getAttributeName(i)) {
                    case "rangeMin":
                        min = attrs.getAttributeIntValue(i, min);
                        break;
                    case "rangeMax":
                        max = attrs.getAttributeIntValue(i, max);
                        break;
                    case "thumbNumber":
                        thumbNumber = attrs.getAttributeIntValue(i, thumbNumber);
                        break;
                    default:
                        break;
                }
            }
        }
        // Spread evenly from min to max, the first at min and the last at max.
        for (int i = 0; i < thumbNumber; i++) {
            Thumb thumb = new Thumb();
            thumb.value = thumbNumber == 1 ? min : min + (max - min) * i / (thumbNumber - 1);
            thumbs.add(thumb);
        }

        float density = getResources().getDisplayMetrics().density;
        thumbRadius = 10 * density;
        // Track, range and thumbs are drawn as plain lines and circles in the theme accent, unlike
        // the library, which draws them from drawables that layout attributes can replace.
        int accent = themeColor(context, android.R.attr.colorAccent, 0xFF536DFE);
        trackPaint.setColor(Color.LTGRAY);
        trackPaint.setStrokeWidth(2 * density);
        rangePaint.setColor(accent);
        rangePaint.setStrokeWidth(3 * density);
        thumbPaint.setColor(accent);
    }

    public Thumb getThumb(int index) {
        return thumbs.get(index);
    }

    public void setOnThumbValueChangeListener(OnThumbValueChangeListener listener) {
        thumbValueChangeListener = listener;
    }

    public void setOnTrackingChangeListener(OnTrackingChangeListener listener) {
        trackingChangeListener = listener;
    }

    private void moveThumb(Thumb thumb, int value) {
        int index = thumbs.indexOf(thumb);
        int lower = index > 0 ? thumbs.get(index - 1).value : min;
        int upper = index < thumbs.size() - 1 ? thumbs.get(index + 1).value : max;
        int clamped = Math.max(lower, Math.min(upper, value));
        if (clamped == thumb.value) {
            return;
        }
        thumb.value = clamped;
        invalidate();
        if (thumbValueChangeListener != null) {
            thumbValueChangeListener.onValueChanged(this, thumb, index, clamped);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (thumbRadius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        canvas.drawLine(trackStart(), centerY, trackEnd(), centerY, trackPaint);
        if (thumbs.size() > 1) {
            canvas.drawLine(xOf(thumbs.get(0).value), centerY,
                    xOf(thumbs.get(thumbs.size() - 1).value), centerY, rangePaint);
        }
        for (Thumb thumb : thumbs) {
            canvas.drawCircle(xOf(thumb.value), centerY, thumbRadius, thumbPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || thumbs.isEmpty()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                draggedThumb = nearestThumb(event.getX());
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (trackingChangeListener != null) {
                    trackingChangeListener.onStartTrackingTouch(this, draggedThumb, draggedThumb.value);
                }
                moveThumb(draggedThumb, valueAt(event.getX()));
                return true;
            case MotionEvent.ACTION_MOVE:
                if (draggedThumb != null) {
                    moveThumb(draggedThumb, valueAt(event.getX()));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (draggedThumb != null) {
                    Thumb thumb = draggedThumb;
                    draggedThumb = null;
                    if (trackingChangeListener != null) {
                        trackingChangeListener.onStopTrackingTouch(this, thumb, thumb.value);
                    }
                }
                return true;
            default:
                return true;
        }
    }

    /** The thumb closest to x; of thumbs on the same spot, the one that can move towards x. */
    private Thumb nearestThumb(float x) {
        Thumb nearest = thumbs.get(0);
        for (Thumb thumb : thumbs) {
            float distance = Math.abs(xOf(thumb.value) - x);
            float best = Math.abs(xOf(nearest.value) - x);
            if (distance < best || (distance == best && x > xOf(thumb.value))) {
                nearest = thumb;
            }
        }
        return nearest;
    }

    private float trackStart() {
        return getPaddingLeft() + thumbRadius;
    }

    private float trackEnd() {
        return getWidth() - getPaddingRight() - thumbRadius;
    }

    private float xOf(int value) {
        if (max == min) {
            return trackStart();
        }
        return trackStart() + (trackEnd() - trackStart()) * (value - min) / (float) (max - min);
    }

    private int valueAt(float x) {
        float width = trackEnd() - trackStart();
        float fraction = width <= 0 ? 0 : (x - trackStart()) / width;
        return Math.round(min + Math.max(0f, Math.min(1f, fraction)) * (max - min));
    }

    private static int themeColor(Context context, int attr, int fallback) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(attr, value, true)
                && value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return value.data;
        }
        return fallback;
    }
}
