package com.fenranex.ghanadating.views.user.blocked.users

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.base.BaseActivity
import com.fenranex.ghanadating.libs.Logger
import com.fenranex.ghanadating.libs.adapters.FullLinearRecyclerViewAdapter
import com.fenranex.ghanadating.models.Blocked
import com.fenranex.ghanadating.views.user.blocked.users.bind.BlockedUsersListItemUserBind
import com.fenranex.ghanadating.views.user.blocked.users.viewholder.BlockedUsersListItemUserViewHolder

/**
 * One Blocked per row. welcomeTextView is the screen's empty-list text, which the row bind shows
 * once the last user is unblocked.
 */
class BlockedUsersListAdapter(activity: BaseActivity, recyclerView: RecyclerView, val welcomeTextView: TextView) :
        FullLinearRecyclerViewAdapter(activity, recyclerView) {

    /**
     * Removes the row the holder shows. The rows after it are rebound, so the positions their
     * click listeners captured stay right.
     */
    fun removeItemAt(holder: BlockedUsersListItemUserViewHolder, position: Int) {
        val index = if (holder.adapterPosition != RecyclerView.NO_POSITION) holder.adapterPosition else position
        mItems.removeAt(index)
        notifyItemRemoved(index)
        notifyItemRangeChanged(index, mItems.size - index)
    }

    /**
     * A failed bind is logged and leaves the row partly bound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val blocked = items[position] as Blocked
        try {
            BlockedUsersListItemUserBind.onBind(activity, this, holder as BlockedUsersListItemUserViewHolder, blocked, position)
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    /**
     * There is one row type, so viewType is not used.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.content_blocked_users_list_item_user, parent, false)
        return BlockedUsersListItemUserViewHolder(view)
    }
}
