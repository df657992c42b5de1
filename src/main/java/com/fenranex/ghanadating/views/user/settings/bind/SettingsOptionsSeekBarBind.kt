/*
 * Fills a recycled seek-bar settings row from a SettingsItem and connects the bar's movement to
 * the caller's listener. The item keeps a reference to the bar it is bound to, so code holding the
 * item can reach it. The old listener is removed before max and progress are set, so those
 * assignments fire no callbacks for this item or for a previous one. The new listener reports each
 * progress change and the final value when a drag ends, both keyed by item.id.
 */
package com.fenranex.ghanadating.views.user.settings.bind

import android.view.View
import android.widget.SeekBar
import com.fenranex.ghanadating.base.BaseActivity
import com.fenranex.ghanadating.views.user.settings.SettingsAdapter
import com.fenranex.ghanadating.views.user.settings.SettingsItem
import com.fenranex.ghanadating.views.user.settings.viewholder.SettingsOptionSeekBarViewHolder

object SettingsOptionsSeekBarBind {
    fun onBind(activity: BaseActivity, adapter: SettingsAdapter, item: SettingsItem, viewHolder: SettingsOptionSeekBarViewHolder, position: Int, seekBarChangeListener: SettingsAdapter.OnOptionSeekBarChangeListener?) {

        viewHolder.mOptionSeekBar.visibility = View.VISIBLE
        // After recycling, another item may later bind this same bar, so this reference is only
        // valid while this row shows the item.
        item.seekBar = viewHolder.mOptionSeekBar
        viewHolder.mTitleTextView.text = item.title
        if (item.subtitle != null) {
            viewHolder.mSubtitleTextView.text = item.subtitle
            viewHolder.mSubtitleTextView.visibility = View.VISIBLE
        } else {
            viewHolder.mSubtitleTextView.visibility = View.GONE
        }
        viewHolder.mOptionSeekBar.setOnSeekBarChangeListener(null)
        // Max is set before progress because SeekBar clamps progress to max: a default of 80 with
        // max still 50 from an earlier row would end up as 50.
        viewHolder.mOptionSeekBar.max = item.maxSeekBarValue
        viewHolder.mOptionSeekBar.progress = item.defaultSeekBarValue
        viewHolder.mOptionSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (seekBarChangeListener != null) {
                    // This also fires for changes made in code, since fromUser is not checked.
                    seekBarChangeListener.onChange(item.id, progress, viewHolder)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                // Nothing is reported until the drag ends.
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                if (seekBarChangeListener != null) {
                    seekBarChangeListener.onStopChanging(item.id, seekBar!!.progress, viewHolder)
                }
            }
        })
        // Only the final position gets the spacer; with 5 items, that is position 4.
        if (position == adapter.items.size - 1) {
            viewHolder.mSpaceLinearLayout.visibility = View.VISIBLE
        } else {
            viewHolder.mSpaceLinearLayout.visibility = View.GONE
        }
    }
}
