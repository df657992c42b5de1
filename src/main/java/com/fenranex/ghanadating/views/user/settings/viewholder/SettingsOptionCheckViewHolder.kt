/*
 * Looks up the container layouts, title and subtitle text, check mark image and spacer of a
 * settings check row by their ids, once, when the holder is created. RecyclerView keeps the holder
 * with its row view as rows are reused, so binding code reads these fields instead of repeating
 * the lookups each time the row shows new data.
 */
package com.fenranex.ghanadating.views.user.settings.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenranex.ghanadating.R

/**
 * Views of one check settings row (content_settings_item_option_check).
 */
class SettingsOptionCheckViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var mContainerRelativeLayout: RelativeLayout
    var mOptionsContainerRelativeLayout: RelativeLayout
    var mTitleTextView: TextView
    var mSubtitleTextView: TextView
    var mCheckImageView: ImageView
    var mSpaceLinearLayout: LinearLayout

    init {
        mContainerRelativeLayout = itemView.findViewById(R.id.container_relative_layout)
        mOptionsContainerRelativeLayout = itemView.findViewById(R.id.options_container_relative_layout)
        mTitleTextView = itemView.findViewById(R.id.title_text_view)
        mSubtitleTextView = itemView.findViewById(R.id.subtitle_text_view)
        mCheckImageView = itemView.findViewById(R.id.check_image_view)
        mSpaceLinearLayout = itemView.findViewById(R.id.space_linear_layout)
    }
}
