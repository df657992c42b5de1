package com.fenranex.ghanadating.views.user.settings.bind

import android.view.View
import com.fenranex.ghanadating.base.BaseActivity
import com.fenranex.ghanadating.views.user.settings.SettingsAdapter
import com.fenranex.ghanadating.views.user.settings.SettingsItem
import com.fenranex.ghanadating.views.user.settings.viewholder.SettingsOptionCheckViewHolder

object SettingsOptionCheckBind {
    fun onBind(activity: BaseActivity, adapter: SettingsAdapter, item: SettingsItem, viewHolder: SettingsOptionCheckViewHolder, position: Int, itemCheckClickListener: SettingsAdapter.OnItemCheckClickListener?) {

        viewHolder.mTitleTextView.text = item.title
        if (item.subtitle != null) {
            viewHolder.mSubtitleTextView.text = item.subtitle
            viewHolder.mSubtitleTextView.visibility = View.VISIBLE
        } else {
            viewHolder.mSubtitleTextView.visibility = View.GONE
        }

        // INVISIBLE rather than GONE keeps the title width the same on checked and unchecked rows.
        viewHolder.mCheckImageView.visibility = if (item.selected) View.VISIBLE else View.INVISIBLE

        // The click reports the state the row had when tapped; the screen decides what changes.
        viewHolder.mOptionsContainerRelativeLayout.setOnClickListener {
            itemCheckClickListener?.onItemClick(item.id, item.selected)
        }

        // The spacer shows only under the final row.
        if (position == adapter.items.size - 1) {
            viewHolder.mSpaceLinearLayout.visibility = View.VISIBLE
        } else {
            viewHolder.mSpaceLinearLayout.visibility = View.GONE
        }
    }
}
