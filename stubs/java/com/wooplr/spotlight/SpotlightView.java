// Stand-in for Spotlight (com.wooplr:spotlight), which no registry serves: an overlay over the
// whole activity that darkens it with a mask colour except for a circle around a target view, with
// a line from that circle to a heading and a subheading. It is shown at most once per usage id
// (remembered in SharedPreferences) and goes away on a touch or on Back.
package com.wooplr.spotlight;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SpotlightView extends FrameLayout {

    private static final String PREFERENCES = "com.wooplr.spotlight";

    private final Activity activity;
    private final Paint maskPaint = new Paint();
    private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final LinearLayout texts;
    private final TextView heading;
    private final TextView subHeading;
    private final int[] location = new int[2];
    private final Rect targetRect = new Rect();
    private Bitmap maskBitmap;

    private View target;
    private String usageId;
    private long introAnimationDuration = 400;
    private long fadeinTextDuration = 400;
    private long lineAnimDuration = 300;
    private boolean performClick;
    private boolean dismissOnTouch;
    private boolean dismissOnBackPress;
    private boolean enableDismissAfterShown;
    private boolean shown;
    private float lineProgress;

    private SpotlightView(Activity activity) {
        super(activity);
        this.activity = activity;
        setWillNotDraw(false);
        setClickable(true);
        setFocusableInTouchMode(true);
        maskPaint.setColor(0xCC000000);
        holePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        linePaint.setColor(Color.WHITE);

        texts = new LinearLayout(activity);
        texts.setOrientation(LinearLayout.VERTICAL);
        heading = new TextView(activity);
        subHeading = new TextView(activity);
        texts.addView(heading);
        texts.addView(subHeading);
        texts.setAlpha(0f);
        int padding = (int) (24 * getResources().getDisplayMetrics().density);
        texts.setPadding(padding, 0, padding, 0);
        addView(texts, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        updateTargetRect();
        // The texts go in the larger free part, below or above the target.
        int gap = (int) (48 * getResources().getDisplayMetrics().density);
        int textTop = targetRect.centerY() < getHeight() / 2
                ? targetRect.bottom + gap
                : targetRect.top - gap - texts.getMeasuredHeight();
        texts.layout(0, textTop, getWidth(), textTop + texts.getMeasuredHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        if (maskBitmap == null || maskBitmap.getWidth() != getWidth() || maskBitmap.getHeight() != getHeight()) {
            maskBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        }
        updateTargetRect();
        float radius = Math.max(targetRect.width(), targetRect.height()) / 2f + 8 * getResources().getDisplayMetrics().density;
        Canvas mask = new Canvas(maskBitmap);
        mask.drawColor(0, PorterDuff.Mode.CLEAR);
        mask.drawRect(0, 0, getWidth(), getHeight(), maskPaint);
        mask.drawCircle(targetRect.exactCenterX(), targetRect.exactCenterY(), radius, holePaint);
        canvas.drawBitmap(maskBitmap, 0, 0, null);

        boolean textsBelow = texts.getTop() > targetRect.centerY();
        float startY = textsBelow ? targetRect.exactCenterY() + radius : targetRect.exactCenterY() - radius;
        float endY = textsBelow ? texts.getTop() : texts.getBottom();
        canvas.drawLine(targetRect.exactCenterX(), startY, targetRect.exactCenterX(),
                startY + (endY - startY) * lineProgress, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_UP) {
            return true;
        }
        if (performClick && action == MotionEvent.ACTION_UP
                && targetRect.contains((int) event.getX(), (int) event.getY())) {
            target.performClick();
        }
        if (dismissOnTouch && (shown || !enableDismissAfterShown)) {
            dismiss();
        }
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (dismissOnBackPress && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                dismiss();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private void updateTargetRect() {
        getLocationInWindow(location);
        int overlayX = location[0];
        int overlayY = location[1];
        target.getLocationInWindow(location);
        int x = location[0] - overlayX;
        int y = location[1] - overlayY;
        targetRect.set(x, y, x + target.getWidth(), y + target.getHeight());
    }

    private void show() {
        SharedPreferences preferences = activity.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        if (usageId != null) {
            if (preferences.getBoolean(usageId, false)) {
                return;
            }
            preferences.edit().putBoolean(usageId, true).apply();
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        requestFocus();
        setAlpha(0f);
        animate().alpha(1f).setDuration(introAnimationDuration).withEndAction(() -> {
            ValueAnimator line = ValueAnimator.ofFloat(0f, 1f).setDuration(lineAnimDuration);
            line.addUpdateListener(animation -> {
                lineProgress = (float) animation.getAnimatedValue();
                invalidate();
            });
            line.start();
            texts.animate().alpha(1f).setDuration(fadeinTextDuration).withEndAction(() -> shown = true).start();
        }).start();
    }

    private void dismiss() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
    }

    public static class Builder {
        private final SpotlightView spotlight;

        public Builder(Activity activity) {
            spotlight = new SpotlightView(activity);
        }

        public Builder introAnimationDuration(long duration) {
            spotlight.introAnimationDuration = duration;
            return this;
        }

        public Builder fadeinTextDuration(long duration) {
            spotlight.fadeinTextDuration = duration;
            return this;
        }

        public Builder lineAnimDuration(long duration) {
            spotlight.lineAnimDuration = duration;
            return this;
        }

        /** A tap on the target also clicks it. */
        public Builder performClick(boolean performClick) {
            spotlight.performClick = performClick;
            return this;
        }

        public Builder headingTvColor(int color) {
            spotlight.heading.setTextColor(color);
            return this;
        }

        /** In sp. */
        public Builder headingTvSize(int size) {
            spotlight.heading.setTextSize(size);
            return this;
        }

        public Builder headingTvText(String text) {
            spotlight.heading.setText(text);
            return this;
        }

        public Builder subHeadingTvColor(int color) {
            spotlight.subHeading.setTextColor(color);
            return this;
        }

        /** In sp. */
        public Builder subHeadingTvSize(int size) {
            spotlight.subHeading.setTextSize(size);
            return this;
        }

        public Builder subHeadingTvText(String text) {
            spotlight.subHeading.setText(text);
            return this;
        }

        public Builder maskColor(int color) {
            spotlight.maskPaint.setColor(color);
            return this;
        }

        public Builder target(View target) {
            spotlight.target = target;
            return this;
        }

        /**
         * This stub draws only the straight line, so the colour set here reaches the line alone,
         * while the library also paints an arc around the target in this colour.
         */
        public Builder lineAndArcColor(int color) {
            spotlight.linePaint.setColor(color);
            return this;
        }

        public Builder dismissOnTouch(boolean dismissOnTouch) {
            spotlight.dismissOnTouch = dismissOnTouch;
            return this;
        }

        /** With dismissOnTouch, touches dismiss only once the intro animations have ended. */
        public Builder enableDismissAfterShown(boolean enable) {
            spotlight.enableDismissAfterShown = enable;
            return this;
        }

        public Builder dismissOnBackPress(boolean dismissOnBackPress) {
            spotlight.dismissOnBackPress = dismissOnBackPress;
            return this;
        }

        /** Each usage id is shown once; show() does nothing for an id already shown. */
        public Builder usageId(String usageId) {
            spotlight.usageId = usageId;
            return this;
        }

        /** Shows the spotlight over the activity, unless its usage id was shown before. */
        public SpotlightView show() {
            spotlight.show();
            return spotlight;
        }
    }
}
