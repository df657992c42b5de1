package com.fenranex.ghanadating.views.conversation.conversation.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenranex.ghanadating.R

/**
 * Holds the views of content_conversation_{left,right,group_left,group_right}_message. The
 * message itself comes from the included content_conversation_message; the display name and the
 * profile photo exist only in the group layout for other users' messages, so they are null in
 * the others.
 */
class ConversationMessageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val mBodyTextView: TextView = itemView.findViewById(R.id.body_text_view)
    val mAttachmentPreviewImageView: ImageView = itemView.findViewById(R.id.attachment_preview_image_view)
    val mAttachmentPreviewProgressBar: ProgressBar = itemView.findViewById(R.id.attachment_preview_progress_bar)
    val mAttachmentPlayIconImageView: ImageView = itemView.findViewById(R.id.attachment_play_icon_image_view)
    val mDisplayNameTextView: TextView? = itemView.findViewById(R.id.display_name_text_view)
    val mProfilePhotoImageView: ImageView? = itemView.findViewById(R.id.profile_photo_image_view)
}
