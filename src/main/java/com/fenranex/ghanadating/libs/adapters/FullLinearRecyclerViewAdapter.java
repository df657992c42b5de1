package com.fenranex.ghanadating.libs.adapters;

import androidx.recyclerview.widget.RecyclerView;

import com.fenranex.ghanadating.base.BaseActivity;
import com.fenranex.ghanadating.libs.LinearLazyLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's vertical list adapters: keeps the rows in mItems and pages the list through
 * a LinearLazyLoader on the same RecyclerView. updateDataSet replaces the rows (page 0) and
 * resets the paging; addItems appends a page and lets the loader ask for the next one, unless
 * the page came back empty (the end of the list).
 */
public abstract class FullLinearRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected final List<Object> mItems = new ArrayList<>();
    private final BaseActivity activity;
    private final LinearLazyLoader lazyLoader;

    public FullLinearRecyclerViewAdapter(BaseActivity activity, RecyclerView recyclerView) {
        this(activity, new LinearLazyLoader(recyclerView));
    }

    protected FullLinearRecyclerViewAdapter(BaseActivity activity, LinearLazyLoader lazyLoader) {
        this.activity = activity;
        this.lazyLoader = lazyLoader;
    }

    public BaseActivity getActivity() {
        return activity;
    }

    public List<Object> getItems() {
        return mItems;
    }

    public LinearLazyLoader getLazyLoader() {
        return lazyLoader;
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public boolean isEmpty() {
        return mItems.isEmpty();
    }

    public void updateDataSet(List<?> items) {
        mItems.clear();
        mItems.addAll(items);
        lazyLoader.reset();
        notifyDataSetChanged();
    }

    public void addItems(List<?> items) {
        int start = mItems.size();
        mItems.addAll(items);
        notifyItemRangeInserted(start, items.size());
        if (!items.isEmpty()) {
            lazyLoader.setLoaded();
        }
    }

    public void addItem(Object item) {
        mItems.add(item);
        notifyItemInserted(mItems.size() - 1);
    }

    /**
     * Inserts at position; the list is told about it only when refresh is true.
     */
    public void addItem(int position, Object item, boolean refresh) {
        mItems.add(position, item);
        if (refresh) {
            notifyItemInserted(position);
        }
    }

    public void addItemAndRefresh(int position, Object item) {
        addItem(position, item, true);
    }
}
