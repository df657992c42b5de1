/*
 * Feeds a RecyclerView with a mixed list of conversation rows, native ad slots, a rate-us card and
 * an app-of-the-day entry, each wrapped in a ConversationsNormalListItem. getItemViewType turns an
 * item's Type into an int, onCreateViewHolder inflates the layout for that int, and
 * onBindViewHolder fills the holder by switching on the Type again, so these two mappings must
 * stay in step. New data comes in two ways: a whole list, diffed inside an RxJava Single by
 * calculateDiff and then applied with updateDataSet, or one conversation at a time through
 * updateConversation. All of these read and write the item list held by the base adapter.
 */
package com.fenranex.ghanadating.views.conversation.list.normal

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.base.BaseActivity
import com.fenranex.ghanadating.libs.Image
import com.fenranex.ghanadating.libs.Logger
import com.fenranex.ghanadating.libs.SharedPreferencesHelper
import com.fenranex.ghanadating.libs.adapters.FullLinearRecyclerViewAdapter
import com.fenranex.ghanadating.models.room.RoomConversation
import com.fenranex.ghanadating.views.ads.AppOfTheDayActivity
import com.fenranex.ghanadating.views.conversation.list.ConversationListDiffCallback
import com.fenranex.ghanadating.views.conversation.list.viewholder.ConversationListItemNativeAdViewHolder
import com.fenranex.ghanadating.views.conversation.list.viewholder.ConversationListItemViewHolder
import com.fenranex.ghanadating.views.topic.list.viewholder.TopicsListTopicRateUsViewHolder

import io.reactivex.Single
import io.reactivex.SingleEmitter

class ConversationsNormalListAdapter : FullLinearRecyclerViewAdapter {

    companion object {
        /**
         * View-type ids returned by getItemViewType and matched in onCreateViewHolder; any value
         * other than the three special ones gets the plain conversation layout.
         */
        private val CONVERSATION_VIEW_TYPE = 2001
        private val NATIVE_AD_VIEW_TYPE = 2002
        private val RATE_US_VIEW_TYPE = 2003
        private val APP_OF_THE_DAY_VIEW_TYPE = 2004

        /**
         * Wraps each Room conversation as a CONVERSATION item in the same order, so a null or
         * empty list gives an empty result; it can be called without an adapter instance.
         */
        fun getConversationListItemsByRoom(conversations: List<RoomConversation>?): ArrayList<ConversationsNormalListItem> {
            val itemsList = arrayListOf<ConversationsNormalListItem>()
            if (conversations != null) {
                for (conversation in conversations) {
                    itemsList.add(ConversationsNormalListItem(conversation))
                }
            }
            return itemsList
        }
    }

    // region Attributes

    var onRateUsClickListener: TopicsListTopicRateUsViewHolder.OnRateUsClickListener? = null
    /**
     * Called after AppOfTheDayActivity has been opened from the app-of-the-day row.
     */
    var onAppOfTheDayClickListener: (() -> Unit)? = null
    /**
     * Passed to the conversation row binder on every bind of a CONVERSATION item.
     */
    var onConversationClickListener: (() -> Unit)? = null
    /**
     * True unless the three-argument constructor sets it; it is passed on to each conversation row
     * bind.
     */
    private var enableLongClickListener : Boolean = true


    // endregion

    // region Constructor

    constructor(activity: BaseActivity, mRecyclerView: RecyclerView) : super(
        activity,
        mRecyclerView
    )


    /**
     * Runs the two-argument constructor first, then overrides the long-click flag.
     */
    constructor(activity: BaseActivity, mRecyclerView: RecyclerView, enableLongClickListener: Boolean) : this(
        activity,
        mRecyclerView
    ) {
        this.enableLongClickListener = enableLongClickListener;
    }

    // endregion

    // region Super

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):  RecyclerView.ViewHolder {
        // The app-of-the-day type reuses ConversationListItemViewHolder with its own layout, so
        // its bind code can fill the same title, subtitle, photo and unread-badge views that a
        // conversation row has.
        val viewHolder: RecyclerView.ViewHolder
        if (viewType == NATIVE_AD_VIEW_TYPE) {
            val layoutView: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.content_conversations_list_item_native_ad, parent, false)
            viewHolder =
                ConversationListItemNativeAdViewHolder(
                    layoutView
                )
        } else if (viewType == RATE_US_VIEW_TYPE) {
            val layoutView: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.content_topics_list_item_rate_us, parent, false)
            viewHolder =
                TopicsListTopicRateUsViewHolder(
                    layoutView
                )
        } else if (viewType == APP_OF_THE_DAY_VIEW_TYPE) {
            val layoutView: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.content_conversations_list_item_app, parent, false)
            viewHolder =
                ConversationListItemViewHolder(
                    layoutView
                )
        } else {
            val layoutView: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.content_conversations_list_item, parent, false)
            viewHolder =
                ConversationListItemViewHolder(
                    layoutView
                )
        }
        return viewHolder
    }

    /**
     * Only NATIVE_AD, RATE_US and APP_OF_THE_DAY get their own view types; CONVERSATION, and any
     * item whose type is null, map to CONVERSATION_VIEW_TYPE.
     */
    override fun getItemViewType(position: Int): Int {
        val item: ConversationsNormalListItem = this.getItems()[position] as ConversationsNormalListItem
        if (item.type === ConversationsNormalListItem.Type.NATIVE_AD) {
            return NATIVE_AD_VIEW_TYPE
        }
        if ((this.getItems().get(position) as ConversationsNormalListItem).type === ConversationsNormalListItem.Type.RATE_US) {
            return RATE_US_VIEW_TYPE
        }
        if ((this.getItems().get(position) as ConversationsNormalListItem).type === ConversationsNormalListItem.Type.APP_OF_THE_DAY) {
            return APP_OF_THE_DAY_VIEW_TYPE
        }
        return CONVERSATION_VIEW_TYPE
    }

    override fun onBindViewHolder(
        viewHolder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // Binding switches on the item's Type, not on the holder's view type. If the holder is the
        // wrong class for that type, or a CONVERSATION item has no conversation, the exception is
        // caught below, logged, and the row is left unbound.
        val item: ConversationsNormalListItem = getItems()[position] as ConversationsNormalListItem
        try {
            if (item.type === ConversationsNormalListItem.Type.CONVERSATION) {
                ConversationNormalListItemBind.onBind(
                    getActivity(),
                    item.conversation!!,
                    viewHolder as ConversationListItemViewHolder,
                    onConversationClickListener,
                    enableLongClickListener
                )
            } else if (item.type === ConversationsNormalListItem.Type.NATIVE_AD) {
                val holder: ConversationListItemNativeAdViewHolder =
                    viewHolder as ConversationListItemNativeAdViewHolder
                // A NATIVE_AD item without an ad object is skipped, so its container keeps
                // whatever the inflated or reused view already shows.
                if(item.nativeAd != null)
                item.nativeAd!!.show(holder.nativeAdContainer)
            } else if (item.type === ConversationsNormalListItem.Type.RATE_US) {
                val holder: TopicsListTopicRateUsViewHolder = viewHolder as TopicsListTopicRateUsViewHolder
                // The rate-us holder is given this adapter and its position along with the click
                // listener.
                holder.bind(
                    getActivity(),
                    this,
                    position,
                    onRateUsClickListener
                )
            } else if (item.type === ConversationsNormalListItem.Type.APP_OF_THE_DAY) {
                val holder: ConversationListItemViewHolder = viewHolder as ConversationListItemViewHolder
                holder.mTitleTextView.setText(getActivity().getString(R.string.app_of_the_day))
                holder.mSubtitleTextView.setText(getActivity().getString(R.string.check_out_our_app_of_the_day))
                Image.load(getActivity(),R.mipmap.ic_launcher,holder.mProfilePhotoImageView);
                // The preference is read on every bind rather than taken from the item's
                // mustShowAppOfTheDayBadge. While it holds, the badge shows a fixed "1"; otherwise
                // the badge is hidden.
                if (SharedPreferencesHelper.getInstance().mustShowConversationsListAppOfTheDay()) {
                    holder.mUnreadMessagesCountTextView.setText("1")
                    holder.mUnreadMessagesCountRelativeLayout.setVisibility(View.VISIBLE)
                } else {
                    holder.mUnreadMessagesCountRelativeLayout.setVisibility(View.GONE)
                }
                // The whole row container is the click target for opening the app of the day.
                holder.mContainerLinearLayout.setOnClickListener(View.OnClickListener { view: View ->
                    openAppOfTheDay(
                        view
                    )
                })
            }
        } catch (ex: java.lang.Exception) {
            Logger.error(ex.message)
        }
    }

    // endregion

    // region Listeners

    private fun openAppOfTheDay(view: View) {
        // The activity is opened first, then the optional listener is told about it.
        AppOfTheDayActivity.open(getActivity());
        if (onAppOfTheDayClickListener != null) {
            onAppOfTheDayClickListener!!.invoke()
        }
    }


    // endregion

    // region Methods

    fun calculateDiff(newItems: List<ConversationsNormalListItem>): Single<DiffUtil.DiffResult> {
        // The diff runs when the Single is subscribed, on whatever scheduler the subscriber
        // chooses. It compares the current mItems with newItems and leaves the adapter unchanged,
        // so its result must then be passed to updateDataSet together with the same newItems.
        return Single.create { emitter: SingleEmitter<DiffUtil.DiffResult> ->
            emitDiffResult(
                newItems,
                emitter
            )
        }
    }

    private fun emitDiffResult(
        newItems: List<ConversationsNormalListItem>,
        emitter: SingleEmitter<DiffUtil.DiffResult>
    ) {
        emitter.onSuccess(DiffUtil.calculateDiff(ConversationListDiffCallback(this.mItems, newItems)))
    }

    fun getConversationListItemsByRoom(conversations: List<RoomConversation>?): ArrayList<ConversationsNormalListItem> {
        val itemsList = arrayListOf<ConversationsNormalListItem>()
        if (conversations != null) {
            for (conversation in conversations) {
                itemsList.add(ConversationsNormalListItem(conversation))
            }
        }
        return itemsList
    }

    /**
     * Returns the index of the first CONVERSATION item, or 0 if there is none. For example
     * [RATE_US, NATIVE_AD, CONVERSATION] gives 2, while an empty list or one holding only special
     * rows gives 0. updateConversation uses it as the insertion point, so new conversations land
     * ahead of existing ones but after leading special rows.
     */
    private fun findFirstConversationIndex(): Int {
        val itemCount = getItems().size
        if (itemCount > 0) {
            for (i in 0 until itemCount) {
                val item: ConversationsNormalListItem? = getItems()[i] as ConversationsNormalListItem?
                if (item!!.type == ConversationsNormalListItem.Type.CONVERSATION) {
                    return i
                }
            }
        }
        return 0
    }

    fun updateConversation(conversation: RoomConversation?) {
        if(conversation == null) return
        // The scan below never breaks, so if the same conversationId appears more than once, the
        // last match wins.
        var index = -1
        val itemCount = getItems().size
        if (itemCount > 0) {
            for (i in 0 until itemCount) {
                val item: ConversationsNormalListItem? = getItems()[i] as ConversationsNormalListItem?
                if (item!!.conversation != null) {
                    if (item.conversation!!.conversationId == conversation.conversationId) {
                        index = i
                    }
                }
            }
        } else {
            index = -1
        }
        // An unknown conversation is inserted as a new item at the first conversation index. A
        // known one has its RoomConversation replaced in place and does not move.
        if (index == -1) {
            val conversationsListItem = ConversationsNormalListItem(conversation)
            addItem(findFirstConversationIndex(), conversationsListItem, false)
        } else {
            val conversationsListItem: ConversationsNormalListItem? =
                getItems()[index] as ConversationsNormalListItem?
            conversationsListItem?.conversation = conversation
        }
        // The whole list is refreshed, which covers both the insertion and the in-place
        // replacement with one call.
        notifyDataSetChanged()
    }

    fun updateDataSet(
        diffResult: DiffUtil.DiffResult,
        newItems: List<ConversationsNormalListItem>
    ) {
        // The items must be swapped before dispatching, because the notifications from
        // dispatchUpdatesTo make the RecyclerView read the new contents. The diffResult must have
        // been computed against the items held before this call.
        mItems.clear()
        mItems.addAll(newItems)
        diffResult.dispatchUpdatesTo(this)
        // Tells the base adapter's lazy loader that the load has finished.
        getLazyLoader().setLoaded()
    }

    fun clearAll() {
        // The size is read before clearing so that the removal notice covers every previous row,
        // e.g. 5 items gives notifyItemRangeRemoved(0, 5).
        val size = mItems.size
        mItems.clear()
        notifyItemRangeRemoved(0, size)
    }

    // endregion
}
