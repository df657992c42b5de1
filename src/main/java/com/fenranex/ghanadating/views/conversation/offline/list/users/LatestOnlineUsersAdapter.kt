/*
 * Shows suggested users as round photos with an online badge, diffing each submitted list so only
 * changed cells rebind. Each row is inflated from item_latest_online_users_user and filled in
 * onBindViewHolder, whose click handler goes through the hosting BaseActivity.
 */
package com.fenranex.ghanadating.views.conversation.offline.list.users

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.base.BaseActivity
import com.fenranex.ghanadating.base.cloud.models.DiscoveryUser
import com.fenranex.ghanadating.inlines.visible
import com.fenranex.ghanadating.libs.Image
import com.fenranex.ghanadating.views.user.newprofile.NewProfileActivity

/**
 * The horizontal row of suggested users above the conversations. A tap opens the user's profile
 * and then calls onItemClickListener.
 */
class LatestOnlineUsersAdapter(
    private val onItemClickListener: (() -> Unit)?
) : ListAdapter<DiscoveryUser, LatestOnlineUsersAdapter.UserViewHolder>(DiffCallback()) {

    class UserViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val onlineBadge: View = itemView.findViewById(R.id.onlineBadge)
        val profilePhotoImageView: ImageView = itemView.findViewById(R.id.profilePhotoImageView)
    }

    private class DiffCallback : DiffUtil.ItemCallback<DiscoveryUser>() {
        override fun areItemsTheSame(oldItem: DiscoveryUser, newItem: DiscoveryUser): Boolean {
            // Identity is userInfoId alone, so a resubmitted list with the same user at a new
            // index moves the cell instead of recreating it.
            return oldItem.userInfoId == newItem.userInfoId
        }

        override fun areContentsTheSame(oldItem: DiscoveryUser, newItem: DiscoveryUser): Boolean {
            // Only the two bound fields are compared, so a change to any other DiscoveryUser field
            // does not trigger a rebind.
            return oldItem.online == newItem.online
                    && oldItem.profilePhotoThumbnailUrl == newItem.profilePhotoThumbnailUrl
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserViewHolder {
        return UserViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_latest_online_users_user, parent, false)
        )
    }

    override fun onBindViewHolder(holder: UserViewHolder, position: Int) {
        val discoveryUser = getItem(position)
        val context = holder.itemView.context
        Image.loadCircle(context, discoveryUser.profilePhotoThumbnailUrl, holder.profilePhotoImageView)
        holder.onlineBadge.visible(discoveryUser.online)
        // A new listener replaces the one a recycled view held, so a tap always acts on the user
        // bound last.
        holder.itemView.setOnClickListener {
            (context as? BaseActivity)?.let { NewProfileActivity.open(it, discoveryUser) }
            // This still runs when the context is not a BaseActivity and no profile was opened.
            onItemClickListener?.invoke()
        }
    }
}
