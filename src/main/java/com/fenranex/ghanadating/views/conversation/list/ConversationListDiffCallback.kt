package com.fenranex.ghanadating.views.conversation.list

import androidx.recyclerview.widget.DiffUtil
import com.fenranex.ghanadating.views.conversation.list.normal.ConversationsNormalListItem

class ConversationListDiffCallback(
        private val oldConversations: List<Any>,
        private val newConversations: List<ConversationsNormalListItem>
) : DiffUtil.Callback() {

    /**
     * @return The size of the old list
     */
    override fun getOldListSize(): Int {
        return oldConversations.size
    }

    /**
     * @return The size of the new list
     */
    override fun getNewListSize(): Int {
        return newConversations.size
    }

    /**
     * Called when [areItemsTheSame] returns true for two items
     * to know if their contents are the same.
     *
     * @param oldItemPosition The position in the old list
     * @param newItemPosition The position in the new list
     * @return True if their content is the same, false otherwise
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        var result = false
        // The old list is typed as Any, but every element must be a ConversationsNormalListItem,
        // or this cast throws.
        val oldConversation = oldConversations[oldItemPosition] as ConversationsNormalListItem
        val newConversation = newConversations[newItemPosition]

        if (oldConversation.conversation != null && newConversation.conversation != null) {
            // Contents count as unchanged when the id and updatedAt match. A change to other
            // fields with the same updatedAt is not redrawn.
            if (oldConversation.conversation!!.conversationId ==
                    newConversation.conversation!!.conversationId
                    && oldConversation.conversation!!.updatedAt ==
                    newConversation.conversation!!.updatedAt) {
                result = true
            }
        }

        // Two app-of-the-day rows differ only by the badge flag.
        if (!result && oldConversation.type == ConversationsNormalListItem.Type.APP_OF_THE_DAY
                && newConversation.type == ConversationsNormalListItem.Type.APP_OF_THE_DAY
                && oldConversation.mustShowAppOfTheDayBadge == newConversation.mustShowAppOfTheDayBadge) {
            result = true
        }

        // Rows that are neither conversations nor app of the day have nothing else compared, so
        // matching types mean equal contents.
        if (!result && oldConversation.type != ConversationsNormalListItem.Type.CONVERSATION
                && oldConversation.type != ConversationsNormalListItem.Type.APP_OF_THE_DAY
                && newConversation.type != ConversationsNormalListItem.Type.CONVERSATION
                && newConversation.type != ConversationsNormalListItem.Type.APP_OF_THE_DAY
                && oldConversation.type == newConversation.type) {
            result = true
        }
        return result
    }

    /**
     * Called by the DiffUtil to decide whether two object represent the same Item.
     *
     *
     * For example, if your items have unique ids, this method should check their id equality.
     *
     *
     * Note: `null` items in the list are assumed to be the same as another `null`
     * item and are assumed to not be the same as a non-`null` item. This callback will
     * not be invoked for either of those cases.
     *
     * @param oldItemPosition The position of the item in the old list
     * @param newItemPosition The position of the item in the new list
     * @return True if the two items represent the same object or false if they are different.
     * @see areContentsTheSame
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        var result = false
        val oldConversation = oldConversations[oldItemPosition] as ConversationsNormalListItem
        val newConversation = newConversations[newItemPosition]
        // Identity rests on conversationId. A conversation-type row with a null conversation never
        // matches anything.
        if (oldConversation.conversation != null && newConversation.conversation != null) {
            if (oldConversation.conversation!!.conversationId ==
                    newConversation.conversation!!.conversationId) {
                result = true
            }
        }
        // Non-conversation rows of the same type count as the same item, so two such rows of one
        // type are interchangeable to DiffUtil.
        if (!result && oldConversation.type != ConversationsNormalListItem.Type.CONVERSATION
                && newConversation.type != ConversationsNormalListItem.Type.CONVERSATION
                && oldConversation.type == newConversation.type) {
            result = true
        }
        return result
    }

}
