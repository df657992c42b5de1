package com.fenranex.ghanadating.views.user.settings.bind

import android.view.View
import com.fenranex.ghanadating.base.BaseActivity
import com.fenranex.ghanadating.views.user.settings.SettingsAdapter
import com.fenranex.ghanadating.views.user.settings.SettingsItem
import com.fenranex.ghanadating.views.user.settings.viewholder.SettingsOptionViewHolder

object SettingsOptionSwitchBind {
    fun onBind(activity: BaseActivity, adapter: SettingsAdapter, item: SettingsItem, viewHolder: SettingsOptionViewHolder, position: Int, switchChangeListener: SettingsAdapter.OnOptionSwitchChangeListener?) {

        viewHolder.mTitleTextView.text = item.title
        if (item.subtitle != null) {
            viewHolder.mSubtitleTextView.text = item.subtitle
            viewHolder.mSubtitleTextView.visibility = View.VISIBLE
        } else {
            viewHolder.mSubtitleTextView.visibility = View.GONE
        }

        // The item keeps the switch it is bound to, so the screen can flip it later; a recycled
        // holder rebinding replaces it.
        item.switchCompat = viewHolder.mOptionSwitchCompat
        viewHolder.mOptionSwitchCompat.visibility = View.VISIBLE
        // The old listener is removed first so restoring the state of a recycled switch is not
        // reported as a change.
        viewHolder.mOptionSwitchCompat.setOnCheckedChangeListener(null)
        viewHolder.mOptionSwitchCompat.isChecked = item.checked
        viewHolder.mOptionSwitchCompat.setOnCheckedChangeListener { _, isChecked ->
            item.checked = isChecked
            switchChangeListener?.onChange(item.id, isChecked, viewHolder)
        }

        // A tap anywhere on the row flips the switch, which reports through the listener above.
        viewHolder.mOptionsContainerRelativeLayout.setOnClickListener {
            viewHolder.mOptionSwitchCompat.toggle()
        }

        // The spacer shows only under the final row.
        if (position == adapter.items.size - 1) {
            viewHolder.mSpaceLinearLayout.visibility = View.VISIBLE
        } else {
            viewHolder.mSpaceLinearLayout.visibility = View.GONE
        }
    }
}
