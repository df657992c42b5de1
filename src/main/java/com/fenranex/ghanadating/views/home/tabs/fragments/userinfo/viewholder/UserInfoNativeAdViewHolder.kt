/*
 * Wraps a RecyclerView row and looks up its nativeAdContainer LinearLayout once at construction,
 * so later code reaches it without repeated view searches.
 */
package com.fenranex.ghanadating.views.home.tabs.fragments.userinfo.viewholder

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.fenranex.ghanadating.R

class UserInfoNativeAdViewHolder(view: View): RecyclerView.ViewHolder(view) {
    val nativeAdContainer: LinearLayout

    init{
        nativeAdContainer = view.findViewById<LinearLayout>(R.id.nativeAdContainer)
    }
}
