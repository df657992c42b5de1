// Stand-in for khirr's Android-Bottom-Bar (net.khirr.library.bottombar), which no registry
// serves: fills a BottomBarView with a divider and a row of items (icon, optional title), the
// selected one tinted in the selected colour, and reports taps to a listener.
package net.khirr.library.bottombar;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class BottomBar {

    public static class Item {
        final int id;
        final String title;
        @DrawableRes
        final int icon;

        public Item(int id, String title, @DrawableRes int icon) {
            this.id = id;
            this.title = title;
            this.icon = icon;
        }

        public Item(int id, @DrawableRes int icon) {
            this(id, null, icon);
        }
    }

    public interface OnItemClickListener {
        /** {@code id} is the tapped item's; return true to make it the selected item. */
        boolean onItemClick(int id);
    }

    private final Activity activity;
    private final BottomBarView view;
    private final List<Item> items = new ArrayList<>();
    private final List<LinearLayout> itemViews = new ArrayList<>();
    private int backgroundColor;
    private int selectedColor;
    private int unselectedColor;
    /** For item badges, which nothing here sets. */
    private int badgeColor;
    private int dividerColor;
    private int selectedIndex;
    private OnItemClickListener listener;

    public BottomBar(Activity activity, BottomBarView view) {
        this.activity = activity;
        this.view = view;
    }

    public BottomBar setBackgroundColor(@ColorRes int color) {
        backgroundColor = ContextCompat.getColor(activity, color);
        return this;
    }

    public BottomBar setSelectedColor(@ColorRes int color) {
        selectedColor = ContextCompat.getColor(activity, color);
        return this;
    }

    public BottomBar setUnselectedColor(@ColorRes int color) {
        unselectedColor = ContextCompat.getColor(activity, color);
        return this;
    }

    public BottomBar setBadgeColor(@ColorRes int color) {
        badgeColor = ContextCompat.getColor(activity, color);
        return this;
    }

    public BottomBar setDividerColor(@ColorRes int color) {
        dividerColor = ContextCompat.getColor(activity, color);
        return this;
    }

    public BottomBar addItem(Item item) {
        items.add(item);
        return this;
    }

    /** Without a listener, a tapped item becomes the selected one. */
    public BottomBar setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    /** Puts the items into the view; the first one starts selected. */
    public BottomBar build() {
        float density = activity.getResources().getDisplayMetrics().density;
        view.removeAllViews();
        itemViews.clear();
        view.setBackgroundColor(backgroundColor);

        View divider = new View(activity);
        divider.setBackgroundColor(dividerColor);
        view.addView(divider, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                Math.max(1, (int) density)));

        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        int padding = (int) (6 * density);
        for (int i = 0; i < items.size(); i++) {
            final Item item = items.get(i);
            final int index = i;
            LinearLayout itemView = new LinearLayout(activity);
            itemView.setOrientation(LinearLayout.VERTICAL);
            itemView.setGravity(Gravity.CENTER);
            itemView.setPadding(0, padding, 0, padding);

            ImageView icon = new ImageView(activity);
            icon.setImageResource(item.icon);
            itemView.addView(icon);
            if (item.title != null) {
                TextView title = new TextView(activity);
                title.setText(item.title);
                title.setTextSize(12);
                title.setGravity(Gravity.CENTER);
                itemView.addView(title);
            }
            itemView.setOnClickListener(v -> {
                if (listener == null || listener.onItemClick(item.id)) {
                    select(index);
                }
            });
            row.addView(itemView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
            itemViews.add(itemView);
        }
        view.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        select(0);
        return this;
    }

    private void select(int index) {
        selectedIndex = index;
        for (int i = 0; i < itemViews.size(); i++) {
            int color = i == selectedIndex ? selectedColor : unselectedColor;
            LinearLayout itemView = itemViews.get(i);
            ((ImageView) itemView.getChildAt(0)).setColorFilter(color);
            if (itemView.getChildCount() > 1) {
                ((TextView) itemView.getChildAt(1)).setTextColor(color);
            }
        }
    }
}
