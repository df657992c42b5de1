/*
 * Every row uses one layout and one holder type, and is bound by ConversationNormalListItemBind
 * with no click callback, with long press enabled only when the constructor flag is true.
 */
package com.fenranex.ghanadating.views.conversation.list.reactive

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.base.BaseActivity
import com.fenranex.ghanadating.libs.adapters.RecyclerViewDiffAdapter
import com.fenranex.ghanadating.models.room.RoomConversation
import com.fenranex.ghanadating.views.conversation.list.normal.ConversationNormalListItemBind
import com.fenranex.ghanadating.views.conversation.list.viewholder.ConversationListItemViewHolder

/**
 * Conversations list fed with submitList (for example from the Room live query); the diff runs
 * through the injected callback.
 */
class NewConversationsListAdapter(
    private val activity: BaseActivity,
    private val enableLongClickListener: Boolean,
    diffCallback: NewConversationsListDiffCallback
) : RecyclerViewDiffAdapter<RoomConversation>(diffCallback) {

    /**
     * viewType is ignored since there is a single row kind; the view is inflated with attachToRoot
     * false because RecyclerView attaches it itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ConversationListItemViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.content_conversations_list_item, parent, false)
        )
    }

    /**
     * The cast holds because onCreateViewHolder only creates ConversationListItemViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // null means taps on these rows invoke no callback from this adapter.
        ConversationNormalListItemBind.onBind(
            activity,
            getItem(position),
            holder as ConversationListItemViewHolder,
            null,
            enableLongClickListener
        )
    }
}
