/*
 * Holds the views of one banned-user row, found once when the holder is made.
 * BannedUsersListAdapter fills in the name and circle photo, and sets both click listeners, on
 * every bind.
 */
package com.fenranex.ghanadating.views.user.banned.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenranex.ghanadating.R

/**
 * Views of one banned-user row (content_banned_users_list_item_user).
 */
class BannedUsersListItemUserViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Every bind replaces its listener, so a recycled row opens the profile of the user it now
     * shows.
     */
    var mContainerRelativeLayout: RelativeLayout
    var mDisplayNameTextView: TextView
    var mProfilePhotoImageView: ImageView
    var mUnlockRelativeLayout: RelativeLayout

    init {
        mContainerRelativeLayout = itemView.findViewById(R.id.container_relative_layout)
        mDisplayNameTextView = itemView.findViewById(R.id.display_name_text_view)
        mProfilePhotoImageView = itemView.findViewById(R.id.profile_photo_image_view)
        mUnlockRelativeLayout = itemView.findViewById(R.id.unlock_relative_layout)
    }
}
