// Stand-in for PagerBullet (com.robohorse.pagerbullet), which no registry serves: a ViewPager with
// a row of bullets under it, one per page, the current page's bullet in the selected colour.
package com.robohorse.pagerbullet;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class PagerBullet extends FrameLayout {

    private final ViewPager viewPager;
    private final LinearLayout bullets;
    private int selectedColor = Color.WHITE;
    private int unselectedColor = Color.GRAY;

    public PagerBullet(Context context) {
        this(context, null);
    }

    public PagerBullet(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerBullet(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        // A FragmentPagerAdapter needs a pager id that is the same again after the activity is
        // recreated. It is derived from this view's id (a type byte of 0x80 or more is never
        // given to a resource), else generated.
        viewPager.setId(getId() != NO_ID ? getId() ^ 0x00800000 : View.generateViewId());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tintBullets();
            }
        });
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        bullets = new LinearLayout(context);
        bullets.setOrientation(LinearLayout.HORIZONTAL);
        int margin = dp(8);
        LayoutParams bulletsParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        bulletsParams.bottomMargin = margin;
        addView(bullets, bulletsParams);
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void setIndicatorTintColorScheme(int selectedColor, int unselectedColor) {
        this.selectedColor = selectedColor;
        this.unselectedColor = unselectedColor;
        tintBullets();
    }

    /** Rebuilds the bullets for the adapter's current page count; call after the pages change. */
    public void invalidateBullets() {
        bullets.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        int size = dp(8);
        for (int i = 0; i < count; i++) {
            View bullet = new View(getContext());
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            bullet.setBackground(dot);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.leftMargin = size / 2;
            params.rightMargin = size / 2;
            bullets.addView(bullet, params);
        }
        tintBullets();
    }

    private void tintBullets() {
        int current = viewPager.getCurrentItem();
        for (int i = 0; i < bullets.getChildCount(); i++) {
            GradientDrawable dot = (GradientDrawable) bullets.getChildAt(i).getBackground();
            dot.setColor(i == current ? selectedColor : unselectedColor);
        }
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
