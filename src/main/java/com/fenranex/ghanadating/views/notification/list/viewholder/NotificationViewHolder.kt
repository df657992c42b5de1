/*
 * Looks up the views of one notification row once, when the holder is made: the container, the
 * profile photo, the title and the creation time.
 */
package com.fenranex.ghanadating.views.notification.list.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenranex.ghanadating.R

/**
 * Holder for content_notifications_list_item_notification, whose root is the row container.
 */
class NotificationViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * The layout's root must be a RelativeLayout, and any other root fails this cast when the
     * holder is created.
     */
    val mContainerRelativeLayout: RelativeLayout = itemView as RelativeLayout
    val mProfilePhotoImageView: ImageView = itemView.findViewById(R.id.profile_photo_image_view)
    val mTitleTextView: TextView = itemView.findViewById(R.id.title_text_view)
    val mCreatedAtTextView: TextView = itemView.findViewById(R.id.created_at_text_view)
}
