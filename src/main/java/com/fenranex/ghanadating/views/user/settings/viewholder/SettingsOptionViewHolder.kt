/*
 * Looks up the container layouts, title and subtitle text, switch and spacer of a settings option
 * row by their ids, once, when the holder is created. The holder stays paired with its row view
 * while RecyclerView reuses it, so binding code reads these fields rather than searching the view
 * tree again for every item it shows.
 */
package com.fenranex.ghanadating.views.user.settings.viewholder

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.fenranex.ghanadating.R

/**
 * Views of one switch or sub-menu settings row (content_settings_item_option).
 */
class SettingsOptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var mContainerRelativeLayout: RelativeLayout
    var mOptionsContainerRelativeLayout: RelativeLayout
    var mTitleTextView: TextView
    var mSubtitleTextView: TextView
    var mOptionSwitchCompat: SwitchCompat
    var mSpaceLinearLayout: LinearLayout

    init {
        mContainerRelativeLayout = itemView.findViewById(R.id.container_relative_layout)
        mOptionsContainerRelativeLayout = itemView.findViewById(R.id.options_container_relative_layout)
        mTitleTextView = itemView.findViewById(R.id.title_text_view)
        mSubtitleTextView = itemView.findViewById(R.id.subtitle_text_view)
        mOptionSwitchCompat = itemView.findViewById(R.id.option_switch_compat)
        mSpaceLinearLayout = itemView.findViewById(R.id.space_linear_layout)
    }
}
