/*
 * Turns a push payload into a background refresh of one conversation and its new messages. sync
 * parses the payload and acts only on new-message notifications, passing the conversation id to
 * updateConversationAndMessages. That method fetches the conversation from the cloud, updates its
 * Room copy, then fetches its new messages, all on the io scheduler. Errors at any stage are
 * swallowed. A shared instance sits in the companion object.
 */
package com.fenranex.ghanadating.notification.sync

import com.fenranex.ghanadating.base.cloud.ConversationController
import com.fenranex.ghanadating.base.cloud.models.NormalConversation
import com.fenranex.ghanadating.inlines.toSingle
import com.fenranex.ghanadating.models.room.RoomConversation
import com.fenranex.ghanadating.notification.PayloadNotification
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject

class RemoteConversationSync {

    fun sync(data: JSONObject) {
        try {
            val payload = PayloadNotification(data)
            when (payload.type) {
                PayloadNotification.Type.NEW_MESSAGE -> {
                    // A missing conversation id makes !! throw, and the catch below drops the
                    // payload silently.
                    updateConversationAndMessages(payload.conversationId!!)
                }
                else -> {
                    // Do nothing
                }
            }
        } catch (e: Exception) {
            // Ignore error
        }
    }

    fun updateConversationAndMessages(conversationId: String) {
        // The second flatMap only receives the Room update's result, so the conversation is kept
        // here for findNewMessagesAsync.
        var conversation: NormalConversation? = null
        ConversationController.findOne(conversationId)
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .flatMap {
                conversation = it
                RoomConversation.updateConversation(it).toSingle()
            }
            .flatMap {
                conversation?.findNewMessagesAsync()
            }
            .subscribe({}, { error ->
                // Ignore the error if it could be updated or not
            })
    }

    companion object {
        val instance: RemoteConversationSync = RemoteConversationSync()
    }
}
