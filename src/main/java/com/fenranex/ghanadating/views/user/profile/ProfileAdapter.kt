/*
 * Adapter with a single row kind: each ProfileItem is inflated into the user info layout and bound
 * by ProfileUserInfoBind, which also gets the recycler view, this adapter and the item's User.
 */
package com.fenranex.ghanadating.views.user.profile

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.base.BaseActivity
import com.fenranex.ghanadating.libs.Logger
import com.fenranex.ghanadating.libs.adapters.FullLinearRecyclerViewAdapter
import com.fenranex.ghanadating.views.user.profile.bind.ProfileUserInfoBind
import com.fenranex.ghanadating.views.user.profile.viewholder.ProfileUserInfoViewHolder

/**
 * Rows of a profile: one ProfileItem header per profile, bound by ProfileUserInfoBind.
 */
class ProfileAdapter(activity: BaseActivity, private val recyclerView: RecyclerView) :
        FullLinearRecyclerViewAdapter(activity, recyclerView) {

    /**
     * A row whose UserInfo is missing stays empty; a failed bind is logged.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position] as ProfileItem
        // When the item has no UserInfo, or its UserInfo has no user, the method returns before
        // touching the holder.
        val user = item.userInfo?.user ?: return
        try {
            // A holder of another type would throw ClassCastException here, inside the try, so it
            // is logged like any other bind failure.
            ProfileUserInfoBind.onBind(activity, recyclerView, this, item, user, holder as ProfileUserInfoViewHolder)
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.content_profile_item_user_info, parent, false)
        return ProfileUserInfoViewHolder(view)
    }
}
