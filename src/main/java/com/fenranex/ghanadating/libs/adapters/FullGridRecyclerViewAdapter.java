package com.fenranex.ghanadating.libs.adapters;

import androidx.recyclerview.widget.RecyclerView;

import com.fenranex.ghanadating.base.BaseActivity;
import com.fenranex.ghanadating.libs.GridLazyLoader;

/**
 * Base of the app's grid adapters: the rows and paging of FullLinearRecyclerViewAdapter, paged
 * through a GridLazyLoader on the same RecyclerView.
 */
public abstract class FullGridRecyclerViewAdapter extends FullLinearRecyclerViewAdapter {

    public FullGridRecyclerViewAdapter(BaseActivity activity, RecyclerView recyclerView) {
        super(activity, new GridLazyLoader(recyclerView));
    }

    public GridLazyLoader getFullGridLazyLoader() {
        return (GridLazyLoader) getLazyLoader();
    }
}
