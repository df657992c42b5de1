package com.fenranex.ghanadating.views.conversation.online.list.bind

import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.base.Application
import com.fenranex.ghanadating.base.BaseActivity
import com.fenranex.ghanadating.base.cloud.models.NormalConversation
import com.fenranex.ghanadating.inlines.visible
import com.fenranex.ghanadating.libs.Image
import com.fenranex.ghanadating.libs.MessageUtils
import com.fenranex.ghanadating.views.conversation.conversation.ConversationActivity
import com.fenranex.ghanadating.views.conversation.list.viewholder.ConversationListItemViewHolder

/**
 * Fills one conversation row: partner name and photo, the last message (or what kind of media it
 * was), when it arrived, the unread badge and the favorite marker. A tap opens the conversation
 * and then tells the listener.
 */
object ConversationsListOnlineItemBind {

    fun onBind(
        activity: BaseActivity,
        conversation: NormalConversation,
        holder: ConversationListItemViewHolder,
        onConversationClickListener: ((NormalConversation) -> Unit)?
    ) {
        holder.mTitleTextView.text = conversation.title
        holder.mSubtitleTextView.text = when (conversation.lastMessageType) {
            MessageUtils.TYPE_PHOTO -> activity.getString(R.string.image)
            MessageUtils.TYPE_VIDEO -> activity.getString(R.string.video)
            else -> conversation.lastMessageBody ?: ""
        }
        Image.loadCircle(activity, conversation.photoThumbnailUrl, holder.mProfilePhotoImageView)
        holder.mLastMessageAtTextView.text =
            Application.instance.time?.prettyTime(conversation.lastMessageReceivedAt) ?: ""

        // Counts above 10 show "10+", as the unread badge beside the conversation's back arrow.
        val unread = conversation.unreadMessagesCount
        holder.mUnreadMessagesCountTextView.text = if (unread > 10) "10+" else unread.toString()
        holder.mUnreadMessagesCountRelativeLayout.visible(unread > 0)
        holder.mFavoriteConversationContainer?.visible(conversation.favorite)

        holder.mContainerLinearLayout.setOnClickListener {
            ConversationActivity.open(activity, conversation.conversationId)
            onConversationClickListener?.invoke(conversation)
        }
    }
}
