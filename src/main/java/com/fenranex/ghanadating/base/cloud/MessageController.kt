/*
 * Wraps backend message calls in RxJava Singles and converts each returned backend Message into a
 * RoomMessage through toModel. Every public method builds its Single with rxSingle, so the backend
 * request runs only when the Single is subscribed, and a failure reaches subscribers as the
 * Single's error. Each request fetches the current backend from BackendManager, and list queries
 * restrict results to MessageUtils.types.
 */
package com.fenranex.ghanadating.base.cloud

import com.fenranex.dating.backend.models.Message
import com.fenranex.ghanadating.base.BackendManager
import com.fenranex.ghanadating.inlines.toModel
import com.fenranex.ghanadating.libs.MessageUtils
import com.fenranex.ghanadating.models.room.RoomMessage
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle
import org.joda.time.DateTime
import org.koin.standalone.KoinComponent
import org.koin.standalone.inject

// Helper functions to handle net calls
object MessageController : KoinComponent {
    /**
     * Resolved from Koin on first access; backend() is still called inside each block, so every
     * subscription uses whatever backend the manager holds at that moment.
     */
    val backendManager by inject<BackendManager>()

    private fun toRoomMessage(it: Message) = it.toModel()

    fun createTextMessage(
        conversationId: String,
        body: String,
        timestamp: DateTime
    ): Single<RoomMessage> {
        return rxSingle {
            backendManager.backend().message.createMessageText(conversationId, body, timestamp)
        }.map { toRoomMessage(it) }
    }

    fun find(
        conversationId: String,
        isNew: Boolean,
        lastMessageCreatedAtString: String?,
        limit: Int?
    ): Single<List<RoomMessage>> {
        // Parsing happens when find is called, not on subscription, so a malformed string throws
        // from find itself instead of becoming the Single's error; null sends no createdAt cursor.
        val lastMessageCreatedAt = lastMessageCreatedAtString?.let { DateTime.parse(it) }
        return rxSingle {
            backendManager.backend().message.messages(
                    conversationId,
                    isNew,
                    MessageUtils.types,
                    lastMessageCreatedAt,
                    limit
            ).map { toRoomMessage(it) }
        }
    }

    fun findUnread(conversationId: String, limit: Int): Single<List<RoomMessage>> {
        return rxSingle {
            backendManager.backend().message.unreadConversationMessages(
                    conversationId,
                    MessageUtils.types,
                    limit
            ).map { toRoomMessage(it) }

        }
    }

    fun get(id: String): Single<RoomMessage> {
        return rxSingle {
            backendManager.backend().message.message(id).let { toRoomMessage(it) }
        }
    }
}
