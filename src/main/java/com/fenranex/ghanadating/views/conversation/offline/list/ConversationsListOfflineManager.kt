package com.fenranex.ghanadating.views.conversation.offline.list

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.fenranex.ghanadating.base.BaseActivity
import com.fenranex.ghanadating.base.RxBus
import com.fenranex.ghanadating.base.cloud.ConversationController
import com.fenranex.ghanadating.base.cloud.models.NormalConversation
import com.fenranex.ghanadating.inlines.toSingle
import com.fenranex.ghanadating.libs.fivestars.FiveStars
import com.fenranex.ghanadating.models.UserInfo
import com.fenranex.ghanadating.models.room.RoomConversation
import com.fenranex.ghanadating.notification.PayloadNotification
import com.fenranex.ghanadating.views.feedback.send.SendFeedbackActivity
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject

/**
 * Keeps the stored conversations of the conversations list in step with the server. The list
 * itself observes Room, so every method here only writes there.
 */
object ConversationsListOfflineManager {

    /**
     * Conversations asked for per older page.
     */
    private const val PAGE_SIZE = 20

    /**
     * The rate-us row was answered: it is not offered again. Rating opens the app's store page;
     * declining opens the feedback form instead.
     */
    fun listenFeedback(activity: BaseActivity, rate: Boolean) {
        FiveStars.markAsShown()
        RxBus.instance.send(RxBus.Item(RxBus.Type.TYPE_RATE_US_VOTED, rate))
        if (rate) {
            openStorePage(activity)
        } else {
            SendFeedbackActivity.open(activity)
        }
    }

    private fun openStorePage(activity: BaseActivity) {
        val packageName = activity.packageName
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
            // No store app: the store's web page instead.
            activity.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
            )
        }
    }

    private fun store(conversations: List<NormalConversation>): Single<Boolean> {
        return RoomConversation.updateConversations(
            conversations.map { RoomConversation.createFromNormalConversation(it) }
        ).toSingle()
    }

    /**
     * Everything newer than the newest stored conversation; with nothing stored, the newest page.
     */
    private fun newerConversationsAsync(): Single<Boolean> {
        return RoomConversation.findSingle()
            .flatMap { stored ->
                val newest = stored.firstOrNull { it.lastMessageReceivedAtString != null }
                ConversationController.find(true, newest?.lastMessageReceivedAtString, null)
            }
            .flatMap { store(it) }
    }

    fun loadNewerConversations(activity: BaseActivity) {
        activity.execute {
            newerConversationsAsync()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe({ }, { })
        }
    }

    /**
     * The page before the oldest stored conversation, asked for when the list scrolls to its end.
     */
    fun loadOlderConversations(context: BaseActivity) {
        context.execute {
            RoomConversation.findSingle()
                .flatMap { stored ->
                    val oldest = stored.lastOrNull { it.lastMessageReceivedAtString != null }
                    ConversationController.find(false, oldest?.lastMessageReceivedAtString, PAGE_SIZE)
                }
                .flatMap { store(it) }
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe({ }, { })
        }
    }

    /**
     * A new message while the list is shown brings in the newer conversations, so a conversation
     * that was not stored yet appears too. Nothing is fetched before the user's info is known.
     */
    fun onPayloadReceived(payload: JSONObject, userInfo: UserInfo?) {
        if (userInfo == null) return
        val type = try {
            PayloadNotification(payload).type
        } catch (e: Exception) {
            return
        }
        if (type == PayloadNotification.Type.NEW_MESSAGE) {
            newerConversationsAsync()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe({ }, { })
        }
    }
}
