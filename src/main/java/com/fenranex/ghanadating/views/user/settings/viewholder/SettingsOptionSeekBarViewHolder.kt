/*
 * Holds the five views of one seek-bar settings row. They are looked up once by id when the holder
 * is created, so that binding code can reuse them on every recycle.
 */
package com.fenranex.ghanadating.views.user.settings.viewholder

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenranex.ghanadating.R

class SettingsOptionSeekBarViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var mContainerRelativeLayout: RelativeLayout
    var mTitleTextView: TextView
    var mSubtitleTextView: TextView
    var mOptionSeekBar: SeekBar
    var mSpaceLinearLayout: LinearLayout

    /**
     * Each lookup is assigned to a non-null property, so the row layout must contain all five ids
     * or construction throws.
     */
    init {
        mContainerRelativeLayout = itemView.findViewById(R.id.container_relative_layout)
        mTitleTextView = itemView.findViewById(R.id.title_text_view)
        mSubtitleTextView = itemView.findViewById(R.id.subtitle_text_view)
        mOptionSeekBar = itemView.findViewById(R.id.option_seek_bar)
        mSpaceLinearLayout = itemView.findViewById(R.id.space_linear_layout)
    }
}
