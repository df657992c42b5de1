/*
 * Looks each view up once when the holder is created, so binders such as
 * ConversationNormalListItemBind reuse the references on every bind. The non-null properties make
 * construction fail at once if a layout lacks one of their ids.
 */
package com.fenranex.ghanadating.views.conversation.list.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenranex.ghanadating.R

/**
 * Holder for content_conversations_list_item and content_conversations_list_item_app. Only the
 * conversation layout has the favorite marker, so that view is null for the app row.
 */
class ConversationListItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * ConversationNormalListItemBind sets or clears the long-press listener on this container.
     */
    val mContainerLinearLayout: LinearLayout = itemView.findViewById(R.id.container_linear_layout)
    val mTitleTextView: TextView = itemView.findViewById(R.id.title_text_view)
    val mSubtitleTextView: TextView = itemView.findViewById(R.id.subtitle_text_view)
    val mProfilePhotoImageView: ImageView = itemView.findViewById(R.id.profile_photo_image_view)
    val mLastMessageAtTextView: TextView = itemView.findViewById(R.id.last_message_at_text_view)
    val mUnreadMessagesCountTextView: TextView = itemView.findViewById(R.id.unread_messages_count_text_view)
    val mUnreadMessagesCountRelativeLayout: RelativeLayout = itemView.findViewById(R.id.unread_messages_count_relative_layout)
    /**
     * Nullable, unlike the rest, so a holder for the app row can still be built; binders must
     * check it before use.
     */
    val mFavoriteConversationContainer: RelativeLayout? = itemView.findViewById(R.id.favorite_conversation_container)
}
