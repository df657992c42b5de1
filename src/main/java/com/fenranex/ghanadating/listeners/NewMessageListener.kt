/*
 * Keeps the local conversation store in step with the server. One shared instance loads new
 * conversations when it is created and on every network reconnect. A pushed payload of type
 * newMessage triggers a sync of that one conversation. flush wipes the local conversation, message
 * and queue tables in that order, then reloads conversations. Errors in these pipelines are logged
 * rather than rethrown.
 */
package com.fenranex.ghanadating.listeners

import com.fenranex.ghanadating.base.NetworkStatusReceiver
import com.fenranex.ghanadating.libs.Logger
import com.fenranex.ghanadating.models.User
import com.fenranex.ghanadating.models.UserInfo
import com.fenranex.ghanadating.models.room.RoomConversation
import com.fenranex.ghanadating.models.room.RoomMessage
import com.fenranex.ghanadating.models.room.RoomMessageQueue
import com.fenranex.ghanadating.notification.external.PayloadBroadcastReceiver
import com.fenranex.ghanadating.notification.sync.RemoteConversationSync
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject

class NewMessageListener : PayloadBroadcastReceiver.PayloadReceiverCallback,
    NetworkStatusReceiver.NetworkStatusListener {

    fun fetchFullConversations() {
        // The envelope lets a possibly null logged-in user pass through Single.just, which does
        // not accept null.
        class UserEnvelope(val user: User?)

        Single.just(UserEnvelope(User.getLoggedUser()))
            .subscribeOn(Schedulers.computation())
            .observeOn(Schedulers.io())
            .flatMap(Function<UserEnvelope, SingleSource<UserInfo>?> { userEnvelope ->
                userEnvelope.user?.getUserInfoAsync()
            })
            .flatMap { userInfo -> userInfo!!.findNewConversationsAsync() }
            .subscribe({ t ->

            }) { error ->
                Logger.error(error as? Exception ?: Exception(error))
            }

    }

    fun flush() {
        RoomConversation.removeAll()
            .andThen(RoomMessage.removeAll())
            .andThen(RoomMessageQueue.removeAll())
            .subscribeOn(Schedulers.io())
            .subscribe({
                // Refetching only after all three deletions complete keeps the reload from running
                // against half-cleared tables.
                instance.fetchFullConversations()
            }) { error ->
                Logger.error(error as? Exception ?: Exception(error))
            }
    }

    override fun onNetworkConnected() {
        fetchFullConversations()
    }

    override fun onNetworkDisconnected() {

    }

    override fun onPayloadReceived(data: JSONObject) {
        try {
            val type = data.getString("type")
            // Other payload types are ignored. getString throws on a missing key, and that error
            // lands in the catch and is logged.
            if (type != null && type == "newMessage") {
                val remoteConversationSync = RemoteConversationSync.instance
                val conversationId = data.getString("conversationId")

                remoteConversationSync.updateConversationAndMessages(conversationId)
            }
        } catch (e: Exception) {
            Logger.error(e)
        }

    }

    companion object {
        /**
         * Renaming the generated getter avoids a JVM signature clash with the explicit
         * getInstance(), which Java callers use.
         */
        @get:JvmName("instanceValue")
        val instance = NewMessageListener()

        fun getInstance(): NewMessageListener = instance
    }

    /**
     * Runs when the companion creates the shared instance. It starts an initial fetch and
     * registers for network changes, so each reconnect calls onNetworkConnected.
     */
    init {
        fetchFullConversations()
        NetworkStatusReceiver.addListener(this)
    }
}
