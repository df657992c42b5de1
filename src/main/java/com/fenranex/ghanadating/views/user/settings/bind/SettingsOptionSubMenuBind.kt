/*
 * Binds a settings row that opens a sub-menu: a title, an optional subtitle, a hidden switch, a
 * tap that reports the row, and a bottom gap on the last row only.
 */
package com.fenranex.ghanadating.views.user.settings.bind

import android.view.View
import com.fenranex.ghanadating.base.BaseActivity
import com.fenranex.ghanadating.views.user.settings.SettingsAdapter
import com.fenranex.ghanadating.views.user.settings.SettingsItem
import com.fenranex.ghanadating.views.user.settings.viewholder.SettingsOptionViewHolder

object SettingsOptionSubMenuBind {
    fun onBind(activity: BaseActivity, adapter: SettingsAdapter, item: SettingsItem, viewHolder: SettingsOptionViewHolder, position: Int, itemClickListener: SettingsAdapter.OnItemClickListener?) {

        viewHolder.mTitleTextView.text = item.title
        if (item.subtitle != null) {
            viewHolder.mSubtitleTextView.text = item.subtitle
            viewHolder.mSubtitleTextView.visibility = View.VISIBLE
        } else {
            viewHolder.mSubtitleTextView.visibility = View.GONE
        }

        // Sub-menu rows share the switch layout, so a holder recycled from a switch row hides it.
        viewHolder.mOptionSwitchCompat.setOnCheckedChangeListener(null)
        viewHolder.mOptionSwitchCompat.visibility = View.GONE

        viewHolder.mOptionsContainerRelativeLayout.setOnClickListener {
            // With a null listener the tap does nothing; otherwise the item id and this holder are
            // reported.
            itemClickListener?.onItemClick(item.id, viewHolder)
        }

        // With five items only position 4 shows the gap. The position is the one passed at bind
        // time.
        if (position == adapter.items.size - 1) {
            viewHolder.mSpaceLinearLayout.visibility = View.VISIBLE
        } else {
            viewHolder.mSpaceLinearLayout.visibility = View.GONE
        }
    }
}
