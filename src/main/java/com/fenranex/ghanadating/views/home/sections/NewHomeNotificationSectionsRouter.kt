/*
 * Reads the string extra "type" from an activity's launch intent once, during construction, and
 * turns it into navigation. Most values open a screen directly, and a few are handed to the
 * RouteListener so the host can react in place. Requests started while routing are registered
 * through the activity's addDisposable, so their lifetime follows the activity's. Only the
 * two-argument constructor sets the listener, and it does so before init runs, so listener calls
 * made while routing reach the host; with the one-argument constructor they are skipped.
 */
package com.fenranex.ghanadating.views.home.sections

import android.content.Intent
import android.util.Log
import com.fenranex.ghanadating.base.BaseActivity
import com.fenranex.ghanadating.base.RxBus
import com.fenranex.ghanadating.base.cloud.UserInfoController
import com.fenranex.ghanadating.views.conversation.offline.list.ConversationsListOfflineActivity
import com.fenranex.ghanadating.views.discovery.settings.DiscoverySettingsActivity
import com.fenranex.ghanadating.views.followers.my.MyFollowersListActivity
import com.fenranex.ghanadating.views.newsfeed.post.NewFeedPostActivity
import com.fenranex.ghanadating.views.notification.tabs.NotificationsTabsActivity
import com.fenranex.ghanadating.views.user.info.UserInfoActivity
import com.fenranex.ghanadating.base.cloud.DiscoveryController
import com.fenranex.ghanadating.views.user.newprofile.NewProfileActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList

class NewHomeNotificationSectionsRouter {

    /**
     * Assigned in init before routeIntent runs; routeIntent reads it for every screen it opens.
     */
    private lateinit var mActivity: BaseActivity

    private var intent: Intent? = null


    private fun routeIntent() {
        // A value matching no branch does nothing, and onNone is not called for it either, because
        // init has already counted the intent as routed.
        val type = intent?.getStringExtra("type")
        // New-message and profile-visit types are acted on only when the activity reports
        // isHome().
        if (type == "newMessage" && mActivity.isHome()) {
            // type is non-null only when intent was read, so intent is present in every branch
            // below that dereferences it.
            val conversationId: String? = intent!!.getStringExtra("conversationId")
            if (conversationId == null) {
                ConversationsListOfflineActivity.open(mActivity)

            } else {
                ConversationsListOfflineActivity.open(mActivity, conversationId)
            }
        } else if (type == "openDiscoveryFromLogin") {
            routeListener?.onDiscoveryEvent()
        } else if (type == "openConversationsListDiscoveryFromLogin") {
            ConversationsListOfflineActivity.open(mActivity)
        } else if (type == "openConversationsListFromLogin") {
            routeListener?.onConversationEvent()
        } else if (type == "openNotificationsListFromLogin") {
            NotificationsTabsActivity.open(mActivity)
        } else if (type == "openUserProfileFromLogin") {

            // The discovery section is selected first; the profile is then fetched by userInfoId
            // and opened when it arrives, while a failed lookup is only logged and no screen
            // opens.
            routeListener?.onDiscoveryEvent()
            val data = intent!!.extras
            val userId: String? = data?.getString("userInfoId")
            val userIds = ArrayList<String>()
            if (userId != null) {
                userIds.add(userId)
                activityDisposable(DiscoveryController.get(userId).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe({ NewProfileActivity.open(mActivity, it) }, { error ->
                        Log.w("NewHomeNotifRouter", "Profile lookup failed for notification", error)
                    }))

            }

        } else if (type == "openDiscoverySettingsFromLogin") {
            DiscoverySettingsActivity.open(mActivity)
        } else if (type == "openMyProfileFromLogin") {
            UserInfoActivity.open(mActivity)

        } else if (type == "openNotificationFromShortcut") {
            ConversationsListOfflineActivity.open(mActivity)

        }
        else if (type == "newProfileVisit" && mActivity.isHome()) {
            NotificationsTabsActivity.openSelectedTab(
                mActivity,
                NotificationsTabsActivity.Companion.NotificationCurrentTab.ProfileVisit
            )
            // Besides opening the visits tab, the server-side last-seen time for profile visits is
            // updated in the background.
            activityDisposable(
                UserInfoController.updateLastProfileVisitsSeenAt()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ saved ->
                        onProfileVisitsSeen(saved)
                    }, { error ->
                        onProfileVisitsError(error)
                    })
            )
        } else if (type == "newMatch") {

            NotificationsTabsActivity.openSelectedTab(
                mActivity,
                NotificationsTabsActivity.Companion.NotificationCurrentTab.Matches
            )
            // Posts TYPE_NEW_MATCH on the app bus so listeners on other screens learn of the
            // match.
            RxBus.getInstance().send(RxBus.Item(RxBus.Type.TYPE_NEW_MATCH))
        } else if (type == "newMatchReminder") {
            routeListener?.onNone()
        } else if (type == "newFollowingFeedPost") {
            val feedPostId: String? = intent!!.getStringExtra("feedPostId")
            // Without a feedPostId nothing opens for this type; the same holds for newLike below.
            if (feedPostId != null) {
                NewFeedPostActivity.open(mActivity, feedPostId)

            }
        } else if (type == "newFollower") {
            MyFollowersListActivity.open(mActivity)
        } else if (type == "newLike") {
            val feedPostId: String? = intent!!.getStringExtra("feedPostId")
            if (feedPostId != null) {
                NewFeedPostActivity.open(mActivity, feedPostId)

            }

        } else if (type == "newLikedMe") {


            NotificationsTabsActivity.openSelectedTab(
                mActivity,
                NotificationsTabsActivity.Companion.NotificationCurrentTab.LikedMe
            )
            // Registered on the activity directly, which is what activityDisposable does as well.
            mActivity.addDisposable(
                UserInfoController.updateLastLikedMeSeenAt()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ saved ->
                        onLikedMeSeen(saved)
                    }, { error ->
                        onLikedMeError(error)
                    })
            )
        }
    }

    private fun activityDisposable(disposable: io.reactivex.disposables.Disposable) {
        mActivity.addDisposable(disposable)
    }

    private fun onLikedMeError(error: Throwable) {
    }


    private fun onProfileVisitsSeen(saved: Boolean) {}

    private fun onProfileVisitsError(error: Throwable) {}


    private fun onLikedMeSeen(saved: Boolean) {
    }

    private var routeListener: RouteListener? = null

    constructor(activity: BaseActivity) {
        init(activity)
    }

    /**
     * Public, so calling it again re-reads the activity's current intent and routes it a second
     * time.
     */
    fun init(activity: BaseActivity) {
        this.mActivity = activity
        this.intent = activity.intent
        var routed = false
        val data = this.intent
        if (data != null) {
            if (data.hasExtra("type")) {
                routed = true
                routeIntent()
            }
        }
        // onNone fires only when the intent is missing or has no type extra.
        if (!routed) {
            this.routeListener?.onNone()
        }
    }

    constructor(activity: BaseActivity, routeListener: RouteListener) {
        // Property initializers run before this body, so the listener set here is not reset to
        // null, and it is in place before init routes.
        this.routeListener = routeListener
        init(activity)

    }


    /**
     * Callbacks for the host; the router itself calls only onDiscoveryEvent, onConversationEvent
     * and onNone.
     */
    interface RouteListener {

        fun onConversationEvent()

        fun onConversationGroupEvent()

        fun onDiscoveryEvent()

        fun onForumsEvent()

        fun onNewsFeedEvent()
        fun onTopicEvent()

        fun onNone()

        fun onNewNotification()
        fun onUserInfoChange()
    }
}
