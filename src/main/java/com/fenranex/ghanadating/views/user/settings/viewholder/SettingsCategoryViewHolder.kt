/*
 * Holds the title text view and spacer layout of a settings category row, looked up once by id in
 * the row view, so binding code can fill them without searching the row again.
 */
package com.fenranex.ghanadating.views.user.settings.viewholder

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenranex.ghanadating.R

/**
 * Views of one category header row (content_settings_item_category).
 */
class SettingsCategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var mTitleTextView: TextView
    var mSpaceLinearLayout: LinearLayout

    init {
        mTitleTextView = itemView.findViewById(R.id.title_text_view)
        mSpaceLinearLayout = itemView.findViewById(R.id.space_linear_layout)
    }
}
