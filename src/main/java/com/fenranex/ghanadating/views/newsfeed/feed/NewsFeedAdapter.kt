/*
 * Fills the news feed list from NewsFeedItem entries, while the NativeAdLinearRecyclerViewAdapter
 * base handles ads and calls these child methods for content rows. Each child method uses position
 * as an index into getItems(). Every content row inflates item_newsfeed_item into a
 * NewsFeedViewHolder, whatever its view type.
 */
package com.fenranex.ghanadating.views.newsfeed.feed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.base.BaseActivity
import com.fenranex.ghanadating.base.ads.nativead.NativeAd
import com.fenranex.ghanadating.libs.ads.recylerview.NativeAdLinearRecyclerViewAdapter
import com.fenranex.ghanadating.views.newsfeed.feed.viewholder.NewsFeedViewHolder

class NewsFeedAdapter(context: BaseActivity,
                      recyclerView: RecyclerView,
                      adSize: NativeAd.Size): NativeAdLinearRecyclerViewAdapter(context, recyclerView, adSize) {

    private var activity: BaseActivity = context

    override fun getChildItemViewType(position: Int): Int {
        return (getItems()[position] as NewsFeedItem).viewType
    }

    override fun onBindChildViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        val item = (getItems()[position] as NewsFeedItem)

        if(holder is NewsFeedViewHolder){
            run {
                // A throw from bind is swallowed, so the list keeps drawing, but that row may show
                // partial or stale content.
                try {
                    holder.bind(item.feedPost)
                } catch (e: Exception) {  }
            }
        }
    }

    override fun onCreateChildViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val rowView = LayoutInflater.from(parent?.context).inflate(R.layout.item_newsfeed_item, parent, false)
        return NewsFeedViewHolder(activity, recyclerView, rowView)
    }

}
