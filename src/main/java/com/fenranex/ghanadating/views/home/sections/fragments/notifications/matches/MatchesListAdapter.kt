/*
 * Shows the user's matches, with room for native-ad rows, in a RecyclerView. getItems wraps
 * backend MatchedMe records into MatchesListItem rows. For each row, getItemViewType picks one of
 * two view-type ids, onCreateViewHolder inflates the layout for that id, and onBindViewHolder
 * fills the holder. A tap on a match row reaches the listener set through setOnItemClickListener.
 * itemsChanged lets the caller compare the first loaded match with a fresh record to decide
 * whether to reload.
 */
package com.fenranex.ghanadating.views.home.sections.fragments.notifications.matches

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenranex.dating.backend.models.MatchedMe
import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.base.Application
import com.fenranex.ghanadating.base.BaseActivity
import com.fenranex.ghanadating.base.ads.nativead.NativeAd
import com.fenranex.ghanadating.base.cloud.models.DiscoveryUser
import com.fenranex.ghanadating.inlines.toModel
import com.fenranex.ghanadating.libs.Image
import com.fenranex.ghanadating.libs.Logger
import com.fenranex.ghanadating.libs.adapters.FullLinearRecyclerViewAdapter
import com.fenranex.ghanadating.views.conversation.list.viewholder.ConversationListItemNativeAdViewHolder
import com.fenranex.ghanadating.views.user.profilevisited.viewholder.ProfileVisitedItemViewHolder

class MatchesListAdapter(activity: BaseActivity, recyclerView: RecyclerView) :
        FullLinearRecyclerViewAdapter(activity, recyclerView) {

    /**
     * Stays null until setOnItemClickListener is called, so taps before then do nothing because of
     * the safe call in bindMatch.
     */
    private var itemClickListener: OnItemClickListener? = null

    private fun bindMatch(matchedMe: MatchedMe, holder: ProfileVisitedItemViewHolder) {
        // The click lambda captures this converted model, so the listener gets the same user that
        // the row displays.
        var discoveryUser = matchedMe.discoveryUser.toModel()
        Image.loadCircle(activity, discoveryUser.profilePhotoThumbnailUrl, holder.mProfilePhotoImageView)
        holder.mProfilePhotoImageView.visibility = View.VISIBLE
        holder.mTitleTextView.text = discoveryUser.displayName
        // Shows the match time as relative text; if Application's prettyTime is null, the subtitle
        // is set to null.
        holder.mSubtitleTextView.text = Application.instance.prettyTime?.format(matchedMe.matchedAt.toDate())
        holder.mContainerRelativeLayout.setOnClickListener {
            itemClickListener?.onClick(discoveryUser)
        }

    }

    /**
     * Skips elements that are not MatchesListItem, and skips ad rows because their matchedMe is
     * null; returns null when no match row is loaded.
     */
    private fun findFirstMatchedMe(items: List<*>): MatchedMe? {
        val matches = items.mapNotNull { it as? MatchesListItem }
        return matches.firstOrNull { it.matchedMe != null }?.matchedMe
    }

    /**
     * True only when a record is given, a match is already loaded and the two millis values
     * differ; e.g. a loaded matchedAt of 1000 against a lastActiveAt of 2000 gives true, and an
     * empty list gives false.
     */
    fun itemsChanged(newFirstNotification: com.fenranex.dating.backend.models.DiscoveryUser?): Boolean {
        return if (newFirstNotification != null) {
            val oldMatch = findFirstMatchedMe(items)
            return oldMatch != null && (oldMatch.matchedAt.millis != newFirstNotification.lastActiveAt.millis)
        } else
            false
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast sits outside the try, so an element that is not a MatchesListItem throws here
        // instead of being logged.
        val item = items[position] as MatchesListItem
        // Binding failures, such as a holder of the wrong type or a null matchedMe, are logged and
        // the row stays unbound instead of crashing.
        try {
            if (item.type == MatchesListItem.Type.MATCH) {
                val visitHolder = holder as ProfileVisitedItemViewHolder
                bindMatch(item.matchedMe!!, visitHolder)
            } else if (item.type == MatchesListItem.Type.NATIVE_AD) {
                val nativeAdHolder = holder as ConversationListItemNativeAdViewHolder
                // An ad row with no nativeAd leaves its container untouched.
                item.nativeAd?.show(nativeAdHolder.nativeAdContainer)
            }
        } catch (e: java.lang.Exception) {
            Logger.error(e)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than nativeAdViewType gets the match layout.
        return if (viewType == nativeAdViewType) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.content_conversations_list_item_native_ad, parent, false)
            ConversationListItemNativeAdViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.content_profile_visited_list_item, parent, false)
            ProfileVisitedItemViewHolder(view)
        }
    }

    override fun getItemViewType(position: Int): Int {
        val item = items[position] as MatchesListItem
        return if (item.type == MatchesListItem.Type.NATIVE_AD) nativeAdViewType else matchViewType
    }

    interface OnItemClickListener {
        fun onClick(discoveryUser: DiscoveryUser)
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        itemClickListener = listener
    }


    companion object {
        /**
         * These ids tie getItemViewType to onCreateViewHolder, so both must use the same values.
         */
        private var nativeAdViewType = 2001
        private var matchViewType = 2002

        /**
         * A null input gives an empty list; the order is kept and only MATCH rows are produced.
         */
        fun getItems(objects: MutableList<MatchedMe>?): MutableList<MatchesListItem> {
            val items = mutableListOf<MatchesListItem>()
            objects?.let {
                items.addAll(it.mapNotNull { it.let { MatchesListItem(it) } })
            }
            return items
        }
    }
}
