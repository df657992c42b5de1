/*
 * Holds the views of one visitor row, found once when the holder is made. On every bind,
 * ProfileVisitedAdapter hands the holder, the row's ProfileVisitedItem and the current click
 * listener to ProfileVisitedItemBind.
 */
package com.fenranex.ghanadating.views.user.profilevisited.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenranex.ghanadating.R

/**
 * Views of one content_profile_visited_list_item row: a user's photo, name and a subtitle line.
 */
class ProfileVisitedItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var mContainerRelativeLayout: RelativeLayout
    var mProfilePhotoImageView: ImageView
    var mTitleTextView: TextView
    var mSubtitleTextView: TextView

    /**
     * Each lookup takes its view type from the field it fills.
     */
    init {
        mContainerRelativeLayout = itemView.findViewById(R.id.container_linear_layout)
        mProfilePhotoImageView = itemView.findViewById(R.id.profile_photo_image_view)
        mTitleTextView = itemView.findViewById(R.id.title_text_view)
        mSubtitleTextView = itemView.findViewById(R.id.subtitle_text_view)
    }
}
