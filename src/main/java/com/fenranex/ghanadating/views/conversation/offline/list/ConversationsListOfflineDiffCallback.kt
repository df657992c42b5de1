/*
 * Tells the list's DiffUtil which rows are the same and which need rebinding. Conversation rows
 * are matched by conversationId and redrawn when their update time, unread count, last message
 * time or last message type changes; every other row type is treated as a single row keyed by its
 * type.
 */
package com.fenranex.ghanadating.views.conversation.offline.list

import androidx.recyclerview.widget.DiffUtil

import com.fenranex.ghanadating.views.conversation.offline.list.ConversationsListOfflineItem.Type

class ConversationsListOfflineDiffCallback :
    DiffUtil.ItemCallback<ConversationsListOfflineItem>() {

    override fun areItemsTheSame(
        oldItem: ConversationsListOfflineItem,
        newItem: ConversationsListOfflineItem
    ): Boolean {
        // A non-conversation side has a null conversation, so comparing it with a real id gives
        // false.
        return if (oldItem.type == Type.Conversation || newItem.type == Type.Conversation) {
            oldItem.conversation?.conversationId == newItem.conversation?.conversationId
        } else {
            oldItem.type == newItem.type
        }
    }

    override fun areContentsTheSame(
        oldItem: ConversationsListOfflineItem,
        newItem: ConversationsListOfflineItem
    ): Boolean {
        return if (oldItem.type == Type.Conversation || newItem.type == Type.Conversation) {
            oldItem.conversation?.updatedAt?.time == newItem.conversation?.updatedAt?.time
                    && oldItem.conversation?.unreadMessagesCount == newItem.conversation?.unreadMessagesCount
                    && oldItem.conversation?.lastMessageReceivedAt?.time == newItem.conversation?.lastMessageReceivedAt?.time
                    && oldItem.conversation?.lastMessageType == newItem.conversation?.lastMessageType
        } else if (oldItem.type == Type.AppOfTheDay && newItem.type == Type.AppOfTheDay) {
            oldItem.mustShowBadgeForAppOfTheDay == newItem.mustShowBadgeForAppOfTheDay
        } else if (oldItem.type == Type.LatestOnlineUsers && newItem.type == Type.LatestOnlineUsers) {
            // Only the timestamp is compared, so a changed user list with the same updatedAt
            // millis is not rebound; two nulls count as equal.
            oldItem.latestOnlineUsersUpdatedAt?.millis == newItem.latestOnlineUsersUpdatedAt?.millis
        } else {
            // RateUs and SearchBar rows carry no data, so matching types never rebind.
            oldItem.type == newItem.type
        }
    }
}
