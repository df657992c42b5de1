package com.fenranex.ghanadating.libs;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Endless paging for a RecyclerView with a LinearLayoutManager (either direction, reversed or
 * not). When the last visible item comes within VISIBLE_THRESHOLD of the end, the page counter
 * advances and the listener is asked to load that page; no further request is made until the
 * adapter calls setLoaded(). Page 0 is the caller's first load, so the first request is page 1.
 */
public class LinearLazyLoader {

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private static final int VISIBLE_THRESHOLD = 4;

    private OnLoadMoreListener onLoadMoreListener;
    private boolean loading = false;
    private int currentPage = 0;

    public LinearLazyLoader(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return;
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                // The layout manager is read at scroll time, since callers may set it after the
                // adapter is created.
                RecyclerView.LayoutManager layoutManager = view.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    checkLoadMore(view, (LinearLayoutManager) layoutManager);
                }
            }
        });
    }

    private void checkLoadMore(RecyclerView view, LinearLayoutManager layoutManager) {
        int totalItemCount = layoutManager.getItemCount();
        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
        if (loading || onLoadMoreListener == null || totalItemCount == 0 || lastVisibleItem == RecyclerView.NO_POSITION) {
            return;
        }
        if (lastVisibleItem + visibleThreshold(layoutManager) >= totalItemCount) {
            loading = true;
            currentPage++;
            final OnLoadMoreListener listener = onLoadMoreListener;
            // Posted so the listener never changes the adapter in the middle of a layout pass.
            view.post(listener::onLoadMore);
        }
    }

    /**
     * How many items before the end the next page is asked for.
     */
    protected int visibleThreshold(LinearLayoutManager layoutManager) {
        return VISIBLE_THRESHOLD;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /**
     * The page the listener should load now.
     */
    public int getNextPage() {
        return currentPage;
    }

    /**
     * Allows the next request, once the requested page has been added.
     */
    public void setLoaded() {
        loading = false;
    }

    /**
     * Back to page 0 after the list was loaded from its start again.
     */
    public void reset() {
        currentPage = 0;
        loading = false;
    }
}
