/*
 * Holds a row's nativeAdContainer, a LinearLayout looked up once when the holder is created, so
 * binding code can reach it directly.
 */
package com.fenranex.ghanadating.views.conversation.list.viewholder

import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.fenranex.ghanadating.R

class ConversationListItemNativeAdViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val nativeAdContainer: LinearLayout = view.findViewById(R.id.nativeAdContainer)
}
