/*
 * Provides a base ListAdapter that diffs submitted lists with the given item callback and asks for
 * more data as the user scrolls near the end. A scroll listener is registered when the adapter
 * attaches to a RecyclerView and removed on detach, and it checks the position on every scroll.
 * The loadMoreTriggered flag lets the listener fire at most once per submitted list, and
 * submitList clears it so the next page can trigger again.
 */
package com.fenranex.ghanadating.libs.adapters

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

abstract class RecyclerViewDiffAdapter<T>(
    diffCallback: DiffUtil.ItemCallback<T>
) :
    ListAdapter<T, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * Set after the load-more listener fires and cleared only in submitList, so scrolling keeps
     * quiet until new data arrives.
     */
    private var loadMoreTriggered = false
    var onLoadMoreListener: (() -> Unit)? = null

    // Fires the load-more listener once the last visible item is within 4 of the end.
    private fun checkLoadMore(layoutManager: LinearLayoutManager) {
        val totalItemCount = layoutManager.itemCount
        val lastVisibleItemIndex = layoutManager.findLastVisibleItemPosition()
        // With 20 items, a last visible index of 16 gives 20 <= 20 and fires, while an index of 15
        // gives 20 <= 19 and does not.
        if (!loadMoreTriggered && totalItemCount <= lastVisibleItemIndex + 4) {
            onLoadMoreListener?.invoke()
            loadMoreTriggered = true
        }
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager
                if (layoutManager is LinearLayoutManager) {
                    checkLoadMore(layoutManager)
                }
            }
        }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Removing the listener first keeps it from being added twice if the same RecyclerView
        // attaches again.
        recyclerView.removeOnScrollListener(scrollListener)
        recyclerView.addOnScrollListener(scrollListener)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        recyclerView.removeOnScrollListener(scrollListener)
        super.onDetachedFromRecyclerView(recyclerView)
    }

    override fun submitList(list: List<T>?) {
        // Wrapping the list in a new ArrayList gives ListAdapter a distinct instance, so it diffs
        // even when the caller changed and resubmitted the same list; a null list is not accepted.
        super.submitList(ArrayList(list!!))
        loadMoreTriggered = false
    }

    companion object
}
