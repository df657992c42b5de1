/*
 * Feeds one RecyclerView that mixes conversation rows with an app-of-the-day row, a rate-us row, a
 * search bar and a horizontal strip of latest online users. Each ConversationsListOfflineItem's
 * type code serves directly as the view type, so onCreateViewHolder picks a layout from it and
 * bindItem casts the holder back to the matching class. List updates go through
 * RecyclerViewDiffAdapter with ConversationsListOfflineDiffCallback, which decides which rows get
 * rebound. Most click callbacks are public fields read at bind time;
 * onLatestActiveUserClickListener is instead handed to the strip's holder when that holder is
 * created.
 */
package com.fenranex.ghanadating.views.conversation.offline.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.base.BaseActivity
import com.fenranex.ghanadating.base.cloud.models.DiscoveryUser
import com.fenranex.ghanadating.base.cloud.models.NormalConversation
import com.fenranex.ghanadating.inlines.gone
import com.fenranex.ghanadating.libs.Image
import com.fenranex.ghanadating.libs.adapters.RecyclerViewDiffAdapter
import com.fenranex.ghanadating.libs.views.SupportLinearLayoutManager
import com.fenranex.ghanadating.views.ads.AppOfTheDayActivity
import com.fenranex.ghanadating.views.conversation.list.viewholder.ConversationListItemViewHolder
import com.fenranex.ghanadating.views.conversation.offline.list.users.LatestOnlineUsersAdapter
import com.fenranex.ghanadating.views.conversation.online.list.bind.ConversationsListOnlineItemBind
import com.fenranex.ghanadating.views.topic.list.viewholder.TopicsListTopicRateUsViewHolder

class ConversationsListOfflineAdapter(context: BaseActivity) :
    RecyclerViewDiffAdapter<ConversationsListOfflineItem>(
        ConversationsListOfflineDiffCallback()
    ) {

    private val activity: BaseActivity = context

    var rateUsClickListener: TopicsListTopicRateUsViewHolder.OnRateUsClickListener? = null
    var onAppOfTheDayClickListener: (() -> Unit)? = null
    /**
     * Passed on to ConversationsListOnlineItemBind for every conversation row each time it is
     * bound.
     */
    var onConversationClickListener: ((NormalConversation) -> Unit)? = null
    /**
     * Captured by LatestOnlineUsersViewHolder in its constructor, so it must be set before the
     * strip row is first created; later changes do not reach holders that already exist.
     */
    var onLatestActiveUserClickListener: (() -> Unit)? = null
    var onSearchBarClickListener: (() -> Unit)? = null

    private fun bindItem(viewHolder: RecyclerView.ViewHolder, item: ConversationsListOfflineItem) {
        when (item.type) {
            ConversationsListOfflineItem.Type.AppOfTheDay -> {
                (viewHolder as ConversationListItemViewHolder).apply {
                    mTitleTextView.text = activity.getString(R.string.app_of_the_day)
                    mSubtitleTextView.text =
                        activity.getString(R.string.check_out_our_app_of_the_day)
                    Image.load(activity, R.mipmap.ic_launcher, mProfilePhotoImageView)

                    // The badge always shows a fixed count of 1, and gone receives the negation of
                    // this flag.
                    if (item.mustShowBadgeForAppOfTheDay) {
                        mUnreadMessagesCountTextView.text = "1"
                        gone(mUnreadMessagesCountRelativeLayout, false)
                    } else {
                        gone(mUnreadMessagesCountRelativeLayout, true)
                    }

                    // Opens AppOfTheDayActivity itself before notifying the optional callback, so
                    // the screen opens even when no callback is set.
                    mContainerLinearLayout.setOnClickListener {
                        AppOfTheDayActivity.open(this@ConversationsListOfflineAdapter.activity)
                        onAppOfTheDayClickListener?.invoke()
                    }
                }
            }
            ConversationsListOfflineItem.Type.Conversation -> {
                // conversation is non-null for items built from a NormalConversation; an item
                // given Type.Conversation through the Int constructor has none, and the !! throws
                // into onBindViewHolder's catch.
                ConversationsListOnlineItemBind.onBind(
                    activity,
                    item.conversation!!,
                    viewHolder as ConversationListItemViewHolder,
                    onConversationClickListener
                )
            }
            ConversationsListOfflineItem.Type.RateUs -> {
                (viewHolder as TopicsListTopicRateUsViewHolder).bind(activity, rateUsClickListener)
            }
            ConversationsListOfflineItem.Type.SearchBar -> {
                (viewHolder as SearchViewHolder).bind(onSearchBarClickListener)
            }
            ConversationsListOfflineItem.Type.LatestOnlineUsers -> {
                (viewHolder as LatestOnlineUsersViewHolder).bind(item.latestOnlineUsers)
            }
        }
    }

    /**
     * Returns the raw type code (2000 to 2004) that onCreateViewHolder switches on.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position).type
    }

    // Any exception while binding is ignored
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        try {
            val item = getItem(position)
            bindItem(viewHolder, item)
        } catch (e: Exception) {
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ConversationsListOfflineItem.Type.AppOfTheDay -> {
                ConversationListItemViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.content_conversations_list_item_app, parent, false)
                )
            }

            ConversationsListOfflineItem.Type.RateUs -> {
                TopicsListTopicRateUsViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.content_topics_list_item_rate_us, parent, false)
                )
            }

            ConversationsListOfflineItem.Type.LatestOnlineUsers -> {
                LatestOnlineUsersViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(
                            R.layout.content_conversations_list_item_latest_online_users,
                            parent,
                            false
                        ),
                    onLatestActiveUserClickListener
                )
            }

            ConversationsListOfflineItem.Type.SearchBar -> {
                SearchViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.content_conversations_list_item_search, parent, false)
                )
            }

            else -> {
                // Type.Conversation has no branch of its own and lands here along with any
                // unrecognised code, using the plain conversation row layout.
                ConversationListItemViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.content_conversations_list_item, parent, false)
                )
            }
        }
    }

    /**
     * Hosts a nested horizontal RecyclerView; its layout manager and adapter are created lazily
     * once per holder and reused across rebinds.
     */
    class LatestOnlineUsersViewHolder(
        view: View,
        onItemClickListener: (() -> Unit)?
    ) :
        RecyclerView.ViewHolder(view) {

        private val layoutManager by lazy {
            SupportLinearLayoutManager(
                view.context,
                RecyclerView.HORIZONTAL,
                false
            )
        }
        private val adapter by lazy {
            LatestOnlineUsersAdapter(
                onItemClickListener
            )
        }
        /**
         * Keeps the data observer from being registered a second time when the same holder is
         * bound to new data.
         */
        private var isDataObserverRegistered = false

        /**
         * Defers setup with post, so the nested list is filled after the current message is
         * handled; the Boolean returned is post's result, true when the task was queued.
         */
        fun bind(list: ArrayList<DiscoveryUser>): Boolean {
            return itemView.post {
                setUpRecyclerView(itemView, this, list)
            }
        }

        private fun setUpRecyclerView(
            view: View,
            holderLatestOnlineUsersViewHolder: LatestOnlineUsersViewHolder,
            list: ArrayList<DiscoveryUser>
        ) {
            // Reassigned on every bind, but always with this holder's same lazy instances.
            view.findViewById<RecyclerView>(R.id.recyclerView).layoutManager = holderLatestOnlineUsersViewHolder.layoutManager
            view.findViewById<RecyclerView>(R.id.recyclerView).adapter = holderLatestOnlineUsersViewHolder.adapter

            // Each structural change in the nested list (insert, remove, move) may scroll it back
            // to the first user.
            if (!holderLatestOnlineUsersViewHolder.isDataObserverRegistered) holderLatestOnlineUsersViewHolder.adapter.registerAdapterDataObserver(object :
                RecyclerView.AdapterDataObserver() {
                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                    goToTopIfNeeded(view.context)
                }

                override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                    goToTopIfNeeded(view.context)
                }

                override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
                    goToTopIfNeeded(view.context)
                }

            })

            holderLatestOnlineUsersViewHolder.isDataObserverRegistered = true

            holderLatestOnlineUsersViewHolder.adapter.submitList(list)
        }

        /**
         * Builds a scroller that targets position 0 and aligns that item with the start edge.
         */
        private fun goToTopIfNeeded(context: Context) {
            val smoothScroller: RecyclerView.SmoothScroller =
                object : LinearSmoothScroller(context) {
                    override fun getHorizontalSnapPreference(): Int {
                        return SNAP_TO_START
                    }
                }
            smoothScroller.targetPosition = 0

            // Go back to top if needed
            if (layoutManager.findFirstCompletelyVisibleItemPosition() < 4) {
                // Scrolls only when the first fully visible user is below index 4: at index 2 it
                // returns to 0, at index 6 it stays; with no fully visible item the position is
                // RecyclerView.NO_POSITION (-1), which also triggers the scroll.
                layoutManager.startSmoothScroll(smoothScroller)
            }
        }
    }

    class SearchViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Also posts its work; the listener is attached again on every bind, so the callback
         * current at the latest bind is the one used.
         */
        fun bind(onSearchBarClickListener: (() -> Unit)?): Boolean {
            return itemView.post {
                attachSearchBarClickListener(itemView, onSearchBarClickListener)
            }
        }

        private fun attachSearchBarClickListener(
            view: View,
            onSearchBarClickListener: (() -> Unit)?
        ) {
            // A null callback leaves the bar clickable but with no effect.
            view.findViewById<RelativeLayout>(R.id.search_bar).setOnClickListener {
                onSearchBarClickListener?.invoke()
            }
        }
    }
}
