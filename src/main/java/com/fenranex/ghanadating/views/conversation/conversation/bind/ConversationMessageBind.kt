package com.fenranex.ghanadating.views.conversation.conversation.bind

import android.view.View
import com.fenranex.ghanadating.base.BaseActivity
import com.fenranex.ghanadating.inlines.visible
import com.fenranex.ghanadating.libs.Image
import com.fenranex.ghanadating.libs.MessageUtils
import com.fenranex.ghanadating.models.room.RoomMessage
import com.fenranex.ghanadating.views.conversation.conversation.ConversationAdapter
import com.fenranex.ghanadating.views.conversation.conversation.viewholder.ConversationMessageViewHolder

/**
 * Fills one message row. A text message shows only its body; a photo or video message shows its
 * preview, with a play icon for videos, and reports taps on it to the listener.
 */
object ConversationMessageBind {

    fun onBind(
        activity: BaseActivity,
        message: RoomMessage,
        holder: ConversationMessageViewHolder,
        onItemClickListener: ConversationAdapter.OnItemClickListener?
    ) {
        val body = message.body
        holder.mBodyTextView.text = body
        holder.mBodyTextView.visible(!body.isNullOrEmpty())

        val isPhoto = message.type == MessageUtils.TYPE_PHOTO
        val isVideo = message.type == MessageUtils.TYPE_VIDEO

        holder.mAttachmentPreviewImageView.visible(isPhoto || isVideo)
        holder.mAttachmentPlayIconImageView.visible(isVideo)
        holder.mAttachmentPreviewProgressBar.visibility = View.GONE
        // A recycled holder may still carry the previous row's picture and listener.
        holder.mAttachmentPreviewImageView.setImageDrawable(null)
        holder.mAttachmentPreviewImageView.setOnClickListener(null)

        if (isPhoto || isVideo) {
            if (message.photoThumbnailUrl != null) {
                holder.mAttachmentPreviewProgressBar.visibility = View.VISIBLE
                Image.load(activity, message.photoThumbnailUrl, holder.mAttachmentPreviewImageView) {
                    holder.mAttachmentPreviewProgressBar.visibility = View.GONE
                }
            }
            holder.mAttachmentPreviewImageView.setOnClickListener {
                if (isVideo) {
                    message.videoId?.let { onItemClickListener?.onVideoClick(it) }
                } else {
                    message.photoId?.let { onItemClickListener?.onPhotoClick(it) }
                }
            }
        }
    }
}
