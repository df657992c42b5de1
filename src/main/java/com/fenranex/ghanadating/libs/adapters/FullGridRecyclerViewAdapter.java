package com.fenranex.ghanadating.libs.adapters;

import androidx.recyclerview.widget.RecyclerView;

import com.fenranex.ghanadating.base.BaseActivity;
import com.fenranex.ghanadating.libs.GridLazyLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's grid adapters: keeps the rows in mItems and pages the list through
 * a GridLazyLoader on the same RecyclerView. updateDataSet replaces the rows (page 0) and
 * resets the paging; addItems appends a page and lets the loader ask for the next one, unless
 * the page came back empty (the end of the list).
 */
public abstract class FullGridRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected final List<Object> mItems = new ArrayList<>();
    private final BaseActivity activity;
    private final GridLazyLoader lazyLoader;

    public FullGridRecyclerViewAdapter(BaseActivity activity, RecyclerView recyclerView) {
        this.activity = activity;
        this.lazyLoader = new GridLazyLoader(recyclerView);
    }

    public BaseActivity getActivity() {
        return activity;
    }

    public List<Object> getItems() {
        return mItems;
    }

    public GridLazyLoader getFullGridLazyLoader() {
        return lazyLoader;
    }

    @Override
    public int getItemCount() {
        return mItems.size();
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
}
