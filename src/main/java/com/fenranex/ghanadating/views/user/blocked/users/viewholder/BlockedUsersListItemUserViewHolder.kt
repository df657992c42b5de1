/*
 * Holds the views of one blocked-user row, found once when the holder is made.
 * BlockedUsersListAdapter passes the holder to the row bind and to removeItemAt, which prefers the
 * holder's adapterPosition over the position it was bound at.
 */
package com.fenranex.ghanadating.views.user.blocked.users.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenranex.ghanadating.R

/**
 * Views of one blocked-user row (content_blocked_users_list_item_user).
 */
class BlockedUsersListItemUserViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var mDisplayNameTextView: TextView
    var mProfilePhotoImageView: ImageView
    var mUnlockRelativeLayout: RelativeLayout

    init {
        mDisplayNameTextView = itemView.findViewById(R.id.display_name_text_view)
        mProfilePhotoImageView = itemView.findViewById(R.id.profile_photo_image_view)
        mUnlockRelativeLayout = itemView.findViewById(R.id.unlock_relative_layout)
    }
}
