/*
 * Adapter for the banned users list. Each row shows a DiscoveryUser's display name and round
 * thumbnail, and both click targets are wired again on every bind. The activity fills the rows
 * through the base adapter. After a ban is removed, it calls removeItem to drop that user's row.
 */
package com.fenranex.ghanadating.views.user.banned

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.base.BaseActivity
import com.fenranex.ghanadating.base.cloud.models.DiscoveryUser
import com.fenranex.ghanadating.libs.Image
import com.fenranex.ghanadating.libs.adapters.FullLinearRecyclerViewAdapter
import com.fenranex.ghanadating.views.user.banned.viewholder.BannedUsersListItemUserViewHolder
import com.fenranex.ghanadating.views.user.newprofile.NewProfileActivity

/**
 * One banned DiscoveryUser per row. A tap on the row opens the profile; the unlock button hands the
 * user to onRemoveBanClick.
 */
class BannedUsersListAdapter(activity: BaseActivity, recyclerView: RecyclerView,
                             private val onRemoveBanClick: (DiscoveryUser) -> Unit) :
        FullLinearRecyclerViewAdapter(activity, recyclerView) {

    /**
     * Does nothing when the user is no longer listed.
     */
    fun removeItem(user: DiscoveryUser) {
        // indexOf compares with equals, so the row found is the first one equal to the given user;
        // -1 means the user is already gone.
        val index = mItems.indexOf(user)
        if (index >= 0) {
            mItems.removeAt(index)
            // Only this row is notified. The rows after it need no rebind because their click
            // listeners hold the user, not a position.
            notifyItemRemoved(index)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val user = items[position] as DiscoveryUser
        val userHolder = holder as BannedUsersListItemUserViewHolder
        userHolder.mDisplayNameTextView.text = user.displayName
        Image.loadCircle(activity, user.profilePhotoThumbnailUrl, userHolder.mProfilePhotoImageView)
        userHolder.mContainerRelativeLayout.setOnClickListener { NewProfileActivity.open(activity, user) }
        userHolder.mUnlockRelativeLayout.setOnClickListener { onRemoveBanClick(user) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.content_banned_users_list_item_user, parent, false)
        return BannedUsersListItemUserViewHolder(view)
    }
}
