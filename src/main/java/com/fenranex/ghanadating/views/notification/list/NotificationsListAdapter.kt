/*
 * Feeds a RecyclerView with notification rows and native-ad rows on top of
 * NativeAdLinearRecyclerViewAdapter, whose child hooks it implements. Each item's type selects a
 * view type, and the view type selects the layout and holder. Binding first sets the seen or
 * unseen style, then hands profile-visited rows to NotificationProfileVisited together with an
 * internal click listener. That listener broadcasts a seen event, forwards the click to the
 * listener set from outside, marks the notification seen and rebinds its row. itemsChanged
 * compares the first notification's update time to decide whether a fresh list differs from the
 * one shown.
 */
package com.fenranex.ghanadating.views.notification.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.base.BaseActivity
import com.fenranex.ghanadating.base.RxBus
import com.fenranex.ghanadating.libs.Logger
import com.fenranex.ghanadating.libs.ads.recylerview.NativeAdLinearRecyclerViewAdapter
import com.fenranex.ghanadating.models.Notification
import com.fenranex.ghanadating.models.User
import com.fenranex.ghanadating.views.conversation.list.viewholder.ConversationListItemNativeAdViewHolder
import com.fenranex.ghanadating.views.notification.list.bind.NotificationProfileVisited
import com.fenranex.ghanadating.views.notification.list.viewholder.NotificationViewHolder

class NotificationsListAdapter(activity: BaseActivity, recyclerView: RecyclerView) :
    NativeAdLinearRecyclerViewAdapter(activity, recyclerView) {

    /**
     * These ids are returned by getChildItemViewType and matched again in onCreateChildViewHolder.
     */
    private val normalViewType = 3000
    private val nativeAdViewType = 3001
    /**
     * Set through setOnItemClickListener; while it is null, clicks still mark items seen and
     * broadcast the event.
     */
    private var clickListener: OnItemClickListener? = null

    public override fun onCreateChildViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every view type other than nativeAdViewType gets the notification layout and holder.
        return when (viewType) {
            nativeAdViewType -> {
                val view: View = LayoutInflater.from(parent.context)
                    .inflate(R.layout.content_conversations_list_item_native_ad, parent, false)
                ConversationListItemNativeAdViewHolder(view)
            }
            else -> {
                val view: View = LayoutInflater.from(parent.context)
                    .inflate(R.layout.content_notifications_list_item_notification, parent, false)
                NotificationViewHolder(view)
            }
        }
    }

    /**
     * Skips entries that are not NotificationsListItem or have no notification, such as ad rows;
     * returns null for an empty list or when none has a notification.
     */
    private fun findFirstNotification(items: List<*>): Notification? {
        for (item in items) {
            if (item is NotificationsListItem) {
                if (item.notification != null) {
                    return item.notification
                }
            }
        }
        return null
    }

    override fun getChildItemViewType(position: Int): Int {

        // Assumes every item is a NotificationsListItem; only NATIVE_AD maps to the ad view type
        // and every other type maps to the normal one.
        val item = items[position] as NotificationsListItem
        return if (item.type == NotificationsListItem.Type.NATIVE_AD) {
            nativeAdViewType
        } else normalViewType
    }

    public override fun onBindChildViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position] as NotificationsListItem

        // Cast failures and null notifications inside binding are logged instead of crashing the
        // list.
        try {
            applyNotificationStyle(holder, position)

            // Item types other than NEW_PROFILE_VISITED and NATIVE_AD receive only the styling
            // step.
            when {
                item.type === NotificationsListItem.Type.NEW_PROFILE_VISITED -> {
                    // The internal adapterClickListener is passed rather than clickListener, so
                    // taps go through the seen-marking logic first.
                    NotificationProfileVisited.onBind(
                        activity,
                        holder as NotificationViewHolder,
                        item,
                        item.notification!!,
                        adapterClickListener
                    )
                }
                item.type === NotificationsListItem.Type.NATIVE_AD -> {
                    val conversationListItemNativeAdViewHolder = holder as ConversationListItemNativeAdViewHolder?
                    item.nativeAd.show(conversationListItemNativeAdViewHolder!!.nativeAdContainer)
                }
            }

        } catch (e: Exception) {
            Logger.error(e.message)
        }


    }

    private fun applyNotificationStyle(holder: RecyclerView.ViewHolder, position: Int) {

        val item = items[position] as NotificationsListItem
        if (holder is NotificationViewHolder) {
            item.notification?.let {

                val notification: Notification = it
                // The seen style is applied before the check on every bind because holders are
                // recycled; without it, a highlight left over from an unseen row would stay on a
                // reused holder now showing a seen notification.
                holder.mContainerRelativeLayout.setBackgroundResource(R.drawable.background_white_ripple);
                holder.mCreatedAtTextView.setTextColor(ContextCompat.getColor(activity!!, R.color.colorSecondaryText))

                if (!notification.getSeen()) {
                    // Unseen notifications are highlighted
                    holder.mContainerRelativeLayout.setBackgroundResource(R.drawable.background_ripple_light_blue)
                    holder.mCreatedAtTextView.setTextColor(
                        ContextCompat.getColor(
                            activity!!,
                            R.color.colorNotificationCreatedAtUnseen
                        )
                    )


                }
            }

        }
    }

    /**
     * Produces one list item per notification, in input order; an empty input gives an empty list.
     */
    fun getNotificationsListItems(notifications: List<Notification>): java.util.ArrayList<NotificationsListItem> {
        val notificationsListItems: java.util.ArrayList<NotificationsListItem> = java.util.ArrayList()

        for (notification in notifications) {
            notificationsListItems.add(NotificationsListItem(notification))
        }

        return notificationsListItems
    }

    /**
     * Returns true only when both first notifications exist and their updatedAt millisecond values
     * differ. For example, times of 1000 and 2000 give true, equal times give false, and an
     * adapter with no notifications gives false.
     */
    fun itemsChanged(newFirstNotification: Notification?): Boolean {
        if (newFirstNotification != null) {

            val existingFirstNotification = findFirstNotification(items)
            // A differing update time of the first notification means the list has changed
            if (existingFirstNotification != null &&
                existingFirstNotification.updatedAt.time != newFirstNotification.updatedAt.time
            ) {
                return true
            }
        }
        return false
    }

    interface OnItemClickListener {
        fun onProfileVisitedClickListener(item: NotificationsListItem, notification: Notification, user: User)
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        clickListener = onItemClickListener
    }

    private val adapterClickListener: NotificationsListAdapter.OnItemClickListener =
        object : NotificationsListAdapter.OnItemClickListener {


            override fun onProfileVisitedClickListener(
                item: NotificationsListItem,
                notification: Notification,
                user: User
            ) {
                RxBus.getInstance().send(RxBus.Item(RxBus.Type.TYPE_NOTIFICATION_SEEN))
                clickListener?.onProfileVisitedClickListener(item, notification, user)

                // item has been changed, update the adapter's items
                val notPosition = getItemPosition(item)
                if (notPosition > -1) {
                    // Marking the notification seen and then calling updateItem rebinds the row,
                    // so applyNotificationStyle removes the unseen highlight.
                    item.notification!!.setSeen(true)
                    try {
                        updateItem(notPosition, item)
                    } catch (e: Exception) {
                        Logger.error(e.message)
                    }

                }
            }
        }
}
