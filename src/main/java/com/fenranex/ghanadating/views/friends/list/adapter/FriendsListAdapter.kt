/*
 * Turns FriendItem entries held in the base adapter's items list into friend rows. The activity
 * fills that list through updateDataSet and addItems. Each row shows a circular thumbnail, the
 * display name and an online badge, and tapping the row opens a conversation with that user
 * through the activity passed in.
 */
package com.fenranex.ghanadating.views.friends.list.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.fenranex.dating.backend.models.DiscoveryUser
import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.base.BaseActivity
import com.fenranex.ghanadating.inlines.isOnlineStatus
import com.fenranex.ghanadating.libs.Image
import com.fenranex.ghanadating.libs.adapters.FullLinearRecyclerViewAdapter
import com.fenranex.ghanadating.views.conversation.conversation.ConversationActivity

import kotlinx.android.synthetic.main.item_friends_friend.view.*

class FriendsListAdapter(context: BaseActivity, recyclerView: RecyclerView) : FullLinearRecyclerViewAdapter(context, recyclerView) {

    private val activity = context

    // Only FriendViewHolder rows are bound. The item at that position is cast to FriendItem, and
    // the cast throws if a different item type is stored there.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FriendViewHolder) {
            val item = items[position] as FriendItem
            holder.bind(item.discoveryUser)
        }
    }

    // Every view type inflates the same friend row. Passing false for attachToRoot leaves
    // attaching the view to RecyclerView.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_friends_friend, parent, false)
        return FriendViewHolder(activity, view)
    }

    // Wraps one user so it can sit in the base adapter's untyped item list.
    class FriendItem(val discoveryUser: DiscoveryUser)

    class FriendViewHolder(private val baseActivity: BaseActivity, view: View) : RecyclerView.ViewHolder(view) {
        fun bind(discoveryUser: DiscoveryUser) {
            Image.loadCircle(itemView.context, discoveryUser.profilePhoto.thumbnail.url, itemView.profilePhotoImageView)
            itemView.displayNameTextView.text = discoveryUser.displayName
            // INVISIBLE rather than GONE keeps the badge's space, so offline rows keep the same
            // layout.
            itemView.onlineBadge.visibility = if (discoveryUser.isOnlineStatus()) View.VISIBLE else View.INVISIBLE
            // The listener is replaced on every bind, so a recycled row opens the conversation for
            // the user it currently shows.
            itemView.container.setOnClickListener { view ->
                openConversation(discoveryUser, view)
            }
        }

        private fun openConversation(discoveryUser: DiscoveryUser, view: View) {
            // The clicked view is not used; the holder's own activity is the launch context.
            ConversationActivity.open(baseActivity, discoveryUser)
        }
    }
}
