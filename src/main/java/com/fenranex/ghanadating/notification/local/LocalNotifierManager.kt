package com.fenranex.ghanadating.notification.local

import android.content.Context
import android.content.Intent
import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.libs.Image
import com.fenranex.ghanadating.models.User
import com.fenranex.ghanadating.models.UserInfo
import com.fenranex.ghanadating.notification.BarNotificationBuilder
import com.fenranex.ghanadating.notification.PayloadNotification
import com.fenranex.ghanadating.views.MainActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject

/**
 * Shows the status-bar notification for a payload that comes in while the app runs (socket or
 * push). Only new private messages notify, and only for a logged user whose settings allow them;
 * every other payload is ignored. Tapping opens MainActivity with the payload's type and
 * conversationId, which routes to the conversation.
 */
class LocalNotifierManager(private val context: Context) {

    fun onPayloadReceived(payload: JSONObject) {
        // A newMessage payload without its ids makes PayloadNotification throw; it shows nothing.
        val notification = try {
            PayloadNotification(payload)
        } catch (e: Exception) {
            return
        }
        when (notification.type) {
            PayloadNotification.Type.NEW_MESSAGE -> onNewMessage(notification)
            else -> {
                // nothing
            }
        }
    }

    private fun onNewMessage(notification: PayloadNotification) {
        if (!User.isLogged()) {
            return
        }
        User.getLoggedUser()?.userInfoAsync
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({ userInfo ->
                if (userInfo.settingsNotificationPrivateMessage) {
                    showNewMessage(notification, userInfo)
                }
            }, {
                // Without the user's settings nothing is shown.
            })
    }

    private fun showNewMessage(notification: PayloadNotification, userInfo: UserInfo) {
        val extras = notification.extras ?: PayloadNotification.Extras()
        val title = extras.displayName.ifEmpty { context.getString(R.string.app_name) }
        val body = when (extras.messageType) {
            "video" -> context.getString(R.string.video)
            "photo" -> context.getString(R.string.image)
            else -> extras.body
        }

        val intent = Intent(context, MainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP or
            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
        intent.putExtra("type", "newMessage")
        intent.putExtra("conversationId", notification.conversationId)
        intent.putExtra("messageId", notification.messageId)

        val builder = BarNotificationBuilder(
            context,
            userInfo,
            BarNotificationBuilder.ImportanceLevel.HIGH,
            BarNotificationBuilder.Type.NEW_MESSAGE,
            context.getString(R.string.private_messages),
            CHANNEL_ID,
            NOTIFICATION_ID
        )
            .enableLed(true)
            .enableSounds(true)
            .enableVibrate(true)
        builder.builder()
            .setContentTitle(title)
            .setContentText(body)

        if (extras.profilePhotoUrl.isEmpty()) {
            builder.build(intent)
            return
        }
        Image.getSquareBitmap(context, extras.profilePhotoUrl) { bitmap ->
            bitmap?.let { builder.setSmallBitmap(it) }
            builder.build(intent)
        }
    }

    companion object {
        private const val CHANNEL_ID = "newMessage"

        /**
         * The id the conversation screens dismiss (BaseActivity); each new message replaces the
         * last one.
         */
        private const val NOTIFICATION_ID = 1005
    }
}
