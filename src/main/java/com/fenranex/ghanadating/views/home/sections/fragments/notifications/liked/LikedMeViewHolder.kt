/*
 * Keeps the child views of one liked-me row, each looked up by id once when the holder is created,
 * so binding a row does not search its layout again.
 */
package com.fenranex.ghanadating.views.home.sections.fragments.notifications.liked

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenranex.ghanadating.R

class LikedMeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Each property is non-null, so creating the holder fails if the row layout lacks any of these
     * ids.
     */
    var mContainerRelativeLayout: RelativeLayout = itemView.findViewById(R.id.container_linear_layout)
    var mProfilePhotoImageView: ImageView = itemView.findViewById(R.id.profile_photo_image_view)
    var mTitleTextView: TextView = itemView.findViewById(R.id.title_text_view)
    var mSubtitleTextView: TextView = itemView.findViewById(R.id.subtitle_text_view)
    var mRequestFriendshipButton: RelativeLayout = itemView.findViewById(R.id.friendshipRequestButton)
}
