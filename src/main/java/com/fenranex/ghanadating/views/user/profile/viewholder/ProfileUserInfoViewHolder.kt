/*
 * Holds the views of the profile header row, found once when the holder is made.
 * ProfileUserInfoBind fills them from a ProfileItem, and ProfileAdapter skips that bind when the
 * item's UserInfo has no user.
 */
package com.fenranex.ghanadating.views.user.profile.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenranex.ghanadating.R

/**
 * Views of the profile header row (content_profile_item_user_info).
 */
class ProfileUserInfoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var mProfilePhotoImageView: ImageView
    var mDisplayNameTextView: TextView
    var mLastActiveAtContainerRelativeLayout: RelativeLayout
    var mLastActiveAtTextView: TextView
    var mPhotosCountTextView: TextView
    var mLocationContainer: LinearLayout
    var mCityTextView: TextView
    var mDistanceTextView: TextView
    var mLocationDotDividerTextView: TextView

    /**
     * Each findViewById takes its view type from the field it fills, so every field's declared
     * type must match its view in content_profile_item_user_info.
     */
    init {
        mProfilePhotoImageView = itemView.findViewById(R.id.profile_photo_image_view)
        mDisplayNameTextView = itemView.findViewById(R.id.display_name_text_view)
        mLastActiveAtContainerRelativeLayout = itemView.findViewById(R.id.last_active_at_container_relative_layout)
        mLastActiveAtTextView = itemView.findViewById(R.id.last_active_at_text_View)
        mPhotosCountTextView = itemView.findViewById(R.id.photos_count_text_view)
        mLocationContainer = itemView.findViewById(R.id.locationContainer)
        mCityTextView = itemView.findViewById(R.id.cityTextView)
        mDistanceTextView = itemView.findViewById(R.id.distanceTextView)
        mLocationDotDividerTextView = itemView.findViewById(R.id.locationDotDivider)
    }
}
