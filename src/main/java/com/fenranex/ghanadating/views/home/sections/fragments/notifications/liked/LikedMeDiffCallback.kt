/*
 * Tells DiffUtil how to compare LikedMe entries. Identity is the liked user's id, and contents
 * match when that id and the calendar day of likedAt both agree.
 */
package com.fenranex.ghanadating.views.home.sections.fragments.notifications.liked

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import com.fenranex.dating.backend.models.LikedMe

class LikedMeDiffCallback : DiffUtil.ItemCallback<LikedMe>() {
    override fun areItemsTheSame(oldItem: LikedMe, newItem: LikedMe): Boolean {
        return oldItem.discoveryUser.userInfoId == newItem.discoveryUser.userInfoId
    }

    @SuppressLint("NewApi")
    override fun areContentsTheSame(oldItem: LikedMe, newItem: LikedMe): Boolean {
        // Comparing by local date means two likes on the same day at different times count as
        // unchanged.
        return oldItem.likedAt.toLocalDate()
            .isEqual(newItem.likedAt.toLocalDate()) && oldItem.discoveryUser.userInfoId == newItem.discoveryUser.userInfoId
    }
}
