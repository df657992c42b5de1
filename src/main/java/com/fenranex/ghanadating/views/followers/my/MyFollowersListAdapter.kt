/*
 * Turns MyFollowersListItem entries into follower rows on top of FullLinearRecyclerViewAdapter.
 * That base class holds the items list and the lazy loader that the activity pages with. Every
 * view type inflates the same follower layout.
 */
package com.fenranex.ghanadating.views.followers.my

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.base.BaseActivity
import com.fenranex.ghanadating.libs.adapters.FullLinearRecyclerViewAdapter

class MyFollowersListAdapter(private val activity: BaseActivity, recyclerView: RecyclerView) : FullLinearRecyclerViewAdapter(activity, recyclerView) {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Casting
        val item = items[position] as MyFollowersListItem

        // Valid
        if (holder is MyFollowersItemViewHolder) {
            holder.bind(item.follower)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val followerItemView = inflater.inflate(R.layout.item_followers_list_item, parent, false)
        return MyFollowersItemViewHolder(activity, followerItemView)
    }
}
