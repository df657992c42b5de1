/*
 * Turns one incoming push payload (a JSONObject) into a shown notification, or hands it to the
 * local notifier. Building an instance starts everything. If a user is logged in, their UserInfo
 * is loaded on an IO thread and stored, then dispatch runs on the main thread; if the load fails
 * or no one is logged in, dispatch runs with userInfo left null. dispatchPushType reads "type" and
 * picks one handler. Most handlers need userInfo, read payload fields, may fetch a square bitmap
 * asynchronously, and show a notification through NotificationBuilder with a request code per
 * type.
 */
package com.fenranex.ghanadating.notification.external

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.base.Application
import com.fenranex.ghanadating.base.cloud.models.FeedPostModel
import com.fenranex.ghanadating.libs.AppStringsHelper
import com.fenranex.ghanadating.libs.Image
import com.fenranex.ghanadating.models.Notification
import com.fenranex.ghanadating.models.User
import com.fenranex.ghanadating.models.UserInfo
import com.fenranex.ghanadating.notification.NotificationBuilder
import com.fenranex.ghanadating.notification.PayloadNotification
import com.fenranex.ghanadating.notification.local.LocalNotifierManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject

/**
 * All work happens as a side effect of construction. Every handler shares context, data and
 * intent, and several handlers add extras to intent before it is passed to NotificationBuilder.
 */
class OnPushReceive(private val context: Context, private val intent: Intent, private val data: JSONObject) {
    /**
     * Stays null when no user is logged in or the load failed. Handlers that check it then return
     * silently, so those push types are dropped.
     */
    private var userInfo: UserInfo? = null

    init {
        if (User.isLogged()) {
            // If getLoggedUser returns null, the safe-call chain ends in null and nothing
            // subscribes, so dispatchPushType is never called and no notification appears for any
            // type.
            User.getLoggedUser()?.userInfoAsync
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe({
                    userInfo = it
                    dispatchPushType()
                }, {
                    // Dispatch still runs on error, so types that don't check userInfo (news,
                    // users near you) can still be shown.
                    dispatchPushType()
                })
        } else {
            dispatchPushType()
        }
    }

    /**
     * Needs the private-message setting and both conversationId and messageId. The payload is then
     * parsed again by PayloadNotification, and only a NEW_MESSAGE type is passed to
     * LocalNotifierManager, which does the display.
     */
    private fun handleNewMessage() {
        if (!User.isLogged()) {
            return
        }

        if (userInfo == null) {
            return
        }

        if (!userInfo!!.settingsNotificationPrivateMessage) {
            return
        }

        if (!data.has("conversationId")) {
            return
        }

        if (!data.has("messageId")) {
            return
        }

        val type = PayloadNotification(data).type

        when (type) {
            PayloadNotification.Type.NEW_MESSAGE -> {
                LocalNotifierManager(context).onPayloadReceived(data)
            }
            else -> {
                // nothing
            }
        }
    }

    private fun handleNewProfileVisit() {
        if (!User.isLogged()) {
            return
        }

        if (userInfo == null) {
            return
        }

        if (!userInfo!!.settingsNotificationNewProfileVisits) {
            return
        }

        // extras, displayName and profilePhotoUrl are required. getJSONObject and getString throw
        // JSONException when a key is missing, and that exception reaches the catch in
        // dispatchPushType because this part runs inside its try.
        val extras = data.getJSONObject("extras")
        val displayName = extras.getString("displayName")
        val profilePhotoUrl = extras.getString("profilePhotoUrl")

        val title = context.getString(R.string.new_profile_visit)
        val body = AppStringsHelper.getBodyForNewProfileVisit(displayName).toString()
        // The notification is built and shown only once the bitmap callback fires. It uses the tag
        // "newProfileVisited" and request code 1008, the same as handleNewProfileVisited.
        Image.getSquareBitmap(context, profilePhotoUrl) { bitmap ->
            val notification = NotificationBuilder(
                    context,
                    Application.instance.getString(R.string.new_profile_visit),
                    "newProfileVisited",
                    userInfo,
                    intent,
                    1008
            ).buildNewTopicReplyVoteExternalNotification(title, body, bitmap)

            notification.show()
        }
    }

    private fun handleNewProfileVisited() {
        if (!User.isLogged()) {
            return
        }

        if (userInfo == null) {
            return
        }

        if (!userInfo!!.settingsNotificationNewProfileVisits) {
            return
        }

        // notificationId is looked up through Notification.find. The visitor's name and thumbnail
        // come from the fetched record, not from the payload.
        val notificationId = data.getString("notificationId")

        Notification.find(notificationId) { notification, e ->
            if (e == null) {
                val title = context.getString(R.string.new_profile_visit)
                // Set on the shared intent before the builder receives it, so the notification
                // carries the id.
                intent.putExtra("notificationId", notificationId)
                val body = AppStringsHelper.getBodyForNewProfileVisited(notification.user).toString()
                val profilePhotoUrl = notification.user.profilePhoto?.thumbnailUrl

                Image.getSquareBitmap(context, profilePhotoUrl) { bitmap ->
                    val notif = NotificationBuilder(
                            context,
                            Application.instance.getString(R.string.new_profile_visit),
                            "newProfileVisited",
                            userInfo,
                            intent,
                            1008
                    ).buildNewTopicReplyVoteExternalNotification(title, body, bitmap)

                    notif.show()
                }
            }
        }
    }

    private fun handleUsersNearYouNow() {
        val title = context.getString(R.string.there_are_users_near_you_now)
        val body = context.getString(R.string.send_them_a_message)

        // The launcher icon is decoded locally, so this notification is built at once without a
        // bitmap fetch. It is not gated on login or userInfo, so userInfo may be null here.
        val icon = BitmapFactory.decodeResource(Application.instance.resources, R.mipmap.ic_launcher)

        val builder = NotificationBuilder(
                context,
                Application.instance.getString(R.string.there_are_users_near_you_now),
                "newUsersNearYouNow",
                userInfo,
                intent,
                1015
        ).buildNewTopicReplyVoteExternalNotification(title, body, icon)

        builder.show()
    }

    private fun handleNews() {
        val title = data.getString("title")
        val body = data.getString("body")
        val imageUrl = data.getString("imageUrl")
        // Falls back to 1001 when the payload has no requestCode. For example, a payload with
        // "requestCode": 42 gives 42, and one without it gives 1001.
        val requestCode = if (data.has("requestCode")) data.getInt("requestCode") else 1001

        // title, body and imageUrl are all required; a missing one throws before this point.
        // Unlike the other handlers, this one uses buildExternalNotification.
        Image.getSquareBitmap(context, imageUrl) { bitmap ->
            val builder = NotificationBuilder(
                    context,
                    Application.instance.getString(R.string.news),
                    "news",
                    userInfo,
                    intent,
                    requestCode
            ).buildExternalNotification(title, body, bitmap)

            builder.show()
        }
    }

    private fun dispatchPushType() {
        // A missing "type" throws JSONException here. The catch only prints it, so the push is
        // ignored.
        try {
            val type = data.getString("type")
            // The raw type goes on the intent before any handler runs, so every notification built
            // from this intent carries it.
            intent.putExtra("type", type)
            // A type with no matching branch does nothing.
            when (type) {
                "newMessage" -> handleNewMessage()
                "newProfileVisit" -> handleNewProfileVisit()
                "newProfileVisited" -> handleNewProfileVisited()
                "newUsersNearYouNow" -> handleUsersNearYouNow()
                "newLike" -> handleNewLike()
                "newLikedMe" -> handleNewLikedMe()
                "newFollower" -> handleNewFollower()
                "newFollowingFeedPost" -> handleNewFollowingFeedPost()
                "news" -> handleNews()
                "newMatchReminder" -> handleNewMatchReminder()
                "newMatch" -> handleNewMatch()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun handleNewFollower() {
        if (!User.isLogged()) {
            return
        }

        if (userInfo == null) {
            return
        }

        // Both keys are read from the top level of data, not from an "extras" object as in
        // handleNewProfileVisit.
        val profilePhotoUrl = data.getString("profilePhotoUrl")
        val displayName = data.getString("displayName")

        if (profilePhotoUrl == null || displayName == null) {
            return
        }

        val title = context.getString(R.string.you_have_a_new_follower)
        // displayName fills the format argument of the string resource.
        val body = context.getString(R.string.someone_is_following_you, displayName)

        Image.getSquareBitmap(context, profilePhotoUrl) { bitmap ->
            val notification = NotificationBuilder(
                    context,
                    title,
                    "newFollower",
                    userInfo,
                    intent,
                    1012
            ).buildNewTopicReplyVoteExternalNotification(title, body, bitmap)

            notification.show()
        }
    }

    private fun handleNewFollowingFeedPost() {
        if (!User.isLogged()) {
            return
        }

        if (userInfo == null) {
            return
        }

        // Reads the same four fields as handleNewLike, but uses the tag "newFollowingFeedPost" and
        // request code 1011.
        val feedPostId = data.getString("feedPostId")
        val profilePhotoUrl = data.getString("profilePhotoUrl")
        val displayName = data.getString("displayName")
        val feedPostType = data.getString("feedPostType")

        if (feedPostId == null || profilePhotoUrl == null || displayName == null || feedPostType == null) {
            return
        }

        // Only post types listed in FeedPostModel.types are shown; any other type is dropped.
        if (!FeedPostModel.types.contains(feedPostType)) {
            return
        }

        val title = context.getString(R.string.new_post)
        val body = context.getString(R.string.someone_has_publish_a_new_post, displayName)
        // Lets the notification carry the post id.
        intent.putExtra("feedPostId", feedPostId)

        Image.getSquareBitmap(context, profilePhotoUrl) { bitmap ->
            val notification = NotificationBuilder(
                    context,
                    title,
                    "newFollowingFeedPost",
                    userInfo,
                    intent,
                    1011
            ).buildNewTopicReplyVoteExternalNotification(title, body, bitmap)

            notification.show()
        }
    }

    private fun handleNewLike() {
        if (!User.isLogged()) {
            return
        }

        if (userInfo == null) {
            return
        }

        val feedPostId = data.getString("feedPostId")
        val profilePhotoUrl = data.getString("profilePhotoUrl")
        val displayName = data.getString("displayName")
        val feedPostType = data.getString("feedPostType")

        if (feedPostId == null || profilePhotoUrl == null || displayName == null || feedPostType == null) {
            return
        }

        // Same whitelist rule as for following posts. This one uses request code 1013 and the
        // "newLike" tag.
        if (!FeedPostModel.types.contains(feedPostType)) {
            return
        }

        val title = context.getString(R.string.new_like)
        val body = context.getString(R.string.someone_likes_your_post, displayName)
        intent.putExtra("feedPostId", feedPostId)

        Image.getSquareBitmap(context, profilePhotoUrl) { bitmap ->
            val notification = NotificationBuilder(
                    context,
                    title,
                    "newLike",
                    userInfo,
                    intent,
                    1013
            ).buildNewTopicReplyVoteExternalNotification(title, body, bitmap)

            notification.show()
        }
    }

    private fun handleNewLikedMe() {
        if (!User.isLogged()) {
            return
        }

        if (userInfo == null) {
            return
        }

        val extras = data.getJSONObject("extras")
        val profilePhotoUrl = extras.getString("profilePhotoUrl")
        // extras.unseenLikedMeCount is required and must read as an int.
        val unseenLikedMeUsersCount = extras.getInt("unseenLikedMeCount")

        val title = context.getString(R.string.you_have_new_likes)

        // The count is put in by plain text replacement of the "{number}" placeholder, not by a
        // format argument. For example, a count of 3 turns "{number}" into "3".
        val body = context.getString(R.string.number_people_likes_you_tap_here_to_find_more_matches).replace("{number}", unseenLikedMeUsersCount.toString())

        Image.getSquareBitmap(context, profilePhotoUrl) { bitmap ->
            val notification = NotificationBuilder(
                    context,
                    Application.instance.getString(R.string.you_have_new_likes),
                    "newLikedMe",
                    userInfo,
                    intent,
                    1014
            ).buildNewTopicReplyVoteExternalNotification(title, body, bitmap)

            notification.show()
        }
    }

    private fun handleNewMatch() {
        if (!User.isLogged()) {
            return
        }

        if (userInfo == null) {
            return
        }

        // userId is fetched through User.find, and the photo comes from that user's thumbnail. If
        // the lookup returns an error, nothing is shown.
        val userId = data.getString("userId")

        User.find(userId!!) { user, e ->
            if (e == null) {
                val title = context.getString(R.string.new_match)
                // Set before building so the notification carries the matched user's id.
                intent.putExtra("userId", userId)
                val body = Application.instance.getString(R.string.you_have_a_new_match)
                val profilePhotoUrl = user.profilePhoto?.thumbnailUrl

                Image.getSquareBitmap(context, profilePhotoUrl) { bitmap ->
                    val notification = NotificationBuilder(
                            context,
                            Application.instance.getString(R.string.new_match),
                            "newMatch",
                            userInfo,
                            intent,
                            1009
                    ).buildNewTopicReplyVoteExternalNotification(title, body, bitmap)

                    notification.show()
                }
            }
        }
    }

    private fun handleNewMatchReminder() {
        if (!User.isLogged()) {
            return
        }

        if (userInfo == null) {
            return
        }

        val userId = data.getString("userId")

        // A usersCount of zero or below is raised to 1, so the text never shows 0. For example, 5
        // stays 5, while 0 or -2 becomes 1. A missing usersCount throws into dispatchPushType's
        // catch.
        val unseenLikedMeUsersCount = if (data.getInt("usersCount") > 0) {
            data.getInt("usersCount")
        } else {
            1
        }

        val title = context.getString(R.string.you_have_new_likes)
        intent.putExtra("userId", userId)
        // The adjusted count goes on the intent, not the raw payload value.
        intent.putExtra("usersCount", unseenLikedMeUsersCount)

        val body = Application.instance.getString(R.string.number_people_likes_you_tap_here_to_find_more_matches).replace("{number}", unseenLikedMeUsersCount.toString())
        // Uses the local launcher icon like handleUsersNearYouNow, so no bitmap fetch is needed
        // before showing.
        val icon = BitmapFactory.decodeResource(Application.instance.resources, R.mipmap.ic_launcher)


        val builder = NotificationBuilder(
                context,
                Application.instance.getString(R.string.you_have_new_likes),
                "newMatchReminder",
                userInfo,
                intent,
                1010
        ).buildNewTopicReplyVoteExternalNotification(title, body, icon)

        builder.show()
    }

}
