package com.fenranex.ghanadating.libs;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Endless paging for a RecyclerView with a GridLayoutManager, as LinearLazyLoader pages a list:
 * the next page is asked for when the last visible item comes within VISIBLE_ROWS rows of the end.
 */
public class GridLazyLoader extends LinearLazyLoader {

    public interface OnLoadMoreListener extends LinearLazyLoader.OnLoadMoreListener {
    }

    private static final int VISIBLE_ROWS = 2;

    public GridLazyLoader(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    protected int visibleThreshold(LinearLayoutManager layoutManager) {
        int spanCount = layoutManager instanceof GridLayoutManager ? ((GridLayoutManager) layoutManager).getSpanCount() : 1;
        return VISIBLE_ROWS * spanCount;
    }
}
