package com.fenranex.ghanadating.base.cloud.models

import com.fenranex.ghanadating.base.Application
import com.fenranex.ghanadating.base.cloud.ConversationController
import com.fenranex.ghanadating.base.cloud.MessageController
import com.fenranex.ghanadating.models.room.RoomConversation
import com.fenranex.ghanadating.models.room.RoomMessage
import io.reactivex.Completable
import io.reactivex.Single
import org.joda.time.DateTime
import java.util.Date

/**
 * A one-to-one conversation as the app keeps it. Built from a field map whose keys are the
 * RoomConversation column names; a missing optional key leaves the field null, false or 0.
 * The messages themselves live in Room, and the screens observe them there, so the message
 * methods below store what they fetch.
 */
class NormalConversation(map: HashMap<String, Any>) {

    var conversationId: String = map["conversationId"] as String
    var portalId: String = map["portalId"] as? String ?: ""
    var updatedAt: Date = map["updatedAt"] as? Date ?: Date()
    var title: String? = map["title"] as? String
    var lastMessageType: String? = map["lastMessageType"] as? String
    var lastMessageBody: String? = map["lastMessageBody"] as? String
    var lastMessagePhotoId: String? = map["lastMessagePhotoId"] as? String
    var lastMessageVideoPhotoId: String? = map["lastMessageVideoId"] as? String
    var photoThumbnailUrl: String? = map["photoThumbnailUrl"] as? String
    var photoOriginalUrl: String? = map["photoOriginalUrl"] as? String
    var unreadMessagesCount: Int = map["unreadMessagesCount"] as? Int ?: 0
    var lastMessageReceivedAt: Date? = map["lastMessageReceivedAt"] as? Date
    var lastMessageReceivedAtString: String? = map["lastMessageReceivedAtString"] as? String
    var blocked: Boolean = map["blocked"] as? Boolean ?: false
    var partnerUserInfoId: String? = map["partnerUserInfoId"] as? String
    var partnerUseId: String? = map["partnerUserId"] as? String
    var favorite: Boolean = map["favorite"] as? Boolean ?: false

    /**
     * Creation time of the oldest message fetched through this object; the cursor for
     * findOlderMessages. Null until a fetch has returned messages.
     */
    private var oldestMessageCreatedAt: Date? = null

    private fun rememberOldest(messages: List<RoomMessage>) {
        val oldest = messages.minByOrNull { it.createdAt }?.createdAt ?: return
        val current = oldestMessageCreatedAt
        if (current == null || oldest.before(current)) {
            oldestMessageCreatedAt = oldest
        }
    }

    private fun store(messages: List<RoomMessage>): Single<List<RoomMessage>> {
        rememberOldest(messages)
        return Completable.fromAction {
            Application.database.roomMessageDao().insertAll(messages)
        }.andThen(Single.just(messages))
    }

    /**
     * Fetches the newest page of messages and stores it in Room.
     */
    fun findNewMessagesAsync(): Single<List<RoomMessage>> {
        return MessageController.find(conversationId, true, null, PAGE_SIZE)
            .flatMap { store(it) }
    }

    /**
     * Fetches the page before the oldest message fetched so far and stores it in Room. Before any
     * fetch there is no cursor, so the newest page is fetched instead.
     */
    fun findOlderMessages(): Single<List<RoomMessage>> {
        val cursor = oldestMessageCreatedAt ?: return findNewMessagesAsync()
        return MessageController.find(conversationId, false, DateTime(cursor).toString(), PAGE_SIZE)
            .flatMap { store(it) }
    }

    companion object {
        private const val PAGE_SIZE = 30

        /**
         * Hides every message of the conversation on the server, then drops the local copies and
         * stores the updated conversation.
         */
        fun clearMessagesFromServerAndLocalAsync(conversationId: String): Single<NormalConversation> {
            return ConversationController.updateLastMessageHiddenAt(conversationId)
                .flatMap { conversation ->
                    RoomMessage.removeAll(conversationId)
                        .andThen(RoomConversation.updateConversation(conversation))
                        .andThen(Single.just(conversation))
                }
        }

        /**
         * Removes the conversation from the user's list on the server, then deletes it and its
         * messages locally.
         */
        fun hide(conversationId: String): Single<NormalConversation> {
            return ConversationController.hide(conversationId)
                .flatMap { conversation ->
                    RoomMessage.removeAll(conversationId)
                        .andThen(RoomConversation.remove(conversationId))
                        .andThen(Single.just(conversation))
                }
        }
    }
}
