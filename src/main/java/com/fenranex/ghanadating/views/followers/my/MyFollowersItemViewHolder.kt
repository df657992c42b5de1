/*
 * Binds one follower row to show the avatar, the display name and the time since the follow was
 * created, and makes a tap open the follower's profile. Every value comes from discoveryUser
 * through safe calls, so a follower without one passes null to the image loader and the title, and
 * its taps do nothing.
 */
package com.fenranex.ghanadating.views.followers.my

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fenranex.ghanadating.base.Application
import com.fenranex.ghanadating.base.BaseActivity
import com.fenranex.ghanadating.base.cloud.models.FollowerModel
import com.fenranex.ghanadating.libs.Image
import com.fenranex.ghanadating.views.user.newprofile.NewProfileActivity
import kotlinx.android.synthetic.main.item_followers_list_item.view.*

class MyFollowersItemViewHolder(private val activity: BaseActivity, view: View) : RecyclerView.ViewHolder(view) {

    private fun onContainerClick(follower: FollowerModel) {
        follower.discoveryUser?.let { NewProfileActivity.open(activity, it) }
    }

    fun bind(follower: FollowerModel) {
        // Context
        val context = itemView.context

        // Image
        Image.loadCircle(context, follower.discoveryUser?.profilePhotoThumbnailUrl, itemView.profilePhotoImageView)

        // Title
        itemView.titleTextView.text = follower.discoveryUser?.displayName

        // Click
        itemView.container.setOnClickListener { onContainerClick(follower) }

        // Subtitle
        itemView.subtitleTextView.text = Application.getInstance().time!!.prettyTime(follower.createdAt)
    }
}
