/*
 * Shows a conversation's messages in a RecyclerView and picks one of four bubble layouts for each
 * row from two facts: whether the item is a group message, and whether its sender is the logged-in
 * user. Replacing the list takes two calls in order. First, calculateDiff yields a Single that
 * diffs the current mItems against the new items through ConversationDiffCallback. Then
 * updateDataSet swaps mItems and dispatches that result. Binding is handed to
 * ConversationMessageBind together with the optional photo and video click listener.
 */
package com.fenranex.ghanadating.views.conversation.conversation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.base.BaseActivity
import com.fenranex.ghanadating.libs.adapters.FullLinearRecyclerViewAdapter
import com.fenranex.ghanadating.models.User
import com.fenranex.ghanadating.models.room.RoomMessage
import com.fenranex.ghanadating.views.conversation.conversation.bind.ConversationMessageBind
import com.fenranex.ghanadating.views.conversation.conversation.viewholder.ConversationMessageViewHolder
import io.reactivex.Single
import io.reactivex.SingleObserver

class ConversationAdapter(
        activity: BaseActivity,
        recyclerView: RecyclerView
) : FullLinearRecyclerViewAdapter(activity, recyclerView) {
    companion object {
        private const val VIEW_TYPE_LEFT = 1001
        private const val VIEW_TYPE_RIGHT = 1002

        private const val VIEW_TYPE_GROUP_LEFT = 1003
        private const val VIEW_TYPE_GROUP_RIGHT = 1004

        fun getConversationItem(message: RoomMessage) = ConversationItem(message)
        /**
         * Wraps each message in a ConversationItem and keeps the same order; a null or empty list
         * gives an empty list, never null.
         */
        fun getConversationItems(messages: List<RoomMessage>?): ArrayList<ConversationItem> {
            val elements = ArrayList<ConversationItem>()
            messages?.let {
                if (it.isNotEmpty()) {
                    for (message in messages) {
                        elements.add(ConversationItem(message))
                    }
                }
            }
            return elements
        }
    }

    private var onItemClickListener: OnItemClickListener? = null

    /**
     * The diff runs inside subscribeActual, so it happens on every subscription, on whichever
     * thread subscribes, and reads mItems as they are at that moment. Pass the result to
     * updateDataSet before mItems changes again, or the dispatched moves will not match the rows
     * shown.
     */
    fun calculateDiff(newItems: List<ConversationItem>): Single<DiffUtil.DiffResult> {
        return object : Single<DiffUtil.DiffResult>() {
            override fun subscribeActual(observer: SingleObserver<in DiffUtil.DiffResult>) {
                val result = DiffUtil.calculateDiff(ConversationDiffCallback(mItems, newItems))
                observer.onSuccess(result)
            }
        }
    }

    /**
     * Compares the message's userId with the logged-in user's objectId. With nobody logged in, the
     * right-hand layouts are chosen only for messages whose userId is null.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position] as ConversationItem
        return if (item.type == ConversationItem.Type.GROUP) {
            if (item.message.userId == User.loggedUser?.objectId)
                VIEW_TYPE_GROUP_RIGHT
            else
                VIEW_TYPE_GROUP_LEFT
        } else {
            if (item.message.userId == User.loggedUser?.objectId)
                VIEW_TYPE_RIGHT
            else
                VIEW_TYPE_LEFT
        }
    }

    /**
     * Any exception from binding is printed, including a holder that is not a
     * ConversationMessageViewHolder, and the row keeps whatever it showed before.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position] as ConversationItem
        try {
            ConversationMessageBind.onBind(activity, item.message, holder as ConversationMessageViewHolder, onItemClickListener)
        } catch (e: Exception) {
            e.printStackTrace()

        }
    }

    /**
     * The else branch covers VIEW_TYPE_RIGHT and any unknown type, so every holder is a
     * ConversationMessageViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_GROUP_LEFT -> ConversationMessageViewHolder(LayoutInflater
                    .from(parent.context)
                    .inflate(R.layout.content_conversation_group_left_message, parent, false))
            VIEW_TYPE_GROUP_RIGHT -> ConversationMessageViewHolder(LayoutInflater
                    .from(parent.context)
                    .inflate(R.layout.content_conversation_group_right_message, parent, false))
            VIEW_TYPE_LEFT -> ConversationMessageViewHolder(LayoutInflater
                    .from(parent.context)
                    .inflate(R.layout.content_conversation_left_message, parent, false))
            else -> ConversationMessageViewHolder(LayoutInflater
                    .from(parent.context)
                    .inflate(R.layout.content_conversation_right_message, parent, false))
        }

    }


    fun setOnItemClickListener(listener: OnItemClickListener) {
        onItemClickListener = listener
    }

    /**
     * mItems must hold the new items before dispatchUpdatesTo, because the notifications it fires
     * make RecyclerView read the list again. setLoaded is called only after the updates are
     * applied.
     */
    fun updateDataSet(diffResult: DiffUtil.DiffResult, newItems: List<ConversationItem>) {
        mItems.clear()
        mItems.addAll(newItems)
        diffResult.dispatchUpdatesTo(this)
        lazyLoader.setLoaded()
    }

    /**
     * Handed to ConversationMessageBind on every bind; it receives the id of the tapped video or
     * photo.
     */
    interface OnItemClickListener {
        fun onVideoClick(videoId: String)
        fun onPhotoClick(photoId: String)
    }
}
