/*
 * Tells DiffUtil how current rows map to new ConversationItems. The old list is typed Any and
 * cast, so it must contain only ConversationItem.
 */
package com.fenranex.ghanadating.views.conversation.conversation

import androidx.recyclerview.widget.DiffUtil

class ConversationDiffCallback(private val oldList: List<Any>,
                               private val newList: List<ConversationItem>)
    : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    /**
     * Only the body is compared, so a change to any other message field does not cause a rebind.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = (oldList[oldItemPosition] as ConversationItem).message
        val new = newList[newItemPosition].message
        return old != null && new != null && old.body == new.body
    }

    /**
     * Items match on equal messageId, or at the same position with the same body. Old row 3 with
     * id "a" and new row 3 with id "b", both saying "hi", count as one item. A null message never
     * matches.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = (oldList[oldItemPosition] as ConversationItem).message
        val new = newList[newItemPosition].message
        return old != null && new != null && (old.messageId == new.messageId || (oldItemPosition == newItemPosition && old.body == new.body))
    }
}
