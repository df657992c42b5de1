/*
 * Converts the Room conversation to a NormalConversation and lets the online list binder draw the
 * row, so both lists look alike; this object only adds the long press. Confirming does not remove
 * the row here: it only queues a DELETE_CONVERSATION entry in Room for the queue to send to the
 * server later.
 */
package com.fenranex.ghanadating.views.conversation.list.normal

import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.base.BaseActivity
import com.fenranex.ghanadating.libs.DialogHelper
import com.fenranex.ghanadating.models.room.RoomConversation
import com.fenranex.ghanadating.models.room.RoomConversationQueue
import com.fenranex.ghanadating.views.conversation.list.viewholder.ConversationListItemViewHolder
import com.fenranex.ghanadating.views.conversation.online.list.bind.ConversationsListOnlineItemBind
import io.reactivex.schedulers.Schedulers

/**
 * Fills a row for a conversation stored in Room, the same way the conversations list does. With
 * long click enabled, a long press offers to delete the conversation through the conversation
 * queue.
 */
object ConversationNormalListItemBind {

    fun onBind(
        activity: BaseActivity,
        conversation: RoomConversation,
        holder: ConversationListItemViewHolder,
        onConversationClickListener: (() -> Unit)?,
        enableLongClickListener: Boolean
    ) {
        // The tap lambda passed on wraps the nullable callback, so a null callback makes taps do
        // nothing here.
        ConversationsListOnlineItemBind.onBind(
            activity,
            conversation.toNormalConversation(),
            holder
        ) { onConversationClickListener?.invoke() }

        // Both branches set the listener because holders are recycled: without clearing it, a
        // holder first bound with long click enabled would keep offering deletion.
        if (enableLongClickListener) {
            holder.mContainerLinearLayout.setOnLongClickListener {
                confirmDelete(activity, conversation)
                // Returning true marks the long press as handled, so the view does not also run
                // its click.
                true
            }
        } else {
            holder.mContainerLinearLayout.setOnLongClickListener(null)
        }
    }

    private fun confirmDelete(activity: BaseActivity, conversation: RoomConversation) {
        DialogHelper.showYesNoDialog(
            activity,
            activity.getString(R.string.delete),
            activity.getString(R.string.do_you_want_to_delete_this_conversation),
            object : DialogHelper.OnSimpleClickListener {
                override fun onYesClick() {
                    activity.execute {
                        // Subscribing is what inserts the queue entry, on an io thread; success
                        // and error are both ignored, so a failed insert shows the user nothing.
                        RoomConversationQueue.createDeleteConversation(conversation.conversationId)
                            .subscribeOn(Schedulers.io())
                            .observeOn(Schedulers.io())
                            .subscribe({}, {})
                    }
                }

                override fun onNoClick() {
                }
            }
        )
    }
}
