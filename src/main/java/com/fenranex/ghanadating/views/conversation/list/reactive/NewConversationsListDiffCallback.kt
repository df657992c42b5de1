package com.fenranex.ghanadating.views.conversation.list.reactive

import androidx.recyclerview.widget.DiffUtil
import com.fenranex.ghanadating.models.room.RoomConversation

/**
 * Rows are the same conversation when their ids match; a row is redrawn when the fields its
 * binding shows in the list change.
 */
class NewConversationsListDiffCallback : DiffUtil.ItemCallback<RoomConversation>() {

    override fun areItemsTheSame(oldItem: RoomConversation, newItem: RoomConversation): Boolean {
        return oldItem.conversationId == newItem.conversationId
    }

    override fun areContentsTheSame(oldItem: RoomConversation, newItem: RoomConversation): Boolean {
        return oldItem.updatedAt.time == newItem.updatedAt.time
                && oldItem.unreadMessagesCount == newItem.unreadMessagesCount
                && oldItem.lastMessageReceivedAt?.time == newItem.lastMessageReceivedAt?.time
                && oldItem.lastMessageType == newItem.lastMessageType
                && oldItem.favorite == newItem.favorite
    }
}
